/*
 * Opens a URL in the default browser, first through java.awt.Desktop and, where that cannot
 * browse, by running the platform's own opener; any failure is shown to the user in a message box
 * rather than thrown.
 */
package my.bratelix;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens a web page in the user's default web browser.
 */
public class BareBonesBrowserLaunch {

    public static void openURL(String url) {
        try {
            // Desktop browse where the platform supports it, otherwise the platform's own opener
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
            } else {
                // The lowercased os.name prefix picks the command: "windows" runs rundll32 with
                // the URL handler, "mac" runs open, and anything else falls through to xdg-open.
                String strOS = System.getProperty("os.name").toLowerCase();
                if (strOS.startsWith("windows")) {
                    Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
                } else if (strOS.startsWith("mac")) {
                    Runtime.getRuntime().exec(new String[] {"open", url});
                } else {
                    Runtime.getRuntime().exec(new String[] {"xdg-open", url});
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error attempting to launch web browser:\n" + e.getLocalizedMessage());
        }
    }
}
