/*
 * Checks the main window's side controls and the quit paths. It covers the Help menu items
 * reaching a browser log, Clear All emptying the prefilled boxes of the main window and the match
 * dialog, and the ? notes. It also covers the quit question asked by the Cancel buttons and by the
 * window close event.
 */
package my.bratelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JMenuItem;

import org.junit.Test;

/** The Help menu, Clear All and the "?" notes, quitting. */
public class WindowTest extends Gui {

    @Test
    public void helpMenuOpensBothPages() throws Exception {
        startWith("Ameriprise");
        // The file named by BROWSER_LOG gets one line per page opened. It is deleted first so that
        // only this test's lines count, and the wait ends once both lines are there.
        File log = new File(System.getenv("BROWSER_LOG"));
        log.delete();
        // Both menu clicks run through later. The checked exception of field is wrapped because
        // this lambda may not throw it.
        later(() -> {
            try {
                field("jMenuItem7", JMenuItem.class).doClick();
                field("jMenuItem8", JMenuItem.class).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        waitFor(() -> log.exists() && read(log).split("\n").length == 2);
        assertEquals("http://www.tradeforms.example/quick_start_java.htm\nhttp://www.tradeforms.example/brokers.htm\n", read(log));
    }

    @Test
    public void clearAllEmptiesTheMainWindowAndTheNotesShow() throws Exception {
        startWith("Bank of America");
        assertEquals("J", text("txtWash"));
        click("lblClearAll");
        for (String box : new String[] {"txtQuantity", "txtDescription", "txtBDate", "txtBAmount", "txtSDate", "txtSAmount", "txtGain", "txtWash"}) {
            // Each box is polled in turn, so the test does not count on the clearing being
            // finished when click returns.
            waitFor(() -> text(box).isEmpty());
        }
        click("lblGainQ");
        answer("The gain or loss is not carried by the TXF file", "OK");
        click("lblWashQ");
        answer("disallowed\nloss from wash sales", "OK");
    }

    @Test
    public void clearAllEmptiesTheMatchDialog() throws Exception {
        pickBroker("Vanguard");
        // Vanguard shows notes before frmMatch, so answerNotes is given frmMatch showing as the
        // point to stop.
        answerNotes(() -> field("frmMatch", Window.class).isShowing());
        assertEquals("G", text("txtSymbol1"));
        click("lblClearAll1");
        for (String box : new String[] {"txtSymbol1", "txtQuantity1", "txtDate1", "txtAmount1", "txtType1"}) {
            waitFor(() -> text(box).isEmpty());
        }
    }

    @Test
    public void mainWindowCancelAsksBeforeQuitting() throws Exception {
        startWith("Ameriprise");
        click("cmdCancel");
        answer("Are you sure that you want to quit?", "No");
        assertTrue(edt(() -> app().isShowing()));
        assertFalse(exited);
        click("cmdCancel");
        answer("Are you sure that you want to quit?", "Yes");
        waitFor(() -> exited);
    }

    @Test
    public void brokerDialogCancelAndCloseAskBeforeQuitting() throws Exception {
        start();
        Window broker = field("frmBroker", Window.class);
        waitFor(broker::isShowing);
        click("cmdCancel1");
        answer("Are you sure that you want to quit?", "No");
        assertTrue(edt(broker::isShowing));
        // Closing the broker dialog is a WINDOW_CLOSING event dispatched through later. No keeps
        // the dialog open, and Yes exits.
        later(() -> broker.dispatchEvent(new WindowEvent(broker, WindowEvent.WINDOW_CLOSING)));
        answer("Are you sure that you want to quit?", "No");
        assertTrue(edt(broker::isShowing));
        assertFalse(exited);
        later(() -> broker.dispatchEvent(new WindowEvent(broker, WindowEvent.WINDOW_CLOSING)));
        answer("Are you sure that you want to quit?", "Yes");
        waitFor(() -> exited);
    }
}
