/*
 * Base class for the GUI tests: each test starts the real program through main and reaches its
 * controls by reflection on the main window's private fields. Every read or write of Swing state
 * goes through edt, and actions that may open a modal box are queued with later so the test thread
 * stays free to answer it. Blocking helpers such as waitFor, answer, press and choose poll from
 * the test thread. Each start makes a fresh temporary directory for the files, and closeAll
 * disposes every window after each test.
 */
package my.bratelix;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.After;

/**
 * Drives the running program as its user would: message boxes are found by their text and
 * answered by their buttons, the program's controls are found by their field names, and files
 * are picked in the showing file chooser. The program's System.exit only ends the action that
 * called it (and is recorded in exited), so one test JVM runs every test.
 */
public abstract class Gui {

    /**
     * Milliseconds any waitFor polls before failing, checked every 50 ms.
     */
    static final long TIMEOUT = 10000;

    /** Thrown by System.exit: an Error, so that the program's catch (Exception) lets it pass. */
    static class Exit extends Error {
        Exit() {
            super("System.exit");
        }
    }

    static volatile boolean exited;

    static {
        // The manager is process-wide: checkPermission is empty, so every other action is allowed
        // and only exit requests are intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // the program's exits come from its actions, on the event dispatch thread
                if (EventQueue.isDispatchThread()) {
                    exited = true;
                    throw new Exit();
                }
            }
        });
    }

    /**
     * Temporary directory of the current test, made by start.
     */
    File dir;

    /** Starts the program through main and answers the trial notice. */
    void start() throws Exception {
        // exited is static, so it is cleared at each start to keep an earlier test's exit from
        // ending this test's waits.
        exited = false;
        dir = Files.createTempDirectory("excel2txf").toFile();
        Excel2TXFUI.main(new String[0]);
        // The trial notice is the first box main shows and must be answered before anything else.
        answer("This is a trial version", "OK");
    }

    /** Starts the program, chooses the broker and presses Next. */
    void pickBroker(String broker) throws Exception {
        start();
        waitFor(() -> field("frmBroker", Window.class).isShowing());
        edt(() -> {
            field("cmbBrokers", JComboBox.class).setSelectedItem(broker);
            return null;
        });
        click("cmdNext1");
    }

    /** Starts the program, chooses the broker and answers the notes up to the main window. */
    void startWith(String broker) throws Exception {
        pickBroker(broker);
        answerNotes(() -> app().isShowing());
    }

    /** Answers the information notes until the check holds and no box shows. */
    static void answerNotes(Check until) throws Exception {
        // Each pass presses OK on one information box and returns false so the loop polls again. A
        // warning, error or question box fails the test at once instead of being dismissed.
        waitFor(() -> {
            JOptionPane p = pane();
            if (p == null) {
                return until.holds();
            }
            if (p.getMessageType() != JOptionPane.INFORMATION_MESSAGE) {
                throw new AssertionError("unexpected box: " + p.getMessage());
            }
            press(p, "OK");
            return false;
        });
    }

    @After
    public void closeAll() throws Exception {
        // Repeats until three 100 ms passes in a row find no showing window, since disposing a
        // modal box can let the program open the next one.
        for (int quiet = 0; quiet < 3; ) {
            boolean any = edt(() -> {
                boolean showing = false;
                for (Window w : Window.getWindows()) {
                    showing |= w.isShowing();
                    w.dispose();
                }
                return showing;
            });
            quiet = any ? 0 : quiet + 1;
            Thread.sleep(100);
        }
    }

    /**
     * Runs the callable directly when already on the dispatch thread, where get would wait forever
     * on a task queued behind the caller; otherwise it queues the task and blocks for the result,
     * with exceptions wrapped in ExecutionException.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        if (EventQueue.isDispatchThread()) {
            return c.call();
        }
        FutureTask<T> task = new FutureTask<>(c);
        EventQueue.invokeLater(task);
        return task.get();
    }

    interface Check {
        boolean holds() throws Exception;
    }

    static void waitFor(Check c) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                JOptionPane p = pane();
                // The message of any box still showing is added to the failure, which is usually
                // why the wait did not succeed.
                throw new AssertionError("timed out" + (p == null ? "" : "; showing: " + p.getMessage()));
            }
            Thread.sleep(50);
        }
    }

    /** The program's main window (also before its constructor returns). */
    static Excel2TXFUI app() throws Exception {
        // Matches by type among displayable frames, so a window disposed by an earlier test is
        // skipped; returns null when none is found.
        return edt(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Excel2TXFUI && f.isDisplayable()) {
                    return (Excel2TXFUI) f;
                }
            }
            return null;
        });
    }

    /** The program's control kept in the field of that name. */
    static <T> T field(String name, Class<T> type) throws Exception {
        // Only fields declared in Excel2TXFUI itself are found, not inherited ones.
        Field f = Excel2TXFUI.class.getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(app()));
    }

    static String text(String name) throws Exception {
        return edt(() -> field(name, JTextComponent.class).getText());
    }

    static void set(String name, String text) throws Exception {
        edt(() -> {
            field(name, JTextComponent.class).setText(text);
            return null;
        });
    }

    static boolean selected(String name) throws Exception {
        return edt(() -> field(name, AbstractButton.class).isSelected());
    }

    /** Presses and releases the mouse on the control, as a user's click does; it does not wait. */
    static void click(String name) throws Exception {
        // The control is looked up on the test thread. Press, release and click are then
        // dispatched in order from one queued task at offset 2,2 with click count 1, so listeners
        // on any of the three fire. Not waiting lets the test answer a modal box the click opens.
        Component c = field(name, Component.class);
        later(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Runs a user's action on the event dispatch thread; it does not wait. */
    static void later(Runnable action) {
        // Catching Exit ends the action quietly; any other exception goes on to the dispatch
        // thread's handler.
        EventQueue.invokeLater(() -> {
            try {
                action.run();
            } catch (Exit e) {
                // the program has ended
            }
        });
    }

    /**
     * Depth-first list of every descendant, nested containers included.
     */
    static List<Component> all(Container root) {
        List<Component> list = new ArrayList<>();
        for (Component c : root.getComponents()) {
            list.add(c);
            if (c instanceof Container) {
                list.addAll(all((Container) c));
            }
        }
        return list;
    }

    /** The message box now showing, or null. */
    static JOptionPane pane() throws Exception {
        // Returns the first JOptionPane found in any showing dialog, in Window.getWindows order.
        return edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    for (Component c : all((JDialog) w)) {
                        if (c instanceof JOptionPane) {
                            return (JOptionPane) c;
                        }
                    }
                }
            }
            return null;
        });
    }

    /** Waits for the message box whose text holds the words, presses its button and returns its text. */
    static String answer(String words, String button) throws Exception {
        JOptionPane[] found = new JOptionPane[1];
        // Only the first showing box is looked at, so a different box showing first keeps the wait
        // going until it times out; the box is kept for the press and the returned text.
        waitFor(() -> (found[0] = pane()) != null && String.valueOf(found[0].getMessage()).contains(words));
        press(found[0], button);
        return String.valueOf(found[0].getMessage());
    }

    static void press(JOptionPane p, String button) throws Exception {
        // Polls until the button exists, then clicks it in a queued task so a box it opens cannot
        // block this thread. It then waits for this box to close, so the next pane() call cannot
        // find it again.
        waitFor(() -> edt(() -> {
            for (Component c : all(p)) {
                if (c instanceof AbstractButton && button.equals(((AbstractButton) c).getText())) {
                    later(((AbstractButton) c)::doClick);
                    return true;
                }
            }
            return false;
        }));
        waitFor(() -> !edt(p::isShowing));
    }

    /** Waits for the file chooser and picks the file in it. */
    static void choose(File file) throws Exception {
        JFileChooser[] found = new JFileChooser[1];
        waitFor(() -> edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    for (Component c : all((JDialog) w)) {
                        // When several choosers show, the last one found is kept.
                        if (c instanceof JFileChooser) {
                            found[0] = (JFileChooser) c;
                        }
                    }
                }
            }
            return found[0] != null;
        }));
        // The selection and approval run together on the dispatch thread; approving closes the
        // chooser and hands the file to the code that showed it.
        EventQueue.invokeLater(() -> {
            found[0].setSelectedFile(file);
            found[0].approveSelection();
        });
        waitFor(() -> !edt(found[0]::isShowing));
    }

    File write(String name, String... lines) throws IOException {
        File f = new File(dir, name);
        // Lines joined with \n and ending in one, written as UTF-8 over any file of that name.
        Files.write(f.toPath(), String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** trades.csv: the header line, then the rows. */
    File trades(String header, String... rows) throws IOException {
        String[] lines = new String[rows.length + 1];
        lines[0] = header;
        System.arraycopy(rows, 0, lines, 1, rows.length);
        return write("trades.csv", lines);
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
