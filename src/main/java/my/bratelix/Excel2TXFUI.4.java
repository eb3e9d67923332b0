package my.bratelix;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Main window of the Excel-to-TXF converter.
 */
public class Excel2TXFUI extends javax.swing.JFrame {

    private JDialog frmBroker;
    private JComboBox cmbBrokers;
    private JCheckBox chkTS;
    private JDialog frmMatch;
    private JFrame frmHidden;
    private JTextField txtSymbol1;
    private JTextField txtType1;
    private JTextField txtQuantity1;
    private JTextField txtDate1;
    private JTextField txtAmount1;
    private JRadioButton optFinFout;
    private JRadioButton optLinFout;
    private JComboBox cmbMColumns;
    private JComboBox cmbMatch;
    private JDialog frmVarious;
    private JTextField txtTerm;
    private JRadioButton optTaxCut;
    private JRadioButton optTurboTax;
    private JRadioButton optListed;
    private JRadioButton optNotListed;

    /**
     * Converts a single column letter to its 1-based column number, ignoring case. For example "c"
     * or "C" gives 3 and "Z" gives 26. Any other text, including an empty string, a digit or more
     * than one letter, shows an error naming strLabel and returns -1, so callers must check for
     * -1. A null strLetter throws before any check.
     */
    private int letter2num(String strLetter, String strLabel) {
        int intNumber = 0;
        if (strLetter.equals("a") | strLetter.equals("A")) {
            intNumber = 1;
        } else if (strLetter.equals("b") | strLetter.equals("B")) {
            intNumber = 2;
        } else if (strLetter.equals("c") | strLetter.equals("C")) {
            intNumber = 3;
        } else if (strLetter.equals("d") | strLetter.equals("D")) {
            intNumber = 4;
        } else if (strLetter.equals("e") | strLetter.equals("E")) {
            intNumber = 5;
        } else if (strLetter.equals("f") | strLetter.equals("F")) {
            intNumber = 6;
        } else if (strLetter.equals("g") | strLetter.equals("G")) {
            intNumber = 7;
        } else if (strLetter.equals("h") | strLetter.equals("H")) {
            intNumber = 8;
        } else if (strLetter.equals("i") | strLetter.equals("I")) {
            intNumber = 9;
        } else if (strLetter.equals("j") | strLetter.equals("J")) {
            intNumber = 10;
        } else if (strLetter.equals("k") | strLetter.equals("K")) {
            intNumber = 11;
        } else if (strLetter.equals("l") | strLetter.equals("L")) {
            intNumber = 12;
        } else if (strLetter.equals("m") | strLetter.equals("M")) {
            intNumber = 13;
        } else if (strLetter.equals("n") | strLetter.equals("N")) {
            intNumber = 14;
        } else if (strLetter.equals("o") | strLetter.equals("O")) {
            intNumber = 15;
        } else if (strLetter.equals("p") | strLetter.equals("P")) {
            intNumber = 16;
        } else if (strLetter.equals("q") | strLetter.equals("Q")) {
            intNumber = 17;
        } else if (strLetter.equals("r") | strLetter.equals("R")) {
            intNumber = 18;
        } else if (strLetter.equals("s") | strLetter.equals("S")) {
            intNumber = 19;
        } else if (strLetter.equals("t") | strLetter.equals("T")) {
            intNumber = 20;
        } else if (strLetter.equals("u") | strLetter.equals("U")) {
            intNumber = 21;
        } else if (strLetter.equals("v") | strLetter.equals("V")) {
            intNumber = 22;
        } else if (strLetter.equals("w") | strLetter.equals("W")) {
            intNumber = 23;
        } else if (strLetter.equals("x") | strLetter.equals("X")) {
            intNumber = 24;
        } else if (strLetter.equals("y") | strLetter.equals("Y")) {
            intNumber = 25;
        } else if (strLetter.equals("z") | strLetter.equals("Z")) {
            intNumber = 26;
        } else {
            JOptionPane.showMessageDialog(this, "Error! Invalid " + strLabel + " entry");
            return -1;
        }

        return intNumber;
    }

    private void jMenu1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jMenuItem1MouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt) {
        BareBonesBrowserLaunch.openURL("http://www.tradeforms.example/quick_start_java.htm");
    }

    private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt) {
        BareBonesBrowserLaunch.openURL("http://www.tradeforms.example/brokers.htm");
    }

    private void cmdNext1ActionPerformed(java.awt.event.ActionEvent evt) {
        // If neither broker option is selected, nothing happens and the broker dialog stays open.
        if (this.optNotListed.isSelected()) {
            JOptionPane.showMessageDialog(this, "We are continually striving to get as many brokers validated as we can.  If you"
                    + "\nwill provide us with some information, we'll get your broker validated with our"
                    + "\nsoftware.  Please email the following information to support@tradeforms.example:"
                    + "\n  1. Any gain/loss, trade, or activity downloads available from your broker"
                    + "\n  (remove any account numbers or sensitive info first) "
                    + "\n  2. Basic instructions for downloading the file from the broker\u2019s website"
                    + "\n  (i.e., which links or menu options the user needs to select)\n\nWe'll get"
                    + " back to you as soon as possible with updated software or instructions"
                    + "\nfor proceeding (usually within a few hours).",
                    "Unlisted broker...", JOptionPane.INFORMATION_MESSAGE);
        } else if (this.optListed.isSelected()) {
            // Index 0 of cmbBrokers is treated as the "no broker chosen" entry, so the matching
            // and column tables are never read at index 0.
            if (cmbBrokers.getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(this,
                        "You must select a broker, or click the \"My broker is not listed\" radio button.",
                        "Error!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Generic formats are recognised by the start of the displayed broker text, so
            // renaming those entries changes which message is shown.
            if (cmbBrokers.getSelectedItem().toString().startsWith("Generic #1")) {
                JOptionPane.showMessageDialog(this, "NOTE: This gernic data option is for those who maintain their own spreadsheet"
                        + "\nformat with one complete transaction per row.  If you have any problems with this"
                        + "\noption, send an email to support@tradeforms.example.",
                        "Generic data option...", JOptionPane.INFORMATION_MESSAGE);
            } else if (cmbBrokers.getSelectedItem().toString().startsWith("Generic #2")) {
                JOptionPane.showMessageDialog(this, "NOTE: This gernic data option is for those who maintain their own spreadsheet"
                        + "\nformat with one buy or sell trade per row.  If you have any problems with this"
                        + "\noption, send an email to support@tradeforms.example.",
                        "Generic data option...", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "NOTE: If you have not already done so, you'll need to first download your trades "
                        + "\nfrom " + cmbBrokers.getSelectedItem() + ".  Just follow the directions listed on the broker page "
                        + "\n(http://www.tradeforms.example/brokers.htm)\n\nADDITIONAL NOTE: Your download needs to be in .csv format.  If your download is"
                        + "\nin .xls format, you can convert it to a .csv file using Excel, OpenOffice Calc,"
                        + "\nor any other spreadsheet program.  Just open the .xls file, select \"Save As\""
                        + "\nfrom the \"File\" menu and change the file format to \".csv\".",
                        "Download broker data...", JOptionPane.INFORMATION_MESSAGE);
            }

            // cmbMatch is read at the same index as cmbBrokers, so both lists must keep the same
            // order and length. The entry "1" marks brokers whose download lists single buys and
            // sells that must be matched first.
            if (cmbMatch.getItemAt(cmbBrokers.getSelectedIndex()).equals("1")) {
                frmBroker.setVisible(false);
                JOptionPane.showMessageDialog(this, "The download from " + cmbBrokers.getSelectedItem()
                        + " only lists the individual buy and sell trades, "
                        + "\nso first we need to match up the buy and sell trades to get the complete transactions."
                        + "\n\nOn the next screen, enter the row numbers for the first and last trades, and the"
                        + "\ncolumn letters (or numbers) for each of the specified columns.  Then just click"
                        + "\nthe Run button.  For additional details about each input or control on the form,"
                        + "\njust hold the cursor over the control for a few seconds and a message will"
                        + "\nbe displayed."
                        + "\n\nNote: The column letters on the next screen may be pre-populated.  This is based"
                        + "\non sample files provided by our customers.  However, you should double check the"
                        + "\ncolumn values, since a broker's download format is always subject to change."
                        + "\nIf you notice any discrepancies, it's best to click the \"Clear All\" button and"
                        + "\nthen re-select the appropriate rows & columns for all of the required inputs"
                        + "\n(please also send an email to support@tradeforms.example to inform us of any format"
                        + "\nchanges).\n\nAdditional Note: if you had any positions that were carried over from previous"
                        + "\nyears, make sure that those positions are included.  You may need to manually"
                        + "\nadd them to your worksheet before proceeding.  This will ensure proper matching"
                        + "\nof your trades.",
                        "Match buy & sell trades...", JOptionPane.INFORMATION_MESSAGE);
                frmMatch.setSize(275, 510);
                frmMatch.setLocationRelativeTo(null);
                // The window's close button does nothing, so the match dialog can only be left
                // through its own controls.
                frmMatch.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
                // The checkbox is never shown. Its selected state only records whether the broker
                // entry is exactly "TradeStation".
                chkTS.setVisible(false);
                if (cmbBrokers.getSelectedItem().equals("TradeStation")) {
                    chkTS.setSelected(true);
                } else {
                    chkTS.setSelected(false);
                }

                String strTmp;
                String[] strTmpArray;
                // cmbMColumns is indexed in step with cmbBrokers. Each entry is six
                // comma-separated fields: symbol, quantity, date, amount, type and a
                // matching-order flag.
                strTmp = cmbMColumns.getItemAt(cmbBrokers.getSelectedIndex()).toString();
                // A limit of -1 keeps trailing empty fields. For example "A,B,C,D,E," still splits
                // into six elements with "" last. An entry with fewer than six fields would throw
                // when the later fields are read.
                strTmpArray = strTmp.split(",", -1);
                txtSymbol1.setText(strTmpArray[0]);
                txtQuantity1.setText(strTmpArray[1]);
                txtDate1.setText(strTmpArray[2]);
                txtAmount1.setText(strTmpArray[3]);
                txtType1.setText(strTmpArray[4]);
                // Only "2" selects optLinFout. Any other value, including an empty field, selects
                // optFinFout.
                if (strTmpArray[5].equals("2")) {
                    optLinFout.setSelected(true);
                } else {
                    optFinFout.setSelected(true);
                }

                frmHidden.pack();
                frmHidden.setVisible(true);
                frmMatch.setVisible(true);
            } else {
                // Brokers that need no matching just close the broker dialog.
                frmBroker.setVisible(false);
            }
        }
    }

    private void cmdCancel1ActionPerformed(java.awt.event.ActionEvent evt) {
        int intTmp = JOptionPane.showConfirmDialog(this, "Are you sure that you want to quit?",
                "Confirm Exit", javax.swing.JOptionPane.YES_NO_OPTION);
        // Only an explicit No keeps the program running. Closing the confirm box returns
        // CLOSED_OPTION, which also exits.
        if (intTmp == javax.swing.JOptionPane.NO_OPTION) {
            return;
        }
        System.exit(0);
    }

    private void optListedMousePressed(java.awt.event.MouseEvent evt) {
        // The two broker options are kept exclusive by hand, and only a mouse press clears the
        // other one.
        optNotListed.setSelected(false);
    }

    private void optNotListedMousePressed(java.awt.event.MouseEvent evt) {
        optListed.setSelected(false);
    }

    private void cmdContinue2ActionPerformed(java.awt.event.ActionEvent evt) {
        // A Short/Long-Term column is required only while txtTerm is enabled.
        if (txtTerm.isEnabled() && txtTerm.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                    "Error! You have not selected a Short/Long-Term column.  You must select a column "
                    + "\nin order to continue.  If you are having problems with this feature, please "
                    + "\nsend your file to support@tradeforms.example (remove any account numbers or sensitive"
                    + "\ninfo first).",
                    "Error!", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Both checks are evaluated because the operator is the non-short-circuit &. The form
        // continues only if at least one tax software option is selected.
        if (!optTaxCut.isSelected() & !optTurboTax.isSelected()) {
            JOptionPane.showMessageDialog(this,
                    "Error! You have not selected a Tax Software option.  You must select one of "
                    + "\nthe software options in order to continue.  If you are having problems with this "
                    + "\nfeature, please send your file to support@tradeforms.example (remove any account"
                    + "\nnumbers or sensitive info first).",
                    "Error!", JOptionPane.ERROR_MESSAGE);
            return;
        }

        frmVarious.setVisible(false);
    }

    private void cmdCancel2ActionPerformed(java.awt.event.ActionEvent evt) {
        int intTmp = JOptionPane.showConfirmDialog(this, "Warning! This step is required if you have any \"various\" purchase dates. Are you"
                + "\nsure you want to cancel this step?",
                "Confirm Exit...", javax.swing.JOptionPane.YES_NO_OPTION);
        // As with the exit prompt, closing this confirm box counts as agreeing and hides the
        // dialog.
        if (intTmp == javax.swing.JOptionPane.NO_OPTION) {
            return;
        }
        frmVarious.setVisible(false);
    }

    private void optTaxCutMousePressed(java.awt.event.MouseEvent evt) {
        // Tax software options are kept exclusive by hand, the same way as the broker options.
        optTurboTax.setSelected(false);
    }

    private void optTurboTaxMousePressed(java.awt.event.MouseEvent evt) {
        optTaxCut.setSelected(false);
    }
}
