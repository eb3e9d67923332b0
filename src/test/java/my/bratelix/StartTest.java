/*
 * Drives start-up through the broker dialog. Next with the placeholder still selected is answered
 * and leaves that dialog open. Choosing Ameriprise and passing its two notes then opens the main
 * window with the column boxes prefilled and the quantity box hidden.
 */
package my.bratelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class StartTest extends Gui {

    @Test
    public void brokerChoicePrefillsTheMainWindow() throws Exception {
        start();
        waitFor(() -> field("frmBroker", Window.class).isShowing());
        assertEquals("<select broker>", edt(() -> field("cmbBrokers", JComboBox.class).getSelectedItem()));
        click("cmdNext1");
        answer("You must select a broker", "OK");
        assertTrue(edt(() -> field("frmBroker", Window.class).isShowing()));

        // The selection is made inside edt, like every read of a component here; the lambda
        // returns null only because edt expects a value back.
        edt(() -> {
            field("cmbBrokers", JComboBox.class).setSelectedItem("Ameriprise");
            return null;
        });
        click("cmdNext1");
        answer("download your trades", "OK");
        answer("The final step will generate a TXF file", "OK");
        waitFor(() -> app().isShowing());
        assertEquals("Generate a TXF file...", edt(() -> app().getTitle()));
        assertEquals("A", text("txtDescription"));
        assertEquals("B", text("txtBDate"));
        assertEquals("E", text("txtBAmount"));
        assertEquals("C", text("txtSDate"));
        assertEquals("D", text("txtSAmount"));
        assertEquals("F", text("txtGain"));
        assertFalse(edt(() -> field("txtQuantity", JTextField.class).isVisible()));
    }
}
