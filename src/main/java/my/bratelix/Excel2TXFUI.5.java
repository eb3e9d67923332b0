package my.bratelix;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Main window of the converter. The run handler matches buy and sell trades from a CSV file before
 * TXF generation.
 */
@SuppressWarnings({ "StringConcatenationMissingWhitespace", "UseSpecificCatch", "ConvertToTryWithResources" })
public class Excel2TXFUI extends JFrame {

    /**
     * Greater than 0 for the trial version, 0 or less for the full functionality
     */
    public static int intTrialVersion = 1;

    private JCheckBox chkTS;
    private JComboBox cmbBrokers;
    private JDialog frmMatch;
    private JDialog frmProgress;
    private JDialog frmTradeStation;
    private JLabel lblClearAll1;
    // Selected means LIFO matching; otherwise FIFO.
    private JRadioButton optLinFout;
    private JTextField txtAmount1;
    private JLabel txtCPrompt;
    private JLabel txtCTicker;
    private JTextField txtDate1;
    private JTextField txtEndRow1;
    private JTextField txtExpire;
    private JTextField txtQuantity1;
    private JTextField txtStartRow1;
    private JTextField txtSymbol1;
    private JTextField txtType1;

    /**
     * Reads the chosen CSV file, matches its buy and sell trades per symbol and writes
     * the matched and unmatched trades to new CSV files next to it.
     */
    @SuppressWarnings({ "ResultOfObjectAllocationIgnored", "IOResourceOpenedButNotSafelyClosed", "MismatchedReadAndWriteOfArray", "SizeReplaceableByIsEmpty" })
    private void cmdRunActionPerformed(ActionEvent evt) {
        String[] strTypeWarning = new String[1000];
        String strTypeWarning2 = "   ";
        int intTypeWarning = 0;
        // Once set to 1 by a row, the flag stays set for the rest of the run.
        int intFidelity = 0;
        double sglGain = 0.0;
        double dblTmpQ = 0.0;
        int i;
        int j;
        int m;
        int intRow;
        int intSRow;
        int intERow;
        int intDate;
        int intQuantity;
        int intSymbol;
        int intAmount;
        int intType;
        int intExpire = 0;
        int intTickers;
        // Tolerance for leftover share fractions in partial matches and in the unmatched report.
        double varZero = 0.0001;
        String strTmp;
        String strSymbol;
        String strDate;
        String strAmount;
        String strQuantity;
        String strType;
        String strExpire;

        lblClearAll1.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));

        // Check inputs...
        if (txtEndRow1.getText().equals("") | txtStartRow1.getText().equals("") | txtDate1.getText().equals("")
                | txtQuantity1.getText().equals("") | txtSymbol1.getText().equals("") | txtAmount1.getText().equals("")
                | txtType1.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                    "Error! You must fill in each input box before proceeding. Please select the appropriate \n"
                    + "rows and columns and then try again.",
                    "ERROR!", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // TradeStation needs the expire date as well
        if (chkTS.isSelected()) {
            frmTradeStation.setSize(375, 250);
            frmTradeStation.setLocationRelativeTo(null);
            // The expire column box is prefilled before the dialog is shown. Its value is read
            // only later, when the columns are parsed.
            txtExpire.setText("K");
            frmTradeStation.setVisible(true);
        }

        // Run the matching process...
        java.awt.Cursor hourglassCursor = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
        setCursor(hourglassCursor);

        // Start and end rows must be plain integers; they have no letter fallback.
        intSRow = Integer.parseInt(txtStartRow1.getText());
        intERow = Integer.parseInt(txtEndRow1.getText());

        // Each column box accepts a plain number or a letter designation, which letter2num
        // converts. A result of -1 from letter2num ends the run.
        try { // The user might have used an int or a letter designation.  First, try int...
            intDate = Integer.parseInt(txtDate1.getText());
        } catch (NumberFormatException nfe) { // Now try converting string to int
            intDate = letter2num(txtDate1.getText(), "Trade Date");
            if (intDate == -1) {
                return;
            }
        }
        try { // The user might have used an int or a letter designation.  First, try int...
            intQuantity = Integer.parseInt(txtQuantity1.getText());
        } catch (NumberFormatException nfe) { // Now try converting string to int
            intQuantity = letter2num(txtQuantity1.getText(), "Quantity");
            if (intQuantity == -1) {
                return;
            }
        }
        try { // The user might have used an int or a letter designation.  First, try int...
            intSymbol = Integer.parseInt(txtSymbol1.getText());
        } catch (NumberFormatException nfe) { // Now try converting string to int
            intSymbol = letter2num(txtSymbol1.getText(), "Description");
            if (intSymbol == -1) {
                return;
            }
        }
        try { // The user might have used an int or a letter designation.  First, try int...
            intAmount = Integer.parseInt(txtAmount1.getText());
        } catch (NumberFormatException nfe) { // Now try converting string to int
            intAmount = letter2num(txtAmount1.getText(), "Total Amount");
            if (intAmount == -1) {
                return;
            }
        }
        try { // The user might have used an int or a letter designation.  First, try int...
            intType = Integer.parseInt(txtType1.getText());
        } catch (NumberFormatException nfe) { // Now try converting string to int
            intType = letter2num(txtType1.getText(), "Trade Type");
            if (intType == -1) {
                return;
            }
        }

        if (chkTS.isSelected()) {
            try { // The user might have used an int or a letter designation.  First, try int...
                intExpire = Integer.parseInt(txtExpire.getText());
            } catch (NumberFormatException nfe) { // Now try converting string to int
                intExpire = letter2num(txtExpire.getText(), "ExpireDate");
                if (intExpire == -1) {
                    return;
                }
            }
        }

        // Make sure they didn't use the same column twice
        if (intQuantity == intSymbol | intQuantity == intDate | intQuantity == intAmount | intQuantity == intType
                | intSymbol == intDate | intSymbol == intAmount | intSymbol == intType | intDate == intAmount
                | intDate == intType) {
            JOptionPane.showMessageDialog(this,
                    "Error! You have selected the same column for two or more entries.  Each entry must \n"
                    + "have its own column.  Please fix this situation and then try again.",
                    "ERROR!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (chkTS.isSelected()) {
            if (intExpire == intSymbol | intExpire == intDate | intExpire == intAmount | intExpire == intQuantity) {
                JOptionPane.showMessageDialog(this,
                        "Error! You have selected the same column for two or more entries.  Each entry must \n"
                        + "have its own column.  Please fix this situation and then try again.",
                        "ERROR!", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }


        // Get the csv file to convert
        JFileChooser chooser1 = new JFileChooser();
        chooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        class CSVFileFilter extends FileFilter {

            @Override
            public boolean accept(File f) {
                // Directories stay visible so the user can browse. The lowercase test also accepts
                // ".CSV".
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
            }

            @Override
            public String getDescription() {
                return "Comma Separated Variable (.CSV)";
            }
        }
        chooser1.setFileFilter(new CSVFileFilter());
        chooser1.setDialogTitle("Open the CSV file...");
        int returnVal = chooser1.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File FileIn = chooser1.getSelectedFile();
            String strFileIn = FileIn.toString();
            if (strFileIn.equals("")) {
                return;
            }
            // Output names replace the extension of the input file. Example: trades.csv gives
            // trades_unmatched.csv and trades_matched.csv in the same folder.
            int intIndex = strFileIn.lastIndexOf(".");
            String strFileU = strFileIn.substring(0, intIndex) + "_unmatched.csv";
            String strFileM = strFileIn.substring(0, intIndex) + "_matched.csv";

            // Check if either file already exists, and warn if so...
            boolean existsU = new File(strFileU).exists();
            boolean existsM = new File(strFileM).exists();
            // Only an explicit No stops here. Yes, or closing the dialog, goes on and overwrites
            // both files.
            if (existsU | existsM) { // one or both already exist
                int intTmp = JOptionPane.showConfirmDialog(this,
                        "Warning! A \"*_matched.csv\" and \"*_unmatched.csv\" file already exists.  If you \n"
                        + "continue they will be replaced.  Click 'Yes' to continue, or click 'No' and then \n"
                        + "rename the existing files before proceeding.",
                        "Warning!", JOptionPane.YES_NO_OPTION);
                if (intTmp == JOptionPane.NO_OPTION) {
                    java.awt.Cursor normalCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                    setCursor(normalCursor);
                    return;
                }
            }

            try {
                // Open files for output...
                FileWriter filewriterU = new FileWriter(strFileU);
                PrintWriter printwriterU = new PrintWriter(filewriterU);
                // The value is the next row to write: the unmatched file starts with two header
                // lines and the matched file with one.
                int intURow = 3;
                printwriterU.println(
                        "No matches were found for these transactions.  You should go back and check your records,,,");
                printwriterU.println("\"SYMBOL\",\"QUANTITY\",\"DATE\",\"AMOUNT\"");

                FileWriter filewriterM = new FileWriter(strFileM);
                PrintWriter printwriterM = new PrintWriter(filewriterM);
                int intMRow = 2;
                printwriterM.println(
                        "\"SYMBOL\",\"QUANTITY\",\"BUY DATE\",\"SELL DATE\",\"TOTAL COST\",\"TOTAL PROCEEDS\",\"GAIN/LOSS\"");

                // Open input file
                FileReader filereader = new FileReader(strFileIn);
                BufferedReader bufferedreader = new BufferedReader(filereader);

                // Read past the ignored rows
                for (i = 1; i < intSRow; i++) {
                    bufferedreader.readLine();
                }

                // Allocate the working buffers, making them smaller if memory runs out
                i = 1;
                String[][][] varData = new String[5][1][1];
                while (i > 0) {
                    try {
                        // One slot per data row plus slot 0 for the ticker header in each
                        // dimension. Example: rows 10..109 give 109 - 10 + 2 = 101. If memory runs
                        // out, the size is divided by 2, 3, and so on (101 → 50 → 33) until the
                        // allocation succeeds.
                        varData = new String[5][(intERow - intSRow + 2) / i][(intERow - intSRow + 2) / i];
                        i = 0;
                    } catch (OutOfMemoryError E) {
                        i++;
                    }
                }

                intTickers = 0;
                // Read each data row

                frmProgress.setSize(350, 130);
                frmProgress.setLocationRelativeTo(null);
                txtCPrompt.setText("Matching trades for:");
                frmProgress.setTitle("Matching Buy & Sell Trades...");
                frmProgress.setVisible(true);
                // Matching runs inside this handler, so the progress dialog is painted directly
                // instead of waiting for a normal repaint.
                frmProgress.paintComponents(frmProgress.getGraphics());

                for (i = intSRow; i <= intERow; i++) {

                    // If the file ends before the end row, reading stops with a warning and the
                    // rows already read are still matched.
                    if (!bufferedreader.ready()) {
                        JOptionPane.showMessageDialog(this,
                                "WARNING! Your input file does not appear to have as many rows as you have indicated\n"
                                + "in the \"Ending Row\" input box.  The program will proceed with the TXF generation,\n"
                                + "but you may want to verify the ending row number and then re-run this program.",
                                "Row number mismatch...", JOptionPane.WARNING_MESSAGE);
                        break;
                    }

                    // Get next row of Excel data
                    strTmp = bufferedreader.readLine();
                    // The -1 limit keeps trailing empty fields, so a row whose last columns are
                    // blank still has a slot for every column index.
                    String[] strTmpArray = strTmp.split(",", -1);

                    // Now get the data for this row
                    for (j = 0; j < strTmpArray.length; j++) { // spin through row looking for those that start with "
                        if (strTmpArray[j].indexOf("\"") == 0) {
                            if (strTmpArray[j].lastIndexOf("\"") != strTmpArray[j].length() - 1) {
                                // OK, first element in this string starts with ", but the string
                                //    doesn't start and end with ". That means one or more  of the
                                //    next entries contains the remainder of this string.  So, keep
                                //    adding them together until the string ends with "...
                                while (strTmpArray[j + 1].indexOf("\"") < 0) {
                                    strTmpArray[j + 1] = strTmpArray[j + 1] + strTmpArray[j + 2];
                                    for (int k = j + 2; k < strTmpArray.length - 1; k++) {
                                        // bump everything down one...
                                        strTmpArray[k] = strTmpArray[k + 1];
                                    }
                                }
                                String tmp1 = strTmpArray[j + 1].substring(0, strTmpArray[j + 1].indexOf("\"") + 1);
                                strTmpArray[j + 1] = strTmpArray[j + 1].substring(strTmpArray[j + 1].indexOf("\""),
                                        strTmpArray[j + 1].length() - 1);
                                if (strTmpArray[j + 1].equals("")) {
                                    for (int k = j + 1; k < strTmpArray.length - 1; k++) {
                                        // bump everything down one...
                                        strTmpArray[k] = strTmpArray[k + 1];
                                    }
                                }
                                strTmpArray[j] = strTmpArray[j] + tmp1;
                            }
                        }
                    }

                    // A blank line splits into a single empty field and is skipped.
                    if (strTmpArray.length > 1) {
                        // Column numbers count from 1, hence the - 1.
                        strSymbol = strTmpArray[intSymbol - 1].replace("\"", "");
                        strDate = strTmpArray[intDate - 1].replace("\"", "");
                        strAmount = strTmpArray[intAmount - 1].replace("\"", "");
                        // Normalizes money text. Example: "($12.50)" becomes "-12.50".
                        strAmount = strAmount.replace("$", "");
                        strAmount = strAmount.replace("(", "-");
                        strAmount = strAmount.replace(")", "");
                        strAmount = strAmount.trim();
                        strQuantity = strTmpArray[intQuantity - 1].replace("\"", "");
                        strType = strTmpArray[intType - 1].replace("\"", "");

                        if (chkTS.isSelected()) {
                            strExpire = strTmpArray[intExpire - 1].replace("\"", "");
                        } else {
                            strExpire = "";
                        }

                        // Check to make sure we've got a record with something in it...
                        if (strQuantity.equals("0") | strQuantity.equals("")) {
                        } else {

                            // Check for header row...
                            if (i == intSRow && (strAmount.toLowerCase().contains("cost")
                                    | strAmount.toLowerCase().contains("amount")
                                    | strAmount.toLowerCase().contains("price"))) {
                                intSRow++;
                            } else if (i == intERow && (strAmount.toLowerCase().contains("total")
                                    | strSymbol.toLowerCase().contains("total")
                                    | strDate.toLowerCase().contains("total"))) {
                                // Must be a total row...
                                intERow--;
                            } else {

                                // Check for alternate buy/sell designation (some brokers are odd!)
                                boolean intFoundBuySell = false;
                                if (strType.compareTo("") != 0) {
                                    // Only the first word of the type decides buy or sell; for
                                    // example, "Buy to Open" is treated as "buy".
                                    String[] varTmp = strType.trim().split(" +"); // split on one or more spaces
                                    if (varTmp.length > 1) {
                                        if (varTmp[0].equals("") & varTmp[1].equals("YOU")) {
                                            intFidelity = 1;
                                            // this must be a Fidelity transaction
                                            if (varTmp[2].equals("BOUGHT")) {
                                                varTmp[0] = "BOUGHT";
                                            } else if (varTmp[2].equals("SOLD")) {
                                                varTmp[0] = "SOLD";
                                            } else {
                                                JOptionPane.showMessageDialog(this,
                                                        "Error! The trade type column for row " + i
                                                        + " contains an unrecognized value."
                                                        + "\n\nValid purchase values are: B,Buy,Bought,Expired, or Purchase"
                                                        + "\nValid sale values are: S,Sell,Sold,Short,Sale, or Removal."
                                                        + "\n\nIf your broker uses something different, please send your file to"
                                                        + "\nsupport@txfconverter.example (remove any account numbers or sensitive info first) and"
                                                        + "\nI'll modify the program to work with your data.",
                                                        "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                java.awt.Cursor normalCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                                                setCursor(normalCursor);
                                                frmMatch.setVisible(false);
                                                return;
                                            }
                                        } else if (varTmp[0].equals("")) {
                                            varTmp[0] = varTmp[1];
                                        }
                                    }

                                    if (cmbBrokers.getSelectedItem().equals("UBS")) {
                                        strTmp = varTmp[0].replaceAll("\"", "");
                                        varTmp[0] = varTmp[0];
                                    }

                                    // Timing is important here!  Be sure to insert any
                                    // new eles below those you may want to catch
                                    if (varTmp[0].toLowerCase().equals("buy") | varTmp[0].toLowerCase().equals("bought")
                                            | ((Double.parseDouble(strQuantity) >= 0.0)
                                            & (varTmp[0].toLowerCase().equals("expired")
                                            | varTmp[0].toLowerCase().equals("expiration")))
                                            | varTmp[0].toLowerCase().equals("b") | varTmp[0].toLowerCase().equals("bto")
                                            | varTmp[0].toLowerCase().equals("btc") | varTmp[0].toLowerCase().equals("bot")
                                            | strType.trim().toLowerCase().equals("exchange purchase")
                                            | strType.trim().toLowerCase().equals("accrual income div reinvestment")
                                            | varTmp[0].toLowerCase().equals("cover") | varTmp[0].toLowerCase().equals("ob")) {
                                        // Buys are stored with a positive quantity and sells with
                                        // a negative one, whatever sign the file used. The
                                        // conditions use non-short-circuit |, so strQuantity is
                                        // parsed even when the word alone decides. A non-numeric
                                        // quantity throws and ends the whole run through the final
                                        // catch.
                                        dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                        intFoundBuySell = true;
                                    } else if (intFidelity == 0 & varTmp[0].toLowerCase().equals("purchase")) {
                                        // Don't check for purchase for Fidelity
                                        dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                        intFoundBuySell = true;
                                    } else if (varTmp[0].toLowerCase().equals("sell") | varTmp[0].toLowerCase().equals("sold")
                                            | ((Double.parseDouble(strQuantity) < 0.0)
                                            & (varTmp[0].toLowerCase().equals("expired")
                                            | varTmp[0].toLowerCase().equals("expiration")))
                                            | varTmp[0].toLowerCase().equals("removal") | varTmp[0].toLowerCase().equals("s")
                                            | varTmp[0].toLowerCase().equals("short") | varTmp[0].toLowerCase().equals("sale")
                                            | varTmp[0].toLowerCase().equals("ss")
                                            | varTmp[0].toLowerCase().equals("sto") | varTmp[0].toLowerCase().equals("stc")
                                            | varTmp[0].toLowerCase().equals("sld")
                                            | strType.trim().toLowerCase().equals("exchange redemption")
                                            | varTmp[0].toLowerCase().equals("cs")) {
                                        // "expired" and "expiration" follow the quantity sign:
                                        // zero or positive is a buy (tested first), negative is a
                                        // sell.
                                        dblTmpQ = -1.0 * Math.abs(Double.parseDouble(strQuantity));
                                        intFoundBuySell = true;
                                    } // check for special cases...
                                    else if (cmbBrokers.getSelectedItem().equals("ProFunds")) {
                                        if (varTmp[0].toLowerCase().equals("distribution")) {
                                            dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                            intFoundBuySell = true;
                                        } else if (varTmp[0].toLowerCase().equals("exchange")) {
                                            if (varTmp[1].toLowerCase().equals("in")) {
                                                dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                                intFoundBuySell = true;
                                            } else if (varTmp[1].toLowerCase().equals("out")) {
                                                dblTmpQ = -1.0 * Math.abs(Double.parseDouble(strQuantity));
                                                intFoundBuySell = true;
                                            }
                                        }
                                    } else if (cmbBrokers.getSelectedItem().equals("Vanguard")) {
                                        if (varTmp[0].toLowerCase().equals("other")) {
                                            // figure out which way the numbers go...
                                            if (Double.parseDouble(strQuantity) > 0) {
                                                dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                                intFoundBuySell = true;
                                            } else {
                                                dblTmpQ = -1.0 * Math.abs(Double.parseDouble(strQuantity));
                                                intFoundBuySell = true;
                                            }
                                        }
                                    }
                                    // An expiration with no amount is stored as 0.00 so that later
                                    // parsing and gain math have a number.
                                    if (varTmp[0].toLowerCase().contains("expiration") & strAmount.equals("")) {
                                        strAmount = "0.00"; // show a 0.00 gain for this one
                                    }
                                }

                                if (!intFoundBuySell) {
                                    // It wasn't a buy or sell; must have been something else (e.g., dividend)
                                    boolean intAlreadyUsed = false;
                                    // strTypeWarning is 1-based and each distinct type is listed
                                    // once. Index 0 is never used, so at most 999 distinct types
                                    // fit.
                                    for (j = 1; j <= intTypeWarning; j++) {
                                        if (strTypeWarning[j].equals(strType)) {
                                            intAlreadyUsed = true;
                                            break;
                                        }
                                    }
                                    if (!intAlreadyUsed) {
                                        intTypeWarning++;
                                        strTypeWarning[intTypeWarning] = strType;
                                    }
                                    // This continue moves on to the next file row. The
                                    // unrecognized type has already been added to the warning
                                    // list.
                                    continue; // skip to next ele without processing
                                }



                                // Eliminate "EXPIRED" that OptionsXpress places at beginning of option symbols
                                if (cmbBrokers.getSelectedItem().equals("OptionsXpress") | cmbBrokers.getSelectedItem().equals("BrokersXpress")) {
                                    // "EXPIRED " is 8 characters. Anything after " - " is cut off
                                    // too. Example: "EXPIRED ABC Jan 20 Call - text" becomes "ABC
                                    // Jan 20 Call".
                                    if (strSymbol.indexOf("EXPIRED ") == 0) {
                                        strSymbol = strSymbol.substring(8);
                                    }
                                    if (strSymbol.indexOf(" - ") > 0) {
                                        strSymbol = strSymbol.substring(0, strSymbol.indexOf(" - "));
                                    }
                                }

                                // Update word being compared to display while processing
                                txtCTicker.setText(strSymbol);
                                frmProgress.paintComponents(frmProgress.getGraphics());

                                // Transfer relevant data from sheet to separate temporary working buffers,
                                // one for each security (ticker) t:
                                // varData[0][t][n] - symbol
                                // varData[1][t][n] - quantity to be matched
                                // varData[2][t][0] - counter for number of entries
                                // varData[2][t][n] - date of above entry
                                // varData[3][t][n] - amount of above entry
                                // varData[4][t][n] - expire date of above entry

                                boolean intMatch = false;
                                for (j = 1; j <= intTickers; j++) {
                                    // Symbols match ignoring case and surrounding spaces. Output
                                    // uses the trimmed symbol of entry k, so the case of that
                                    // entry wins.
                                    if (varData[0][j - 1][0].toLowerCase().equals(strSymbol.toLowerCase().trim())) {
                                        // Found an existing buffer for this one.  Add it there...
                                        intMatch = true;
                                        // The counter in varData[2][t][0] is a string and entries
                                        // are 1-based. Example: counter "3" puts the new entry in
                                        // slot 4 and the counter becomes "4".
                                        int intTmp = Integer.parseInt(varData[2][j - 1][0]);
                                        varData[0][j - 1][intTmp + 1] = strSymbol.trim();
                                        varData[1][j - 1][intTmp + 1] = Double.toString(dblTmpQ);
                                        varData[2][j - 1][intTmp + 1] = strDate;
                                        // Amounts are kept as absolute values; the direction of a
                                        // trade is carried only by the sign of its quantity.
                                        varData[3][j - 1][intTmp + 1] = Double.toString(Math.abs(Double.parseDouble(strAmount)));
                                        varData[4][j - 1][intTmp + 1] = "";
                                        if (chkTS.isSelected()) {
                                            varData[4][j - 1][intTmp + 1] = strExpire;
                                        }
                                        // and increment the counter by one to show we've got one more
                                        varData[2][j - 1][0] = Integer.toString(intTmp + 1);
                                        break;
                                    }
                                }
                                if (!intMatch) {
                                    // Must be a new symbol; build a new working buffer for it
                                    intTickers++;
                                    // now stuff the ticker name and first entry into the buffer...
                                    varData[0][intTickers - 1][0] = strSymbol.trim();
                                    // Slot 0 holds the ticker name used for lookup and the entry
                                    // counter. The first trade is copied again into slot 1 because
                                    // matching and output read entries from slot 1 up.
                                    varData[1][intTickers - 1][0] = Double.toString(dblTmpQ);
                                    // Counter is now 1 since we've got this entry
                                    varData[2][intTickers - 1][0] = "1";
                                    varData[0][intTickers - 1][1] = strSymbol.trim();
                                    varData[1][intTickers - 1][1] = Double.toString(dblTmpQ);
                                    varData[2][intTickers - 1][1] = strDate;
                                    // Only a ticker's first entry may keep an empty amount string.
                                    if (!strAmount.trim().equals("")) {
                                        varData[3][intTickers - 1][1] = Double.toString(Math.abs(Double.parseDouble(strAmount)));
                                    } else {
                                        varData[3][intTickers - 1][1] = "";
                                    }
                                    varData[4][intTickers - 1][1] = "";
                                    if (chkTS.isSelected()) {
                                        varData[4][intTickers - 1][1] = strExpire;
                                    }
                                }
                            }
                        }
                    }
                } // next i
                // Done importing the data...
                // Now process the matches for each ticker...
                for (j = 1; j <= intTickers; j++) { // one for each symbol (tickerN)

                    int intKStart;
                    int intKStop;
                    int intKInterval;
                    if (optLinFout.isSelected()) {
                        // LIFO
                        intKStart = Integer.parseInt(varData[2][j - 1][0]);
                        intKStop = 1;
                        intKInterval = -1;
                    } else {
                        // FIFO
                        intKStart = 1;
                        intKStop = Integer.parseInt(varData[2][j - 1][0]);
                        intKInterval = 1;
                    }
                    for (int k = intKStart; k > 0; k = k + intKInterval) {

                        // Entries already used up were set to "0" and are skipped.
                        if (Double.parseDouble(varData[1][j - 1][k]) != 0) {

                            // m walks the remaining entries in the same direction as k and stops
                            // at intKStop. FIFO pairs each entry with later opposite trades, and
                            // LIFO with earlier ones. Example (FIFO): 1: +100 cost 1000, 2: +50
                            // cost 600, 3: -120 proceeds 1440. k=1 with m=3 writes 100 shares,
                            // proceeds 1440*100/120 = 1200, gain 200, and leaves entry 3 at -20
                            // with 240. k=2 with m=3 writes 20 shares, cost 600*20/50 = 240, gain
                            // 0, and leaves entry 2 at 30 with 360, which ends up unmatched.
                            for (m = k + intKInterval; !((intKInterval == -1) & (m < intKStop))
                                    && !((intKInterval == 1) & (m > intKStop)); m = m + intKInterval) {
                                if (Double.parseDouble(varData[1][j - 1][m]) != 0) {
                                    // Equal and opposite quantities are a full match of both
                                    // entries. Doubles are compared exactly here; the varZero
                                    // tolerance applies only to the partial cases below.
                                    if (Double.parseDouble(varData[1][j - 1][k]) == -1.0 * Double.parseDouble(varData[1][j - 1][m])) {
                                        String varTmpQuantity;
                                        String varTmpBDate;
                                        String varTmpSDate;
                                        String varTmpBAmount;
                                        String varTmpSAmount;
                                        if (Double.parseDouble(varData[1][j - 1][k]) > 0) { // k is the buy row
                                            varTmpQuantity = varData[1][j - 1][k];
                                            varTmpBDate = varData[2][j - 1][k];
                                            varTmpSDate = varData[2][j - 1][m];
                                            varTmpBAmount = varData[3][j - 1][k];
                                            varTmpSAmount = varData[3][j - 1][m];
                                        } else { // m is the buy row
                                            varTmpQuantity = varData[1][j - 1][m];
                                            varTmpBDate = varData[2][j - 1][m];
                                            varTmpSDate = varData[2][j - 1][k];
                                            varTmpBAmount = varData[3][j - 1][m];
                                            varTmpSAmount = varData[3][j - 1][k];
                                        }
                                        intRow = intMRow;
                                        printwriterM.print("\"" + varData[0][j - 1][k] + "\"");
                                        if (Double.parseDouble(varTmpQuantity) == (int) Double.parseDouble(varTmpQuantity)) {
                                            // No sense in showing a .0 for whole numbers
                                            varTmpQuantity = Integer.toString((int) Double.parseDouble(varTmpQuantity));
                                        }
                                        printwriterM.print(",\"" + varTmpQuantity + "\"");
                                        printwriterM.print(",\"" + varTmpBDate + "\"");
                                        printwriterM.print(",\"" + varTmpSDate + "\"");
                                        printwriterM.print(",\"" + varTmpBAmount + "\"");
                                        printwriterM.print(",\"" + varTmpSAmount + "\"");
                                        // Gain is proceeds minus cost. Both amounts are stored
                                        // unsigned, so the sign comes only from this subtraction.
                                        double sglAmount = Double.parseDouble(varTmpSAmount) - Double.parseDouble(varTmpBAmount);

                                        printwriterM.print(",\"" + Double.toString(round2(sglAmount)) + "\"\n");
                                        // The running total is summed unrounded and rounded only
                                        // when the Total line is written.
                                        sglGain = sglGain + sglAmount;
                                        intMRow++;
                                        // Show both entries as processed
                                        varData[1][j - 1][k] = "0";
                                        varData[2][j - 1][k] = "0";
                                        varData[3][j - 1][k] = "0";
                                        varData[1][j - 1][m] = "0";
                                        varData[2][j - 1][m] = "0";
                                        varData[3][j - 1][m] = "0";
                                        break; // done with this one (both)
                                    } // Was there close match, but not quite?
                                    else if ((Double.parseDouble(varData[1][j - 1][k]) > varZero)
                                            & (Double.parseDouble(varData[1][j - 1][m]) < -1.0 * varZero)) {
                                        // k is a buy and m is a sell with different quantities;
                                        // match the smaller one and reduce the larger one
                                        String varTmpQuantity;
                                        String varTmpBDate;
                                        String varTmpSDate;
                                        String varTmpBAmount;
                                        String varTmpSAmount;
                                        double sglAmount;
                                        // Buy larger than sell: the sell is used up and the buy
                                        // keeps the rest. Example: buy 100 cost 1000 and sell -40
                                        // proceeds 500 writes 40 shares with cost 1000*40/100 =
                                        // 400 and gain 100. The buy row becomes 100 + -40 = 60
                                        // with 1000 - 400 = 600 left.
                                        if (Double.parseDouble(varData[1][j - 1][k])
                                                > Math.abs(Double.parseDouble(varData[1][j - 1][m]))) {
                                            // more buy shares than the corresponding sell; reduce buy row
                                            varTmpQuantity = Double.toString(Math.abs(Double.parseDouble(varData[1][j - 1][m])));
                                            varTmpBDate = varData[2][j - 1][k];
                                            varTmpSDate = varData[2][j - 1][m];
                                            double sglAmount1 = Double.parseDouble(varData[3][j - 1][k])
                                                    * Math.abs(Double.parseDouble(varData[1][j - 1][m]))
                                                    / Double.parseDouble(varData[1][j - 1][k]);
                                            varTmpBAmount = Double.toString(round2(sglAmount1));
                                            varTmpSAmount = varData[3][j - 1][m];
                                            // reduce this buy row by that much...
                                            varData[1][j - 1][k] = Double.toString(Double.parseDouble(varData[1][j - 1][m])
                                                    + Double.parseDouble(varData[1][j - 1][k]));
                                            varData[2][j - 1][k] = varData[2][j - 1][k];
                                            sglAmount1 = Double.parseDouble(varData[3][j - 1][k]) - Double.parseDouble(varTmpBAmount);
                                            varData[3][j - 1][k] = Double.toString(round2(sglAmount1));
                                            // Show this sell as processed
                                            varData[1][j - 1][m] = "0";
                                            varData[2][j - 1][m] = "0";
                                            varData[3][j - 1][m] = "0";
                                        } else {
                                            // more sell shares than the corresponding buy; reduce sell row
                                            varTmpQuantity = varData[1][j - 1][k];
                                            varTmpBDate = varData[2][j - 1][k];
                                            varTmpSDate = varData[2][j - 1][m];
                                            varTmpBAmount = varData[3][j - 1][k];
                                            sglAmount = Double.parseDouble(varData[3][j - 1][m])
                                                    * Double.parseDouble(varData[1][j - 1][k])
                                                    / Math.abs(Double.parseDouble(varData[1][j - 1][m]));
                                            varTmpSAmount = Double.toString(round2(sglAmount));
                                            // reduce this sell row by that much...
                                            varData[1][j - 1][m] = Double.toString(Double.parseDouble(varData[1][j - 1][m])
                                                    + Double.parseDouble(varData[1][j - 1][k]));
                                            varData[2][j - 1][m] = varData[2][j - 1][m];
                                            sglAmount = Double.parseDouble(varData[3][j - 1][m]) - Double.parseDouble(varTmpSAmount);
                                            varData[3][j - 1][m] = Double.toString(round2(sglAmount));
                                            // Show this buy as processed
                                            varData[1][j - 1][k] = "0";
                                            varData[2][j - 1][k] = "0";
                                            varData[3][j - 1][k] = "0";
                                        }
                                        intRow = intMRow;
                                        printwriterM.print("\"" + varData[0][j - 1][k] + "\"");
                                        if (Double.parseDouble(varTmpQuantity) == (int) Double.parseDouble(varTmpQuantity)) {
                                            // No sense in showing a .0 for whole numbers
                                            varTmpQuantity = Integer.toString((int) Double.parseDouble(varTmpQuantity));
                                        }
                                        printwriterM.print(",\"" + varTmpQuantity + "\"");
                                        printwriterM.print(",\"" + varTmpBDate + "\"");
                                        printwriterM.print(",\"" + varTmpSDate + "\"");
                                        printwriterM.print(",\"" + varTmpBAmount + "\"");
                                        printwriterM.print(",\"" + varTmpSAmount + "\"");
                                        sglAmount = Double.parseDouble(varTmpSAmount) - Double.parseDouble(varTmpBAmount);

                                        printwriterM.print(",\"" + Double.toString(round2(sglAmount)) + "\"\n");
                                        sglGain = sglGain + sglAmount;
                                        intMRow++;
                                        // keep matching the rest of this one...
                                    } else if ((Double.parseDouble(varData[1][j - 1][k]) < -1.0 * varZero)
                                            & (Double.parseDouble(varData[1][j - 1][m]) > varZero)) { // sell, then buy
                                        // k is a sell and m is a buy with different quantities;
                                        // match the smaller one and reduce the larger one
                                        String varTmpQuantity;
                                        String varTmpBDate;
                                        String varTmpSDate;
                                        String varTmpBAmount;
                                        String varTmpSAmount;
                                        double sglAmount;
                                        // Same split as above with k and m swapped: m is the buy
                                        // and k the sell. The quantity sum again leaves the larger
                                        // side's remainder with its own sign.
                                        if (Double.parseDouble(varData[1][j - 1][m])
                                                > Math.abs(Double.parseDouble(varData[1][j - 1][k]))) { // more buy shares than sells
                                            varTmpQuantity = Double.toString(Math.abs(Double.parseDouble(varData[1][j - 1][k])));
                                            varTmpBDate = varData[2][j - 1][m];
                                            varTmpSDate = varData[2][j - 1][k];
                                            double sglAmount1 = Double.parseDouble(varData[3][j - 1][m])
                                                    * Math.abs(Double.parseDouble(varData[1][j - 1][k]))
                                                    / Double.parseDouble(varData[1][j - 1][m]);
                                            varTmpBAmount = Double.toString(round2(sglAmount1));
                                            varTmpSAmount = varData[3][j - 1][k];
                                            // reduce this buy row by that much...
                                            varData[1][j - 1][m] = Double.toString(Double.parseDouble(varData[1][j - 1][m])
                                                    + Double.parseDouble(varData[1][j - 1][k]));
                                            varData[2][j - 1][m] = varData[2][j - 1][m];
                                            sglAmount1 = Double.parseDouble(varData[3][j - 1][m]) - Double.parseDouble(varTmpBAmount);
                                            varData[3][j - 1][m] = Double.toString(round2(sglAmount1));
                                            // Show this sell as processed
                                            varData[1][j - 1][k] = "0";
                                            varData[2][j - 1][k] = "0";
                                            varData[3][j - 1][k] = "0";
                                        } else { // more sell shares than buys; reduce sell row
                                            varTmpQuantity = varData[1][j - 1][m];
                                            varTmpBDate = varData[2][j - 1][m];
                                            varTmpSDate = varData[2][j - 1][k];
                                            varTmpBAmount = varData[3][j - 1][m];
                                            sglAmount = Double.parseDouble(varData[3][j - 1][k])
                                                    * Double.parseDouble(varData[1][j - 1][m])
                                                    / Math.abs(Double.parseDouble(varData[1][j - 1][k]));
                                            varTmpSAmount = Double.toString(round2(sglAmount));
                                            // reduce this sell row by that much...
                                            varData[1][j - 1][k] = Double.toString(Double.parseDouble(varData[1][j - 1][m])
                                                    + Double.parseDouble(varData[1][j - 1][k]));
                                            varData[2][j - 1][k] = varData[2][j - 1][k];
                                            sglAmount = Double.parseDouble(varData[3][j - 1][k]) - Double.parseDouble(varTmpSAmount);
                                            varData[3][j - 1][k] = Double.toString(round2(sglAmount));
                                            // Show this buy as processed
                                            varData[1][j - 1][m] = "0";
                                            varData[2][j - 1][m] = "0";
                                            varData[3][j - 1][m] = "0";
                                        }
                                        intRow = intMRow;

                                        printwriterM.print("\"" + varData[0][j - 1][k] + "\"");
                                        if (Double.parseDouble(varTmpQuantity) == (int) Double.parseDouble(varTmpQuantity)) {
                                            // No sense in showing a .0 for whole numbers
                                            varTmpQuantity = Integer.toString((int) Double.parseDouble(varTmpQuantity));
                                        }
                                        printwriterM.print(",\"" + varTmpQuantity + "\"");
                                        printwriterM.print(",\"" + varTmpBDate + "\"");
                                        printwriterM.print(",\"" + varTmpSDate + "\"");
                                        printwriterM.print(",\"" + varTmpBAmount + "\"");
                                        printwriterM.print(",\"" + varTmpSAmount + "\"");
                                        sglAmount = Double.parseDouble(varTmpSAmount) - Double.parseDouble(varTmpBAmount);

                                        printwriterM.print(",\"" + Double.toString(round2(sglAmount)) + "\"\n");
                                        sglGain = sglGain + sglAmount;
                                        intMRow++;
                                        // keep matching the rest of this one
                                    }
                                }
                                // The last candidate has been checked, so this inner pass ends.
                                if (m == intKStop) {
                                    break;
                                }
                            } // next m
                        }
                        // The check runs after each k. As soon as any match has been written
                        // (intMRow past its starting value 2), matching stops for every ticker.
                        // Setting j past intTickers ends the outer loop after the break.
                        if (intTrialVersion > 0 && intMRow > 2) {
                            frmProgress.setVisible(false);
                            JOptionPane.showMessageDialog(this,
                                    "The trial version is limited to only 2 transactions, just so you can see how it\n"
                                    + "works.  Only the first two matches will be shown.  The remainder of the trades\n"
                                    + "will show as unmatched trades.  To purchase the full verison with an unlimited\n"
                                    + "number of transactions, visit www.txfconverter.example.");
                            j = intTickers + 1;
                            break;
                        }
                        if (k == intKStop) {
                            break;
                        }
                    } // next k
                } // next j

                frmProgress.setVisible(false);

                // Save the unmatched buy and sell trades...
                for (i = 1; i <= intTickers; i++) {
                    for (j = 1; j <= Integer.parseInt(varData[2][i - 1][0]); j++) {
                        // Leftovers at or below varZero from floating-point subtraction count as
                        // fully matched and are not reported.
                        if (Math.abs(Double.parseDouble(varData[1][i - 1][j])) > varZero) {
                            // An open position that has an expire date is written to the matched
                            // file only when the expire column is used and this is not the trial
                            // version. The missing side is filled with 0.00. Example: an open buy
                            // of 10 costing 250 gets the expire date as its sell date and a gain
                            // of -250.
                            if (chkTS.isSelected() && !varData[4][i - 1][j].equals("") && intTrialVersion <= 0) {
                                // we've got an Expire date and this is NOT the trial version...
                                intRow = intMRow;
                                printwriterM.print("\"" + varData[0][i - 1][j] + "\"");
                                if (Double.parseDouble(varData[1][i - 1][j])
                                        == (int) Double.parseDouble(varData[1][i - 1][j])) {
                                    // No sense in showing a .0 for whole numbers
                                    varData[1][i - 1][j] = Integer.toString((int) Double.parseDouble(varData[1][i - 1][j]));
                                }
                                printwriterM.print(",\"" + varData[1][i - 1][j] + "\"");
                                if (Double.parseDouble(varData[1][i - 1][j]) > 0) {
                                    printwriterM.print(",\"" + varData[2][i - 1][j] + "\"");
                                    printwriterM.print(",\"" + varData[4][i - 1][j] + "\"");
                                    printwriterM.print(",\"" + varData[3][i - 1][j] + "\"");
                                    printwriterM.print(",\"0.00\"");
                                    double sglAmount = 0.00 - Double.parseDouble(varData[3][i - 1][j]);
                                    printwriterM.print(",\"" + Double.toString(round2(sglAmount)) + "\"\n");
                                    sglGain = sglGain + sglAmount;
                                } else if (Double.parseDouble(varData[1][i - 1][j]) < 0) {
                                    printwriterM.print(",\"" + varData[4][i - 1][j] + "\"");
                                    printwriterM.print(",\"" + varData[2][i - 1][j] + "\"");
                                    printwriterM.print(",\"0.00\"");
                                    printwriterM.print(",\"" + varData[3][i - 1][j] + "\"");
                                    double sglAmount = Double.parseDouble(varData[3][i - 1][j]) - 0.00;
                                    printwriterM.print(",\"" + Double.toString(round2(sglAmount)) + "\"\n");
                                    sglGain = sglGain + sglAmount;
                                }
                                intMRow = intMRow + 1;
                            } else {
                                intRow = intURow;
                                printwriterU.print("\"" + varData[0][i - 1][j] + "\"");
                                if (Double.parseDouble(varData[1][i - 1][j])
                                        == (int) Double.parseDouble(varData[1][i - 1][j])) {
                                    // No sense in showing a .0 for whole numbers
                                    varData[1][i - 1][j] = Integer.toString((int) Double.parseDouble(varData[1][i - 1][j]));
                                }
                                printwriterU.print(",\"" + varData[1][i - 1][j] + "\"");
                                printwriterU.print(",\"" + varData[2][i - 1][j] + "\"");
                                printwriterU.print(",\"" + varData[3][i - 1][j] + "\"\n");
                                intRow = intURow + 1;
                            }
                        }
                    }
                }

                // Now write the total to the file
                printwriterM.print(",,,,,,\n");
                printwriterM.print(",,,,,\"Total\"");
                printwriterM.print(",\"" + Double.toString(round2(sglGain)) + "\"\n"); // round to nearest penny

                // We're done with these files for now.  Close them.
                filereader.close();
                filewriterU.close();
                filewriterM.close();

                if (intTypeWarning > 0) {
                    int intNewLine = 1;
                    for (j = 1; j <= intTypeWarning; j++) {
                        strTypeWarning2 += strTypeWarning[j] + ", ";
                        // A line break and indent are inserted each time the list grows past
                        // another 78 characters (78, 156, ...). The inserted breaks count toward
                        // the length.
                        if (strTypeWarning2.length() > 78 * intNewLine) {
                            strTypeWarning2 += "\n   ";
                            intNewLine++;
                        }
                    }
                    JOptionPane.showMessageDialog(this,
                            "WARNING! The following etries were found in the trade type column:\n"
                            + strTypeWarning2 + "\n" + "These entries were skipped in the matching process."
                            + "\n" + "Valid purchase values are: B,Buy,Bought,Expired, or Purchase."
                            + "\n" + "Valid sale values are: S,Sell,Sold,Short,Sale, or Removal."
                            + "\n\n" + "If your broker uses something different, please send your file to"
                            + "\n" + "support@txfconverter.example (remove any account numbers or sensitive info first) and"
                            + "\n" + "I'll modify the program to work with your data.",
                            "WARNING", JOptionPane.WARNING_MESSAGE);
                }

                java.awt.Cursor normalCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                setCursor(normalCursor);
                frmMatch.setVisible(false);
                Object[] options = {"Continue", "Stop"};
                int intResp = JOptionPane.showOptionDialog(this,
                        "Finished matching individual buy and sell trades.\n\n" + "Note that two new files were created:"
                        + "\n  '" + strFileM + "'\n  '" + strFileU
                        + "'\n" + "(the files are located in the same directory as your original file).\n\n"
                        + "You should check the '..._unmatched' file for any unmatched trades.  The only"
                        + "\nlegitimate unmatched trades are those positions that were still open at year's"
                        + "\nend.  Any others may be the result of positions opened in previous years.  For"
                        + "\nthose cases, you'll need to go back and manually add those trades to your original"
                        + "\nfile and then re-run this matching step."
                        + "\n\n" + "If everything looks ok, you can proceed with generating a TXF file by clicking"
                        + "\nthe \"Continue\" button.  If you need to stop to deal with unmatched trades, just click"
                        + "\nthe \"Stop\" button.",
                        "Finished matching buy & sell trades...",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null,
                        options,
                        options[0]);
                // The option indexes line up with the constants: "Continue" (0) equals YES_OPTION
                // and "Stop" (1) equals NO_OPTION. Closing the dialog gives CLOSED_OPTION and,
                // like Stop, exits the whole application.
                switch (intResp) {
                    case JOptionPane.CLOSED_OPTION:
                    case JOptionPane.NO_OPTION:
                        JOptionPane.showMessageDialog(this,
                                "Note: When you're ready to continue, just re-run the program.  If you don't need"
                                + "\nto redo the matching process, just click the \"Skip\" button on the Matching form.",
                                "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                        break;
                    case JOptionPane.YES_OPTION:
                        JOptionPane.showMessageDialog(this,
                                "Note: For the final step, make sure to use the new \"..._matched.csv\" file!",
                                "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
                        break;
                }
            } catch (IOException e) {
                // Only a message ending with exactly this text gets the file-in-use notice. Any
                // other text falls to the generic report.
                if (e.getMessage().endsWith("(The process cannot access the file because it is being used by another process)")) {
                    // The output file is locked by another process
                    JOptionPane.showMessageDialog(this,
                            "The prorgram is trying to write to the \"..._matched.csv\" file, but it appears"
                            + "\nto be open. Please close the file and try again. If you're having trouble, please"
                            + "\nsend an email to support@txfconverter.example and I'll help you get it sorted out.",
                            "ERROR!", JOptionPane.ERROR_MESSAGE);
                } else {
                    // some other error happened.  We need to let the user know...
                    System.err.println("The prorgram caught the following IO exception:\n  "
                            + e.getMessage() + "\n"
                            + "Email your CSV file to support@txfconverter.example (remove any account numbers or\n"
                            + "sensitive info first) and I'll run it through the debugger.");
                    JOptionPane.showMessageDialog(this,
                            "The prorgram caught the following exception:\n  "
                            + e.getMessage() + "\n"
                            + "Email your CSV file to support@txfconverter.example (remove any account numbers or\n"
                            + "sensitive info first) and I'll run it through the debugger.",
                            "ERROR!", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception e) {
                // some other error happened.  We need to let the user know...
                System.err.println("The prorgram caught the following exception:\n  "
                        + e.getMessage() + "\n"
                        + "Email your CSV file to support@txfconverter.example (remove any account numbers or\n"
                        + "sensitive info first) and I'll run it through the debugger.");
                JOptionPane.showMessageDialog(this,
                        "The prorgram caught the following exception:\n  "
                        + e.getMessage() + "\n"
                        + "Email your CSV file to support@txfconverter.example (remove any account numbers or\n"
                        + "sensitive info first) and I'll run it through the debugger.",
                        "ERROR!", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
