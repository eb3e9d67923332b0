package my.bratelix;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Swing frame whose cmdGenTXFActionPerformed turns the rows of a CSV file into a TXF file.
 * intTrialVersion is static, so it is shared by every instance; any positive value turns on the
 * row limit and the option limits in that handler.
 */
public class Excel2TXFUI extends JFrame {

    public static int intTrialVersion = 1;
    private JCheckBox chkCombine;
    private JCheckBox chkVarious;
    private JCheckBox chkWash;
    private JComboBox cmbBrokers;
    private JComboBox cmbNoCombine;
    private JComboBox cmbWashed;
    private JDialog frm8949;
    private JDialog frmVarSL;
    private JDialog frmVarious;
    private JRadioButton opt8949;
    private JRadioButton optA;
    private JRadioButton optB;
    private JRadioButton optC;
    private JRadioButton optLong;
    private JRadioButton optShort;
    private JRadioButton optSkip;
    private JRadioButton optTaxCut;
    private JRadioButton optTaxCut1;
    private JRadioButton optTurboTax1;
    private JTextField txt8949;
    private JTextField txtBAmount;
    private JTextField txtBDate;
    private JTextField txtDescription;
    private JTextField txtEndRow;
    private JTextField txtGain;
    private JTextField txtQuantity;
    private JTextField txtSAmount;
    private JTextField txtSDate;
    private JTextField txtStartRow;
    private JTextField txtTerm;
    private JTextField txtWash;
    private JTextField txtYear;

    /**
     * Checks the input boxes, asks for the form choice, then loops. Each pass parses the column
     * boxes, picks the files on the first pass, runs optional consolidation and wash passes, and
     * finally writes the TXF. After a generation attempt the application exits.
     */
    private void cmdGenTXFActionPerformed(ActionEvent evt) {
        String strFileIn = "";
        String strFileOut = "";
        String strFileC = "";
        String strEmptyWarning = "";
        String strNAWarning = "";
        String strWachoviaDesc = "";
        String strWeatherstoneDesc = "";
        String strWashDesc = "";
        String strIBWash = "";
        String strEmptyCostProceeds = "";
        String strTmpGain = "";
        String strIBWashBuyDate = "";
        String strIBWashSellDate = "";
        String strIBWashBAmount = "";
        String strIBWashSAmount = "";
        String strDescLast = "";
        String strBuyDateLast = "";
        String strSellDateLast = "";
        String strIndicatorWarning2 = "";
        String[] strIndicatorWarning = new String [1000];

        int SkipEmptyCheck = 0;
        int intSkippedNextYear = 0;
        int intZeroCostWash = 0;
        int intWLCostIncrease = 0;
        int intFixEtradeHeaders = 0;
        int intStartLoop = 0;
        int intTotRows = 0;
        int intTerm = -1;
        int intVarious = 0;
        int intDoneCombine = 0;
        int intDoneWash = 0;
        int intIBWash = 0;
        int intReturnValue = 0;
        int int8949 = -1;
        int intIndicatorWarning = 0;
        int intAddWLAmount = 0;

        // These seven boxes are required; Quantity, Gain, Disallowed Loss, Term and 8949 are
        // optional.
        if ((txtBAmount.getText().equals("")) | (txtBDate.getText().equals("")) | (txtDescription.getText().equals(""))
                | (txtEndRow.getText().equals("")) | (txtSAmount.getText().equals("")) | (txtSDate.getText().equals(""))
                | (txtStartRow.getText().equals(""))) {
            JOptionPane.showMessageDialog(this, "Error! You must fill in each input box before proceeding. Please select the appropriate \nrows and columns and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // A result of 1 is NO and ends the handler; closing the dialog gives -1 and continues.
        if ((txtQuantity.isVisible()) & (txtQuantity.getText().equals(""))) {
            int intTmp = JOptionPane.showConfirmDialog(this, "Warning! You have not selected a Quantity column.  The only reason to leave this \nbox empty is if your description column already contains quantity information.  \nAre you sure you want to continue?", "Warning!", JOptionPane.YES_NO_OPTION);
            if (intTmp == 1) {
                return;
            }
        }

        // optSkip is hidden, so the dialog offers only the form choices read below.
        frm8949.setSize(410, 630);
        frm8949.setLocationRelativeTo(null);
        optSkip.setVisible(false);
        frm8949.setVisible(true);

        String strCodeST;
        String strCodeLT;
        String strTXFVer;

        // opt8949 and optA both give N321/N323, optB gives N711/N713 and optC gives N712/N714.
        // With no choice the header version is V041 instead of V042. With opt8949, the 8949 column
        // can override these codes per row.
        if (opt8949.isSelected()) {
            strCodeST = "N321";
            strCodeLT = "N323";
            strTXFVer = "V042";
        } else if (optA.isSelected()) {
            strCodeST = "N321";
            strCodeLT = "N323";
            strTXFVer = "V042";
        } else if (optB.isSelected()) {
            strCodeST = "N711";
            strCodeLT = "N713";
            strTXFVer = "V042";
        } else if (optC.isSelected()) {
            // optC needs the VAR format choice from frmVarSL unless one was already made.
            if ((optTaxCut1.isSelected() == false) && (optTurboTax1.isSelected() == false)) {
                frmVarSL.setSize(410, 300);
                frmVarSL.setLocationRelativeTo(null);
                frmVarSL.setVisible(true);
            }
            if (optTurboTax1.isSelected()) {
                strCodeST = "N712";
                strCodeLT = "N714";
            } else {
                strCodeST = "N712";
                strCodeLT = "N714";
            }
            strTXFVer = "V042";
        } else {
            strTXFVer = "V041";
            strCodeST = "N321";
            strCodeLT = "N323";
        }

        // Each pass re-reads every input box and re-runs all checks. A pass that writes the
        // consolidated or wash-adjusted CSV falls through and repeats, and so does a pass that
        // leaves the generate block early to show a dialog. strFileIn is then already set, so the
        // file choosers are not shown again and the next pass reads the newly written CSV. The
        // loop ends only by return or System.exit.
        while (true) {

            int intSRow = Integer.parseInt(txtStartRow.getText());
            int intERow = Integer.parseInt(txtEndRow.getText());

            //check for blank entries and Convert everything to an integer if it's not
            int intQuantity;
            // Each column box accepts a number or anything letter2num accepts; a -1 result from
            // letter2num ends the handler. An empty optional box leaves -1, which later code reads
            // as "column not set".
            if (txtQuantity.getText().compareTo("") != 0) {
                try {
                    intQuantity = Integer.parseInt(txtQuantity.getText());
                } catch (NumberFormatException nfe) {
                    intQuantity = letter2num(txtQuantity.getText(), "Quantity");
                    if (intQuantity == -1) {
                        return;
                    }
                }
            } else {
                intQuantity = -1;
            }

            int intDesc;
            try {
                intDesc = Integer.parseInt(txtDescription.getText());
            } catch (NumberFormatException nfe) {
                intDesc = letter2num(txtDescription.getText(), "Description");
                if (intDesc == -1) {
                    return;
                }
            }

            int intBuyDate;
            try {
                intBuyDate = Integer.parseInt(txtBDate.getText());
            } catch (NumberFormatException nfe) {
                intBuyDate = letter2num(txtBDate.getText(), "Purchase Date");
                if (intBuyDate == -1) {
                    return;
                }
            }

            int intSellDate;
            try {
                intSellDate = Integer.parseInt(txtSDate.getText());
            } catch (NumberFormatException nfe) {
                intSellDate = letter2num(txtSDate.getText(), "Sale Date");
                if (intSellDate == -1) {
                    return;
                }
            }

            int intBAmount;
            try {
                intBAmount = Integer.parseInt(txtBAmount.getText());
            } catch (NumberFormatException nfe) {
                intBAmount = letter2num(txtBAmount.getText(), "Total Cost");
                if (intBAmount == -1) {
                    return;
                }
            }

            int intSAmount;
            try {
                intSAmount = Integer.parseInt(txtSAmount.getText());
            } catch (NumberFormatException nfe) {
                intSAmount = letter2num(txtSAmount.getText(), "Total Proceeds");
                if (intSAmount == -1) {
                    return;
                }
            }

            int intGain;
            if (txtGain.getText().compareTo("") != 0) {
                try {
                    intGain = Integer.parseInt(txtGain.getText());
                } catch (NumberFormatException nfe) {
                    intGain = letter2num(txtGain.getText(), "Gain/Loss");
                    if (intGain == -1) {
                        return;
                    }
                }
            } else {
                intGain = -1;
            }

            int intWLAmount;
            if (txtWash.getText().compareTo("") != 0) {
                try {
                    intWLAmount = Integer.parseInt(txtWash.getText());
                } catch (NumberFormatException nfe) {
                    intWLAmount = letter2num(txtWash.getText(), "Wash Sale Disallowed Loss");
                    if (intWLAmount == -1) {
                        return;
                    }
                }
            } else {
                intWLAmount = -1;
            }

            // The indicator column is used only with opt8949; otherwise the box is cleared, so
            // rows never override the codes chosen in the dialog. int8949 keeps its value across
            // passes.
            if (txt8949.getText().compareTo("") != 0) {
                if (opt8949.isSelected() == true) {
                    try {
                        int8949 = Integer.parseInt(txt8949.getText());
                    } catch (NumberFormatException nfe) {
                        int8949 = letter2num(txt8949.getText(), "Form 8949 Version Indicator");
                        if (int8949 == -1) {
                            return;
                        }
                    }
                } else {
                    txt8949.setText("");
                }
            }

            // txtTerm is enabled only once the user has been sent to frmVarious to name a term
            // column.
            if (txtTerm.isEnabled()) {
                try {
                    intTerm = Integer.parseInt(txtTerm.getText());
                } catch (NumberFormatException nfe) {
                    intTerm = letter2num(txtTerm.getText(), "Short/Long-term Indicator");
                    if (intTerm == -1) {
                        return;
                    }
                }
            }

            //Check for too many rows indicated in the trial version:
            if ((intTrialVersion > 0) && (Math.abs(intERow - intSRow) > 1)) {
                // Any positive intTrialVersion limits the run to the start row and the one after
                // it. Example: start 2, end 50 becomes end 3.
                int intTmp = intSRow + 1;
                JOptionPane.showMessageDialog(this, "The trial version is limited to only 2 transactions, just so you can see how it\nworks.  Only data up to row "
                        + intTmp + " will be processed.  To purchase the full verison with\nan unlimited number of transactions, visit www.txfconverter.example.");
                intERow = intSRow + 1;
            }

            //Check for duplicates:
            if ((intQuantity == intBuyDate) | (intQuantity == intSellDate) | (intQuantity == intBAmount)
                    | (intQuantity == intSAmount) | (intDesc == intBuyDate) | (intDesc == intSellDate)
                    | (intDesc == intBAmount) | (intDesc == intSAmount) | (intBuyDate == intSellDate)
                    | (intBuyDate == intBAmount) | (intBuyDate == intSAmount) | (intSellDate == intBAmount)
                    | (intSellDate == intSAmount) | (intBAmount == intSAmount)) {

                // The seven main columns must all differ.
                JOptionPane.showMessageDialog(this, "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Quantity and Description may share a column only after this confirmation, which then
            // drops the Quantity column. A result of 1 is NO.
            if (intQuantity == intDesc) {
                int intTmp = JOptionPane.showConfirmDialog(this, "Warning! You have selected the same column for the Quantity and the Description.\nThe only reason to do this is if your description column already contains quantity\ninformation.  Are you sure you want to continue?", "Warning!", JOptionPane.YES_NO_OPTION);
                if (intTmp == 1) {
                    return;
                } else {
                    txtQuantity.setText("");
                    intQuantity = -1;
                }
            }

            if (txtGain.getText().compareTo("") != 0) {
                if (((intGain == intQuantity) | (intGain == intDesc) | (intGain == intBuyDate) | (intGain == intSellDate)
                        | (intGain == intBAmount) | (intGain == intSAmount) | (intGain == intQuantity)) == true) {
                    JOptionPane.showMessageDialog(this, "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            if (txtWash.getText().compareTo("") != 0) {
                if (((intWLAmount == intQuantity) | (intWLAmount == intDesc) | (intWLAmount == intBuyDate) | (intWLAmount == intSellDate)
                        | (intWLAmount == intBAmount) | (intWLAmount == intSAmount) | (intWLAmount == intQuantity) | (intWLAmount == intGain)) == true) {
                    JOptionPane.showMessageDialog(this, "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            if (txtTerm.isEnabled()) {
                if (((intTerm == intDesc) | (intTerm == intBuyDate) | (intTerm == intSellDate)
                        | (intTerm == intBAmount) | (intTerm == intSAmount) | (intTerm == intQuantity)) == true) {
                    JOptionPane.showMessageDialog(this, "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                    // Disabling txtTerm makes later clicks ignore the term column until frmVarious
                    // enables it again.
                    txtTerm.setEnabled(false);
                    return;
                }
            }

            if (txt8949.getText().compareTo("") != 0) {
                if (((int8949 == intQuantity) | (int8949 == intDesc) | (int8949 == intBuyDate) | (int8949 == intSellDate)
                        | (int8949 == intBAmount) | (int8949 == intSAmount) | (int8949 == intQuantity) | (int8949 == intGain)) == true) {
                    JOptionPane.showMessageDialog(this, "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            //Check to make sure we got a valid filename for the CSV files
            if (strFileIn.equals("")) {

                //Browse for the input file (CSV format only):
                JFileChooser chooser1 = new JFileChooser();
                // The choosers run only on the first pass; later passes keep the chosen files.
                chooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
                class CSVFileFilter extends FileFilter {

                    @Override
                    public boolean accept(File f) {
                        return f.isDirectory() || (f.getName().toLowerCase().endsWith(".csv"));
                    }

                    @Override
                    public String getDescription() {
                        return "Comma Separated Variable (.CSV)";
                    }
                }

                chooser1.setFileFilter(new CSVFileFilter());
                chooser1.setDialogTitle("Open the CSV file...");
                int returnVal = chooser1.showOpenDialog(this);
                if (returnVal != JFileChooser.APPROVE_OPTION) {
                    return;
                }

                File FileIn = chooser1.getSelectedFile();
                strFileIn = FileIn.toString();

                if (strFileIn.equals("")) {
                    return;
                }

                JFileChooser chooser2 = new JFileChooser(FileIn.getPath());
                chooser2.setFileSelectionMode(JFileChooser.FILES_ONLY);
                class TXFFileFilter extends FileFilter {

                    @Override
                    public boolean accept(File f) {
                        return f.isDirectory() || (f.getName().toLowerCase().endsWith(".txf"));
                    }

                    @Override
                    public String getDescription() {
                        return "TAX EXCHANGE FORMAT (.TXF)";
                    }
                }

                chooser2.setFileFilter(new TXFFileFilter());
                chooser2.setDialogTitle("Select a file name for the TXF file...");
                // The suggested file name uses the previous calendar year.
                int intYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
                File tmpFile = new File("taxfile_" + Integer.toString(intYear) + ".txf");
                chooser2.setSelectedFile(tmpFile);
                int returnVal2 = chooser2.showSaveDialog(this);
                if (returnVal2 != JFileChooser.APPROVE_OPTION) {
                    return;
                }

                File FileOut = chooser2.getSelectedFile();
                strFileOut = FileOut.toString();
            }

            // With a positive intTrialVersion, wash and consolidation are both turned off before
            // they are used.
            if ((intTrialVersion > 0) && ((chkWash.isSelected()) || (chkCombine.isSelected()))
                    && (intDoneCombine == 0)) {
                int intTmp = intSRow + 1;
                JOptionPane.showMessageDialog(this, "The wash sale & consolidation options are not available in the trial versioin.\nTo purchase the full verison visit www.txfconverter.example.");
                chkWash.setSelected(false);
                chkCombine.setSelected(false);
            }

            //Consolidate the trades first, if requested
            if ((chkCombine.isSelected()) && (intDoneCombine == 0)) {
                // cmbNoCombine is read at the index of the selected broker, so its items must stay
                // in the same order as cmbBrokers. An item "1" marks a broker without
                // consolidation support.
                if (cmbNoCombine.getItemAt(cmbBrokers.getSelectedIndex()).toString().equals("1") == false) {
                    Integer intIndex = strFileIn.lastIndexOf(".");
                    // Example: "trades.csv" becomes "trades_combined.csv" beside the input.
                    // CombineDaily returning 0 ends the handler without generating.
                    strFileC = strFileIn.substring(0, intIndex.intValue()) + "_combined.csv";
                    intReturnValue = 0;
                    intReturnValue = CombineDaily(strFileIn, strFileC, "combined");
                    if (intReturnValue == 0) {
                        return;
                    }
                    strFileIn = strFileC;
                    intDoneCombine = 1;
                } else {
                    JOptionPane.showMessageDialog(this, "Notice! The consolidation option is not available for this broker.  For more\ninformation, send an email to support@txfconverter.example.", "Notice!", JOptionPane.INFORMATION_MESSAGE);
                    chkCombine.setSelected(false);
                    chkVarious.setSelected(false);
                    intDoneCombine = 2;
                }
            } else {
                intDoneCombine = 2;
            }

            // intDoneCombine is 0 before consolidation and 1 on the pass that wrote the combined
            // file. It is 2 once consolidation is done, declined or not requested. A value of 1
            // skips everything below for that pass; the next pass sees a nonzero value, takes the
            // else branch, sets 2 and goes on with the combined file. intDoneWash follows the same
            // scheme.
            if (intDoneCombine >= 2) {

                //Then adjust for wash sales, if requested
                if ((chkWash.isSelected()) && (intDoneWash == 0)) {
                    // cmbWashed is indexed by the selected broker the same way; "1" means no wash
                    // adjustment for that broker.
                    if (cmbWashed.getItemAt(cmbBrokers.getSelectedIndex()).toString().equals("1")) {
                        JOptionPane.showMessageDialog(this, "Notice! The wash sale adjustment option is not available for this broker.  This\nis either because the broker already adjusts for wash sales, or because there are\nformat conflicts with this broker's data. For more information, send an email to\nsupport@txfconverter.example.", "Notice!", JOptionPane.INFORMATION_MESSAGE);
                        chkWash.setSelected(false);
                        intDoneWash = 2;
                    } else if (txtWash.getText().compareTo("") == 0) {
                        // The wash adjustment runs only when no Disallowed Loss column is given,
                        // since a given column means the file already carries the adjustment.
                        Integer intIndex = strFileIn.lastIndexOf(".");
                        strFileC = strFileIn.substring(0, intIndex.intValue()) + "_washadj.csv";
                        intReturnValue = 0;
                        intReturnValue = CombineDaily(strFileIn, strFileC, "washadj");
                        if (intReturnValue == 0) {
                            return;
                        }
                        strFileIn = strFileC;
                        intDoneWash = 1;
                    } else {
                        JOptionPane.showMessageDialog(this, "Notice! You have indicated that there is a Disallowed Loss column for wash sales\nin your file.  This would imply that your broker has already adjusted for wash\nsales, so the wash sale calculation option will be skipped.  For more information,\nsend an email to support@txfconverter.example.", "Notice!", JOptionPane.INFORMATION_MESSAGE);
                        chkWash.setSelected(false);
                        intDoneWash = 2;
                    }
                } else {
                    intDoneWash = 2;
                }

                // Generation starts only on a pass where intDoneWash is already 2. Example: with
                // both options on, pass one writes trades_combined.csv, pass two writes
                // trades_combined_washadj.csv, and pass three generates from that file.
                if (intDoneWash >= 2) {

                    //Write to the file; leaving this block early re-runs the loop after a dialog
                    generate: {
                    try {
                        FileReader filereader = new FileReader(strFileIn);

                        BufferedReader bufferedreader = new BufferedReader(filereader);

                        int i;
                        // The start row is a 1-based file line: start row 2 skips one line.
                        for (i = 1; i < intSRow; i++) {
                            bufferedreader.readLine();
                        }

                        // Opened only after the input is open and positioned. FileWriter truncates
                        // an existing file.
                        FileWriter filewriter = new FileWriter(strFileOut);

                        // Header: the format version, an "A" program line, "D" with today's date
                        // as MM/dd/yyyy, then "^".
                        PrintWriter printwriter = new PrintWriter(filewriter);

                        //Write the file headers
                        printwriter.println(strTXFVer);
                        printwriter.println("ATxfConverter");
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        String strNow = sdf.format(cal.getTime());
                        printwriter.println("D" + strNow);

                        printwriter.println("^"); //end of header

                        for (i = intSRow; i <= intERow; i++) {
                            // ready() returning false is taken as the end of input; the records
                            // written so far are still completed and saved.
                            if (bufferedreader.ready() == false) {
                                JOptionPane.showMessageDialog(this, "WARNING! Your input file does not appear to have as many rows as you have indicated\nin the \"Ending Row\" input box.  The program will proceed with the TXF generation,\nbut you may want to verify the ending row number and then re-run this program.", "Row number mismatch...", JOptionPane.WARNING_MESSAGE);
                                break;
                            }

                            String strTmp = bufferedreader.readLine();
                            // The appended comma, together with the limit -1 on split, always
                            // yields one trailing empty element. Example: "a,b" becomes "a,b," and
                            // splits into ["a", "b", ""].
                            strTmp += ",";    // to avoid out of bound error..

                            String[] strTmpArray = strTmp.split (",", -1);

                            //Go through the array and see if any legitimate commas (i.e. within a quote field) have
                            //messed up the string splitters:
                            int j;
                            // A field that opens with a quote but does not close with one was cut
                            // at an embedded comma. The following pieces are joined back into it
                            // and the array is shifted left. The embedded commas are dropped, not
                            // restored. Example: "\"AB, CD\",10" splits into ["\"AB", " CD\"",
                            // "10", ""]; after merging, element 0 is "\"AB CD\"" and element 1 is
                            // "10". The array keeps its length, and the slots freed at the end
                            // repeat the last element.
                            for (j=0; j < strTmpArray.length; j++ ) {

                                if (strTmpArray[j].indexOf("\"") == 0){
                                    if (strTmpArray[j].lastIndexOf("\"") != (strTmpArray[j].length() - 1)) {
                                        // Pieces with no quote are concatenated into element j+1
                                        // until it contains the closing quote.
                                        while (strTmpArray[j+1].indexOf("\"") < 0) {
                                            strTmpArray[j+1] = strTmpArray[j+1] + strTmpArray[j+2];
                                            for (int k = j+2; k < (strTmpArray.length - 1); k++) {
                                                strTmpArray[k] = strTmpArray[k+1];
                                            }
                                        }
                                        //We have split the last quote field - now strTmpArray[j+1] contains everything
                                        //up to and including the closing quote mark, which needs to be removed from this
                                        //field (and appended to the preceeding element:
                                        String tmp1 = strTmpArray[j+1].substring(0, strTmpArray[j+1].indexOf("\"") + 1);
                                        // When the closing quote is the last character of the
                                        // piece, this leaves an empty string, and the shift below
                                        // removes that slot.
                                        strTmpArray[j+1] = strTmpArray[j+1].substring(strTmpArray[j+1].indexOf("\""), (strTmpArray[j+1].length()) - 1);
                                        if (strTmpArray[j+1].equals("")) {
                                            for (int k = j+1; k < (strTmpArray.length - 1); k++) {
                                                strTmpArray[k] = strTmpArray[k+1];
                                            }
                                        }
                                        strTmpArray[j] = strTmpArray[j] + tmp1;
                                    }
                                }
                            }

                            //Check for top/bottom lines, collapse all quotes and commas
                            if (strTmpArray.length > 2) {

                                // Column numbers are 1-based, so index 0 is the first CSV field.
                                // Rows with fewer than three fields, such as blank lines (["",
                                // ""]), produce no record. A selected column past the end of the
                                // row throws, and the general catch reports it; only the wash and
                                // 8949 columns have a length check.
                                String strDesc = strTmpArray[intDesc - 1].replace("\"", "");
                                String strBuyDate = strTmpArray[intBuyDate - 1].replace("\"", "");
                                // Dashes become slashes before the dates reach new Date(String).
                                // Values starting with "var" are kept as written because they are
                                // matched as text later.
                                if (strBuyDate.toLowerCase().startsWith("var") == false) {
                                    strBuyDate = strBuyDate.replace("-", "/");
                                }
                                String strSellDate = strTmpArray[intSellDate - 1].replace("\"", "");
                                if (strSellDate.toLowerCase().startsWith("var") == false) {
                                    strSellDate = strSellDate.replace("-", "/");
                                }
                                // Example: "\"($12.50)\"" becomes "-12.50": quotes and dollar sign
                                // are removed, the opening parenthesis turns into a minus and the
                                // closing one is dropped. The gain, disallowed loss and 8949 cells
                                // get the same clean-up.
                                String strBAmount = strTmpArray[intBAmount - 1].replace("\"", "");
                                strBAmount = strBAmount.replace("$", "");
                                strBAmount = strBAmount.replace("(", "-");
                                strBAmount = strBAmount.replace(")", "");
                                strBAmount = strBAmount.trim();
                                String strSAmount = strTmpArray[intSAmount - 1].replace("\"", "");
                                strSAmount = strSAmount.replace("$", "");
                                strSAmount = strSAmount.replace("(", "-");
                                strSAmount = strSAmount.replace(")", "");
                                strSAmount = strSAmount.trim();
                                String strQuantity = "";
                                // intQuantity is -1 when no Quantity column is set, or after the
                                // user accepted sharing the Description column.
                                if (intQuantity > 0) {
                                    strQuantity = strTmpArray[intQuantity - 1].replace("\"", "");
                                } else {
                                    strQuantity = "";
                                }

                                String strGain = "";
                                if (txtGain.getText().compareTo("") != 0) {
                                    strGain = strTmpArray[intGain - 1].replace("\"", "");
                                    strGain = strGain.replace("$", "");
                                    strGain = strGain.replace("(", "-");
                                    strGain = strGain.replace(")", "");
                                    strGain = strGain.trim();
                                }

                                String strWLAmount = "";
                                if ((txtWash.getText().compareTo("") != 0) && (strTmpArray.length >= intWLAmount)) {
                                    strWLAmount = strTmpArray[intWLAmount - 1].replace("\"", "");
                                    strWLAmount = strWLAmount.replace("$", "");
                                    strWLAmount = strWLAmount.replace("(", "-");
                                    strWLAmount = strWLAmount.replace(")", "");
                                    strWLAmount = strWLAmount.trim();
                                }

                                String str8949 = "";
                                if ((txt8949.getText().compareTo("") != 0) && (strTmpArray.length >= int8949)) {
                                    str8949 = strTmpArray[int8949 - 1].replace("\"", "");
                                    str8949 = str8949.replace("$", "");
                                    str8949 = str8949.replace("(", "-");
                                    str8949 = str8949.replace(")", "");
                                    str8949 = str8949.trim();
                                }

                                String strTerm = "";
                                if (txtTerm.isEnabled()) {
                                    strTerm = strTmpArray[intTerm - 1].replace("\"", "");
                                }

                                //Skip the header row, if it exists
                                if ((i == intSRow) && ((strBAmount.toLowerCase().contains("cost")) | (strBAmount.toLowerCase().contains("amount")) | (strBAmount.toLowerCase().contains("price")))) {
                                    // Only a first row whose Cost cell contains "cost", "amount"
                                    // or "price" counts as a header. Raising intSRow to the next
                                    // row makes that row face the same test, so consecutive header
                                    // rows are all skipped. No record is written for them.
                                    intSRow++;

                                    //Skip the total row, if it exists:
                                } else if ((i == intERow) && ((strBAmount.toLowerCase().contains("total")) | (strSAmount.toLowerCase().contains("total")) | (strDesc.toLowerCase().contains("total")) | (strBuyDate.toLowerCase().contains("total")) | (strSellDate.toLowerCase().contains("total")))) {
                                    // A last row that mentions "total" in cost, proceeds,
                                    // description or a date is skipped. Since i already equals
                                    // intERow, lowering intERow just ends the loop.
                                    intERow--;

                                    //Clean/Skip up some of the returns from Merrill Lynch and E*trade...
                                } else if ((strDesc.trim().equals("")) & (strBuyDate.trim().equals("")) & (strSellDate.trim().equals("")) & (strBAmount.trim().equals("")) & (strSAmount.trim().equals(""))) {
                                    //skip the garbage rows

                                } else {

                                    // A "Detail" marker in a date column makes this row's
                                    // description the group description (strWachoviaDesc) for the
                                    // rows below. Those rows may then have an empty Description,
                                    // Buy Date or Sell Date without the empty-cell error.
                                    if ((strBuyDate.equals("Detail")) | (strSellDate.equals("Detail"))) {
                                        strWachoviaDesc = strDesc;
                                    } else {
                                        // Any row with its own description ends the group, except
                                        // for the broker handled just below, which manages the
                                        // group itself.
                                        if ((strWachoviaDesc.compareTo("") != 0) & (strDesc.compareTo("") != 0) & (cmbBrokers.getSelectedItem().equals("Morgan Stanley") == false)) {
                                            strWachoviaDesc = "";
                                        }

                                        // For this broker, "gain/loss total" rows are dropped. Any
                                        // other non-empty description except "fiduciary services"
                                        // is a security heading: its first line becomes the group
                                        // description and the row yields no record. "Long"/"Short"
                                        // tags are removed from the buy date, and only the last
                                        // line of the cost and gain cells is kept.
                                        if (cmbBrokers.getSelectedItem().equals("Morgan Stanley")) {
                                            if (strDesc.toLowerCase().contains("gain/loss total")) {
                                                continue;
                                            }
                                            if ((strDesc.compareTo("") != 0) & (strDesc.toLowerCase().compareTo("fiduciary services") != 0)) {
                                                String[] strMSTmpA = strDesc.trim().split("\n", -1);
                                                strWachoviaDesc = strMSTmpA[0];
                                                continue;
                                            } else if ((strWachoviaDesc.compareTo("") != 0) & (strDesc.toLowerCase().compareTo("fiduciary services") != 0)) {
                                                strWachoviaDesc = "";
                                            }
                                            String strMSTmp;
                                            strMSTmp = strBuyDate;
                                            strBuyDate = strMSTmp.replace("Long", "");
                                            strMSTmp = strBuyDate;
                                            strBuyDate = strMSTmp.replace("Short", "");
                                            strBuyDate = strBuyDate.trim();

                                            String[] strMSTmpB = strBAmount.trim().split("\n", -1);
                                            strBAmount = strMSTmpB[strMSTmpB.length - 1];
                                            strMSTmpB = strGain.trim().split("\n", -1);
                                            strGain = strMSTmpB[strMSTmpB.length - 1];
                                        }

                                        //handle empty buy/sell date or amount entries - typically wash sales
                                        if ((strBAmount.equals("")) && (intIBWash != 1)) {
                                            // Empty amounts are usually wash-sale rows, and only
                                            // the first matching case of this chain is fixed up
                                            // for a row. With a gain column and both cost and
                                            // proceeds empty, the cost becomes the negated gain:
                                            // gain -150 gives cost "150.0" and proceeds "0.00".
                                            // With an empty gain cell, the cost becomes "0.00" and
                                            // the row is listed for the empty-cell notice. An
                                            // empty cost in any other combination stays empty and
                                            // later fails to parse as a number. While intIBWash is
                                            // 1, the empty-cost and empty-proceeds cases are
                                            // passed over.
                                            if ((strSAmount.equals("")) && (txtGain.getText().compareTo("") != 0)) {
                                                if (strGain.compareTo("") != 0) {
                                                    strEmptyCostProceeds += String.valueOf(i) + ",";
                                                    strBAmount = Double.toString((-1.00) * (Double.parseDouble(strGain)));
                                                    strSAmount = "0.00";
                                                } else { //no gain/loss information
                                                    strEmptyWarning += String.valueOf(i) + ",";
                                                    strBAmount = "0.00";
                                                }
                                            }
                                        } else if ((strBAmount.equals("N/A")) | (strBAmount.equals("n/a"))) {
                                            strNAWarning += String.valueOf(i) + ",";
                                            strBAmount = "0.00";
                                        } else if ((strSAmount.equals("")) && (intIBWash != 1)) {
                                            strEmptyWarning += String.valueOf(i) + ",";
                                            strSAmount = "0.00";
                                        } else if ((strSAmount.equals("N/A")) | (strSAmount.equals("n/a"))) {
                                            strNAWarning += String.valueOf(i) + ",";
                                            strSAmount = "0.00";
                                        } else if (((Float.parseFloat(strBAmount) == 0) & (Float.parseFloat(strSAmount) == 0))
                                                && (txtGain.getText().compareTo("") != 0) && (Math.abs(Float.parseFloat(strGain)) > 0)) {
                                            // Zero cost and zero proceeds with a nonzero gain also
                                            // get the negated gain as cost. Example: gain -80
                                            // gives cost "80.0", so proceeds minus cost still
                                            // equals the gain. intZeroCostWash triggers the
                                            // matching notice after the run.
                                            intZeroCostWash = 1;
                                            strBAmount = Double.toString((-1.00) * (Double.parseDouble(strGain)));
                                        }

                                        if ((txtWash.getText().equals("") == false) && (strWLAmount.toLowerCase().equals("n/a"))) {
                                            strNAWarning += String.valueOf(i) + ",";
                                            strWLAmount = "0";
                                        }

                                        //Handle expired options:
                                        if (strBAmount.toLowerCase().trim().equals("expired")) {
                                            // "expired" in the cost, or else in the proceeds,
                                            // becomes zero; only one of the two is changed per
                                            // row.
                                            strBAmount = "0.00";
                                        } else if (strSAmount.toLowerCase().trim().equals("expired")) {
                                            strSAmount = "0.00";
                                        }

                                        //Fill in the dates if it's a consecutive wash sale
                                        if ((strBAmount.compareTo("") != 0) & (strSAmount.compareTo("") != 0)) {
                                            // Two kinds of row count as a wash-sale follow-up of
                                            // the previous row. One has sell date "Wash Sale" and
                                            // no description or buy date. The other has zero cost,
                                            // positive proceeds and no description or dates, and
                                            // applies only when the previous sell date is on or
                                            // before the previous buy date. Such a row gets the
                                            // previous description plus " (Wash Sale)" and skips
                                            // the empty-cell check. Any other row with a
                                            // description and neither date "Wash Sale" clears
                                            // strWashDesc.
                                            if ((strSellDate.equalsIgnoreCase("Wash Sale")) & (strDesc.equals("")) & (strBuyDate.equals(""))) {
                                                strWashDesc = strDescLast + " (Wash Sale)";
                                                SkipEmptyCheck = 1;
                                            } else if ((Float.parseFloat(strBAmount) == 0.00) & (Float.parseFloat(strSAmount) > 0)
                                                    & (strSellDate.equals("")) & (strDesc.equals("")) & (strBuyDate.equals(""))) {
                                                Date dB = new Date();
                                                Date dS = new Date();
                                                try {
                                                    dB = new Date(strBuyDateLast);
                                                    dS = new Date(strSellDateLast);
                                                    Calendar c1 = Calendar.getInstance();
                                                    Calendar c2 = Calendar.getInstance();
                                                    c1.setTime(dB);
                                                    c2.setTime(dS);
                                                    if (c2.before(c1) | c2.equals(c1)) {
                                                        strWashDesc = strDescLast + " (Wash Sale)";
                                                        SkipEmptyCheck = 1;
                                                    }
                                                } catch (IllegalArgumentException iae) {
                                                    JOptionPane.showMessageDialog(this, "Error! One or both of your dates appears to be invalid on row " + i + ".\nFix this row, and any others like it, and then try again. You might \nconsider reformatting both date columns to a \"MM/DD/YYYY\" format. If you still get this \nerror, email me your CSV file to support@txfconverter.example (remove any account numbers\nor sensitive info first) and I'll run it through the debugger.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                    filereader.close();
                                                    filewriter.close();
                                                    System.exit(0);
                                                }
                                            } else if (((strSellDate.compareTo("Wash Sale") != 0) & (strDesc.compareTo("") != 0) & (strBuyDate.compareTo("Wash Sale") != 0)) == true) {
                                                strWashDesc = "";
                                            }
                                        }

                                        // This must come after the wash-sale test above, which
                                        // reads the previous row's description.
                                        strDescLast = strDesc;

                                        // These subtotal and adjustment rows are dropped before
                                        // any record text is written.
                                        if ((strSellDate.equals("Total for Security")) & (strDesc.equals("")) & (strBuyDate.equals(""))) {
                                            continue;
                                        }
                                        if ((strSellDate.equals("Proceeds Adjustment")) & (strBuyDate.equals(""))) {
                                            continue;
                                        }
                                        if ((strBuyDate.trim().equals("Total:")) & (strSellDate.equals("")) & (strDesc.equals(""))) {
                                            continue;
                                        }

                                        //Figure out if we need to convert the sell to a buy (i.e. short sales for Chase data)
                                        if (((cmbBrokers.getSelectedItem().equals("Chase")) |
                                                (cmbBrokers.getSelectedItem().equals("National Financial Services"))) &&
                                                (strBuyDate.trim().equals("")) & (strSellDate.equals("") == false) & (Float.parseFloat(strSAmount) == 0.00)) {

                                            // For these two brokers, a row with no buy date, a
                                            // sell date and zero proceeds is a short-sale line.
                                            // With a negative cost the sell date doubles as the
                                            // buy date. With zero cost and a positive gain, the
                                            // cost also becomes the negated gain.
                                            if (Float.parseFloat(strBAmount) < 0.00) {
                                                strBuyDate = strSellDate;
                                            } else if (((Float.parseFloat(strBAmount) == 0) & (Float.parseFloat(strGain) > 0)) == true) {
                                                strBAmount = Double.toString((-1.00) * (Double.parseDouble(strGain)));
                                                strBuyDate = strSellDate;
                                                intZeroCostWash = 1;
                                            }
                                        }

                                        //For Weatherstone data:
                                        if (cmbBrokers.getSelectedItem().equals("Weatherstone")) {
                                            // For this broker, total rows clear the carried
                                            // description and rows with a description but no dates
                                            // set it; neither yields a record. The carried text
                                            // reaches the P line only when a Quantity column is
                                            // set.
                                            if ((strDesc.toLowerCase().contains("short term total:")) | (strDesc.toLowerCase().contains("long term total:"))) {
                                                strWeatherstoneDesc = "";
                                                continue;
                                            } else if ((strDesc.equals("") == false) & (strBuyDate.equals("")) & (strSellDate.equals(""))) {
                                                strWeatherstoneDesc = strDesc;
                                                continue;
                                            }
                                        }

                                        //For Interactive Brokers, remember a wash sale adjustment row and its description:
                                        if ((cmbBrokers.getSelectedItem().equals("Interactive Brokers")) && (strDesc.toLowerCase().contains("(wash sale adj)") == false) && (strDesc.toLowerCase().contains("wash sale adj") == true)) {

                                            // The test needs "wash sale adj" without parentheses.
                                            // substring(3) drops the first three characters to
                                            // form the P line text. intIBWash stays 1 until that
                                            // text is written, which happens only when no Quantity
                                            // column is set. Until then the empty-amount fix-ups
                                            // above and the cost-sign rule below are skipped.
                                            strIBWashBuyDate = strBuyDate;
                                            strIBWashSellDate = strSellDate;
                                            strIBWashBAmount = strBAmount;
                                            strIBWashSAmount = strSAmount;
                                            intIBWash = 1;
                                            strIBWash = strDesc.substring(3);

                                            strBuyDate = strIBWashBuyDate;
                                            strSellDate = strIBWashSellDate;
                                            strBAmount = strIBWashBAmount;
                                            strSAmount = strIBWashSAmount;

                                        }

                                        //Make sure the entry is not just a disclaimer type line:
                                        if (((strDesc.toLowerCase().contains("versus purchase")) | (strDesc.toLowerCase().contains("re-purchased on"))) == false) {
                                            // Rows whose description contains "versus purchase" or
                                            // "re-purchased on" produce no record. For this
                                            // broker, with consolidation off, column 6 is read as
                                            // the order type whatever columns were selected, so
                                            // its rows need at least six fields. A "BC" order not
                                            // marked "(Fixed)" is a short sale listed open-first,
                                            // so its dates and amounts are swapped and made
                                            // positive. Example: buy date D1 with cost -900 and
                                            // sell date D2 with proceeds 1000 become buy date D2,
                                            // cost "1000.0", sell date D1, proceeds "900.0". The
                                            // quantity is made positive too, which needs a numeric
                                            // quantity.
                                            if (cmbBrokers.getSelectedItem().equals("E*trade") & (chkCombine.isSelected() == false)) {
                                                int intETOrderType = 6;
                                                String strOrder = strTmpArray[intETOrderType-1].replace("\"", "");
                                                if ((strOrder.indexOf("BC") >= 0) & (strOrder.indexOf("(Fixed)") < 0)) {

                                                    // Shows the notice once per click, since the flag
                                                    // survives loop passes.
                                                    if (intFixEtradeHeaders == 0) {
                                                        JOptionPane.showMessageDialog(this, "Note: The Etrade data lists the 'Open' and 'Close' transactions, rather than the\n'Buy' and 'Sell' transactions, so your short-sale transactions would be in the\nwrong order. The short-sale transactions have a 'BC' (Buy to Close) in the Order\ncolumn.  These transactions will be automatically re-ordered in the TXF file.", "Short Sales...", JOptionPane.INFORMATION_MESSAGE);
                                                        intFixEtradeHeaders = 1;
                                                    }

                                                    //re-order the date and amounts
                                                    String strETBDate = strSellDate;
                                                    String strETBAmount = strSAmount;
                                                    String strETSDate = strBuyDate;
                                                    String strETSAmount = strBAmount;

                                                    strBuyDate = strETBDate;
                                                    strBAmount = Double.toString(Math.abs(Double.parseDouble(strETBAmount)));
                                                    strSellDate = strETSDate;
                                                    strSAmount = Double.toString(Math.abs(Double.parseDouble(strETSAmount)));
                                                    strQuantity = Double.toString(Math.abs(Double.parseDouble(strQuantity)));

                                                }
                                            }

                                            if (cmbBrokers.getSelectedItem().equals("Wells Fargo")) { //Get rid of the trailing "nc" marker on dates, where necessary

                                                String strDate = strBuyDate;
                                                strBuyDate = strDate.replace(" \u00a0nc", "");
                                                strBuyDate = strBuyDate.trim();
                                                strDate = strSellDate;
                                                strSellDate = strDate.replace("  nc", "");
                                                strSellDate = strSellDate.trim();
                                            }

                                            // Skipped for wash follow-up rows; the flag is cleared
                                            // right after, ready for the next row. An empty
                                            // Description or date is tolerated only while a group
                                            // description is active. These errors close both files
                                            // and end the application.
                                            if (SkipEmptyCheck == 0) {
                                                if (((strDesc.equals("")) || (strBuyDate.equals("")) || (strSellDate.equals(""))) && (strWachoviaDesc.equals(""))) {
                                                    JOptionPane.showMessageDialog(this, "Error! The program encountered an empty cell at row " + i + ".  Please fix this cell and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                    filereader.close();
                                                    filewriter.close();
                                                    System.exit(0);
                                                }
                                                if ((txtQuantity.getText().compareTo("") != 0) && strQuantity.equals("")) {
                                                    JOptionPane.showMessageDialog(this, "Error! The program encountered an empty cell at row " + i + ".  Please fix this cell and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                    filereader.close();
                                                    filewriter.close();
                                                    System.exit(0);
                                                }
                                                if ((txt8949.getText().compareTo("") != 0) && str8949.trim().equals("")) {
                                                    //a blank 8949 indicator is not treated as an error
                                                    int intBlank8949 = 1;
                                                }
                                            }

                                            SkipEmptyCheck = 0;

                                            // Any parse failure in this block ends the application
                                            // after the message.
                                            try {
                                                //make sure the amounts are numbers
                                                Double.valueOf(Double.parseDouble(strBAmount));
                                                Double.valueOf(Double.parseDouble(strSAmount));

                                                // The disallowed loss must be numeric when present.
                                                // For the first broker a negative value, and for the
                                                // second a positive one, is moved into the cost.
                                                // Example: cost 1000 with -200 gives cost "1200.0"
                                                // and a disallowed loss of 0. Whatever remains is
                                                // written as an absolute value.
                                                if ((txtWash.getText().compareTo("") != 0) && (strWLAmount.compareTo("") != 0)) {
                                                    Double.valueOf(Double.parseDouble(strWLAmount));
                                                    strTmpGain = Double.toString(Double.parseDouble(strSAmount) - Double.parseDouble(strBAmount));

                                                    if (cmbBrokers.getSelectedItem().equals("Interactive Brokers")) {
                                                        if ((Double.parseDouble(strWLAmount)) < 0.00) {
                                                            strBAmount = Double.toString(Double.parseDouble(strBAmount) + Math.abs(Double.parseDouble(strWLAmount)));
                                                            strWLAmount = "0";
                                                            intWLCostIncrease = 1;
                                                        }
                                                    } else if (cmbBrokers.getSelectedItem().equals("Wells Fargo")) {
                                                        if ((Double.parseDouble(strWLAmount)) > 0.00) {
                                                            strBAmount = Double.toString(Double.parseDouble(strBAmount) + Math.abs(Double.parseDouble(strWLAmount)));
                                                            strWLAmount = "0";
                                                            intWLCostIncrease = -1;
                                                        }
                                                    }

                                                    strWLAmount = Double.toString(Math.abs(Double.parseDouble(strWLAmount)));
                                                }

                                                //handle zero proceeds, and fill in the gain/loss amount
                                                if ((Double.parseDouble(strSAmount) == 0) && (Double.parseDouble(strBAmount) < 0)) {
                                                    // Zero proceeds with a negative cost: the negated
                                                    // cost plus any existing disallowed loss becomes the
                                                    // disallowed loss, and both amounts become zero.
                                                    // Example: cost -75 with no disallowed loss gives
                                                    // "75.0", cost "0" and proceeds "0". Without a wash
                                                    // column, intAddWLAmount makes the writer emit that
                                                    // amount, and it stays set for the rest of the run.
                                                    if (txtWash.getText().compareTo("") == 0) { //no existing disallowed loss, so add it:
                                                        intAddWLAmount = 1;
                                                    }
                                                    if (strWLAmount.equals("")) {
                                                        strWLAmount = "0.0";
                                                    }
                                                    strWLAmount = Double.toString(round2((-1) * (Double.parseDouble(strBAmount)) + Double.parseDouble(strWLAmount)));
                                                    strBAmount = "0";
                                                    strSAmount = "0";
                                                    if (txtGain.getText().compareTo("") == 0) {
                                                        strGain = "0";
                                                    }
                                                }

                                            } catch (Exception e) {
                                                JOptionPane.showMessageDialog(this, "Error! The program encountered an invalid value in the Cost, Proceeds, or\nDisallowed Loss column at row " + i + ".  Please fix this cell and then try again.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                filereader.close();
                                                filewriter.close();
                                                System.exit(0);
                                            }

                                            // for Merrill Lynch, make a negative cost positive when the proceeds are positive
                                            if ((cmbBrokers.getSelectedItem().equals("Merrill Lynch")) && ((Double.parseDouble(strBAmount) < 0) & (Double.parseDouble(strSAmount) > 0) & (intIBWash == 0))) {
                                                // For this broker, a negative cost with positive
                                                // proceeds has every minus sign removed.
                                                strBAmount = strBAmount.replace("-", "");
                                            }

                                            //Skip trades dated after the tax year
                                            if (chkWash.isSelected()) {
                                                // This applies only with the wash option. Trades
                                                // whose years fall after txtYear produce no record
                                                // and set the notice flag. A "var..." buy date is
                                                // not parsed, and its year is not compared. For a
                                                // negative cost with zero proceeds both years must
                                                // be later; otherwise either year being later is
                                                // enough.
                                                Calendar cal1 = Calendar.getInstance();
                                                Calendar cal2 = Calendar.getInstance();
                                                if (strBuyDate.toLowerCase().startsWith("var") == false) {
                                                    Date datBuyw = new Date(strBuyDate);
                                                    cal1.setTime(datBuyw);
                                                }

                                                Date datSellw = new Date(strSellDate);
                                                cal2.setTime(datSellw);
                                                if (((Double.parseDouble(strBAmount) < 0) & (Double.parseDouble(strSAmount) == 0)) == true) {
                                                    if ((strBuyDate.toLowerCase().startsWith("var") == false)
                                                            && ((cal1.get(Calendar.YEAR) > Integer.parseInt(txtYear.getText())) &
                                                            (cal2.get(Calendar.YEAR) > Integer.parseInt(txtYear.getText())))) {
                                                        intSkippedNextYear = 1;
                                                        continue;
                                                    }
                                                } else {
                                                    if ((strBuyDate.toLowerCase().startsWith("var") == false)
                                                            && (cal1.get(Calendar.YEAR) > Integer.parseInt(txtYear.getText()))) {
                                                        intSkippedNextYear = 1;
                                                        continue;
                                                    }
                                                    if (cal2.get(Calendar.YEAR) > Integer.parseInt(txtYear.getText())) {
                                                        intSkippedNextYear = 1;
                                                        continue;
                                                    }
                                                }
                                            }

                                            // With an 8949 column, each row's indicator replaces
                                            // the codes chosen in the dialog, and they stay in
                                            // force for the following rows. Matching is
                                            // case-insensitive after trimming; blank values use
                                            // the A codes.
                                            if (txt8949.getText().compareTo("") != 0) {
                                                if (str8949.trim().equals("")) {
                                                    strCodeST = "N321";
                                                    strCodeLT = "N323";
                                                } else if ((str8949.trim().toUpperCase().equals("A")) | (str8949.trim().toUpperCase().equals("COVERED")) |
                                                        (str8949.trim().toUpperCase().equals("BOXA"))) {
                                                    strCodeST = "N321";
                                                    strCodeLT = "N323";
                                                } else if ((str8949.trim().toUpperCase().equals("B")) | (str8949.trim().toUpperCase().equals("UNCOVERED")) |
                                                        (str8949.trim().toUpperCase().equals("NONCOVERED")) | (str8949.trim().toUpperCase().equals("NON-COVERED")) |
                                                        (str8949.trim().toUpperCase().equals("BOXB"))) {
                                                    strCodeST = "N711";
                                                    strCodeLT = "N713";
                                                } else if (((str8949.trim().toUpperCase().equals("C")) | (str8949.trim().toUpperCase().equals("OTHER")) |
                                                        (str8949.trim().toUpperCase().equals("BOXC"))) == false) {
                                                    // Unrecognized values default to the A codes and are
                                                    // collected once each, by exact trimmed text, for
                                                    // the warning at the end. strIndicatorWarning uses
                                                    // slots 1 to 999; slot 0 is never filled.
                                                    int intAlreadyUsed = 0;
                                                    for (j=1; j <= intIndicatorWarning; j++) {
                                                        if (strIndicatorWarning[j].equals(str8949.trim()) == true) {
                                                            intAlreadyUsed = 1;
                                                            break;
                                                        }
                                                    }
                                                    if (intAlreadyUsed == 0) {
                                                        intIndicatorWarning++;
                                                        strIndicatorWarning[intIndicatorWarning] = str8949.trim();
                                                    }
                                                    strCodeST = "N321";
                                                    strCodeLT = "N323";
                                                } else {
                                                    // C values ask for the VAR format through frmVarSL
                                                    // when neither optTaxCut1 nor optTurboTax1 is
                                                    // selected yet.
                                                    if ((optTaxCut1.isSelected() == false) && (optTurboTax1.isSelected() == false)) {
                                                        frmVarSL.setSize(410, 300);
                                                        frmVarSL.setLocationRelativeTo(null);
                                                        frmVarSL.setVisible(true);
                                                    }
                                                    if (optTurboTax1.isSelected()) {
                                                        strCodeST = "N712";
                                                        strCodeLT = "N714";
                                                    } else {
                                                        strCodeST = "N712";
                                                        strCodeLT = "N714";
                                                    }
                                                }
                                            }

                                            //Now the write the TXF output just like it were a chapter in a Dan Brown book:
                                            printwriter.println("TD");

                                            //Figure out if we're going to use various:
                                            intVarious = 0;
                                            // After "TD" the record lines follow in fixed order:
                                            // term code, "C1", "L1", "P" description, "D" buy
                                            // date, "D" sell date, "$" cost, "$" proceeds, an
                                            // optional "$" disallowed loss, and "^" to close.
                                            // Every row skip has to happen before "TD" is written.
                                            Date datBuy = new Date();
                                            Date datSell = new Date();
                                            try {
                                                if ((strBuyDate.trim().equalsIgnoreCase("VAR-S") == false) && (strBuyDate.trim().equalsIgnoreCase("VAR-L") == false)) {
                                                    if ((strBuyDate.trim().equalsIgnoreCase("Various") == false) && (strBuyDate.trim().equalsIgnoreCase("Avg") == false)) {
                                                        // A wash follow-up row is always written as
                                                        // short-term. It takes the dates of the last record
                                                        // that had both dates, not its own. If that buy date
                                                        // was a "various" value, it is reused as text.
                                                        if (strWashDesc.compareTo("") != 0) {
                                                            printwriter.println(strCodeST);
                                                            if ((strBuyDateLast.trim().equalsIgnoreCase("VAR-S")) | (strBuyDateLast.trim().equalsIgnoreCase("VAR-L"))
                                                                    | (strBuyDateLast.trim().equalsIgnoreCase("VARIOUS"))) {
                                                                intVarious = 1;
                                                                datSell = new Date(strSellDateLast);
                                                                strBuyDate = strBuyDateLast;
                                                            } else {
                                                                datBuy = new Date(strBuyDateLast);
                                                                datSell = new Date(strSellDateLast);
                                                            }
                                                        } else if (strBuyDate.trim().equalsIgnoreCase("OPEN")) {
                                                            // An "OPEN" buy date is written as short-term with
                                                            // an empty buy date field.
                                                            intVarious = 1;
                                                            printwriter.println(strCodeST);
                                                            datSell = new Date(strSellDate);
                                                            strBuyDate = "";
                                                        } else {
                                                            //calculate the holding period in days
                                                            long daysBetween = 0;
                                                            // The holding period is counted in whole days by
                                                            // stepping forward from the buy date; more than 365
                                                            // days is long-term. Example: bought March 1 and
                                                            // sold March 1 a year later gives 365 days and
                                                            // short-term with no February 29 in between, or 366
                                                            // and long-term with one. A sale on or before the
                                                            // purchase counts 0 days.
                                                            datBuy = new Date(strBuyDate);
                                                            datSell = new Date(strSellDate);
                                                            Calendar cal1 = Calendar.getInstance();
                                                            cal1.setTime(datBuy);
                                                            Calendar cal2 = Calendar.getInstance();
                                                            cal2.setTime(datSell);
                                                            Calendar date = (Calendar) cal1.clone();
                                                            while (date.before(cal2)) {
                                                                date.add(Calendar.DATE, 1);
                                                                daysBetween++;
                                                            }
                                                            if (daysBetween > 365) {
                                                                printwriter.println(strCodeLT);
                                                            } else {
                                                                printwriter.println(strCodeST);
                                                            }
                                                        }
                                                    } else if (txtTerm.isEnabled()) {
                                                        intVarious = 1;
                                                        if ((strTerm.trim().startsWith("L")) | (strTerm.trim().startsWith("l"))) {
                                                            printwriter.println(strCodeLT);
                                                            if (optTaxCut.isSelected()) {
                                                                strBuyDate = "var-l";
                                                            } else {
                                                                strBuyDate = "Various";
                                                            }
                                                        } else {
                                                            // Term values must start with S or L in either case.
                                                            // Anything else closes both files and returns
                                                            // without exiting.
                                                            if (((strTerm.trim().startsWith("S")) | (strTerm.trim().startsWith("s"))) == false) {
                                                                JOptionPane.showMessageDialog(this, "Error! The value in the short/long-term indicator column on row " + i + " is not valid. \nValid entries must start with an \"S\" for short-term, or an \"L\" for long-term.  If you're \nunsure of what to do, or have any problems at all, please send your file to \nsupport@txfconverter.example (remove any account numbers or sensitive info first) and\nI'll get back to you as soon as possible.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                                filereader.close();
                                                                filewriter.close();
                                                                return;
                                                            }
                                                            printwriter.println(strCodeST);
                                                            if (optTaxCut.isSelected()) {
                                                                strBuyDate = "var-s";
                                                            } else {
                                                                strBuyDate = "Various";
                                                            }
                                                        }
                                                        datSell = new Date(strSellDate);
                                                    } else if (optLong.isSelected()) {
                                                        intVarious = 1;
                                                        printwriter.println(strCodeLT);
                                                        if (optTaxCut.isSelected()) {
                                                            strBuyDate = "var-l";
                                                        } else {
                                                            strBuyDate = "Various";
                                                        }
                                                        datSell = new Date(strSellDate);
                                                    } else {
                                                        // Both files are closed before the dialog; the next
                                                        // pass reopens and overwrites the TXF.
                                                        if (optShort.isSelected() == false) {
                                                            //ask how to treat "various" dates, then start over
                                                            filereader.close();
                                                            filewriter.close();
                                                            frmVarious.setSize(410, 400);
                                                            frmVarious.setLocationRelativeTo(null);
                                                            txtTerm.setEnabled(true);
                                                            frmVarious.setVisible(true);
                                                            break generate;
                                                        }
                                                        intVarious = 1;
                                                        printwriter.println(strCodeST);
                                                        if (optTaxCut.isSelected()) {
                                                            strBuyDate = "var-s";
                                                        } else {
                                                            strBuyDate = "Various";
                                                        }
                                                        datSell = new Date(strSellDate);
                                                    }
                                                } else {
                                                    // Explicit VAR-S/VAR-L buy dates need the
                                                    // optTaxCut1/optTurboTax1 choice from frmVarSL;
                                                    // without it the user is asked and the pass
                                                    // restarts. optTaxCut1 keeps the "var-s"/"var-l"
                                                    // spelling; otherwise "Various" is written.
                                                    if ((optTaxCut1.isSelected() == false) && (optTurboTax1.isSelected() == false)) {
                                                        //ask which format to use for VAR-S/VAR-L, then start over
                                                        filereader.close();
                                                        filewriter.close();
                                                        frmVarSL.setSize(410, 300);
                                                        frmVarSL.setLocationRelativeTo(null);
                                                        frmVarSL.setVisible(true);
                                                        break generate;
                                                    }
                                                    if (strBuyDate.trim().equalsIgnoreCase("VAR-S")) {
                                                        intVarious = 1;
                                                        printwriter.println(strCodeST);
                                                        datSell = new Date(strSellDate);
                                                        if (optTaxCut1.isSelected()) {
                                                            strBuyDate = "var-s";
                                                        } else {
                                                            strBuyDate = "Various";
                                                        }
                                                    } else if (strBuyDate.trim().equalsIgnoreCase("VAR-L")) {
                                                        intVarious = 1;
                                                        printwriter.println(strCodeLT);
                                                        datSell = new Date(strSellDate);
                                                        if (optTaxCut1.isSelected()) {
                                                            strBuyDate = "var-l";
                                                        } else {
                                                            strBuyDate = "Various";
                                                        }
                                                    }
                                                }
                                            } catch (IllegalArgumentException iae) {
                                                JOptionPane.showMessageDialog(this, "Error! One or both of your dates appears to be invalid on row " + i + ".\nFix this row, and any others like it, and then try again. You might \nconsider reformatting both date columns to a \"MM/DD/YYYY\" format. If you still get this \nerror, email your CSV file to support@txfconverter.example (remove any account numbers\nor sensitive info first) and I'll run it through the debugger.", "ERROR!", JOptionPane.ERROR_MESSAGE);
                                                filereader.close();
                                                filewriter.close();
                                                System.exit(0);
                                            }

                                            // Only rows with both dates present update the dates
                                            // that wash follow-up rows reuse. "Various" dates are
                                            // stored in their rewritten form.
                                            if ((strBuyDate.equals("") == false) && (strSellDate.equals("") == false)) {
                                                strBuyDateLast = strBuyDate;
                                                strSellDateLast = strSellDate;
                                            }

                                            printwriter.println("C1");
                                            printwriter.println("L1");

                                            // With a Quantity column the P line is "P" + quantity
                                            // + " " + description, e.g. "P100 XYZ". The
                                            // description is the group description when the row's
                                            // own is empty, then strWashDesc, then
                                            // strWeatherstoneDesc, then the row's own. Without a
                                            // Quantity column, only the strIBWash text or the
                                            // row's own description is used.
                                            if (txtQuantity.getText().compareTo("") != 0) {
                                                if ((strDesc.equals("")) & (strWachoviaDesc.compareTo("") != 0)) {
                                                    printwriter.println("P" + strQuantity.trim() + " " + strWachoviaDesc.trim());
                                                } else if (strWashDesc.compareTo("") != 0) {
                                                    printwriter.println("P" + strQuantity.trim() + " " + strWashDesc.trim());
                                                } else if (strWeatherstoneDesc.compareTo("") != 0) {
                                                    printwriter.println("P" + strQuantity.trim() + " " + strWeatherstoneDesc.trim());
                                                } else {
                                                    printwriter.println("P" + strQuantity.trim() + " " + strDesc.trim());
                                                }
                                            } else {
                                                if (intIBWash == 1) {
                                                    printwriter.println("P" + strIBWash.trim());
                                                    strIBWash = "";
                                                    intIBWash = 0;
                                                } else {
                                                    printwriter.println("P" + strDesc.trim());
                                                }
                                            }

                                            String DATE_FORMAT = "MM/dd/yyyy";
                                            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT);
                                            // A "various" buy date is written as text; otherwise
                                            // datBuy is formatted as MM/dd/yyyy.
                                            if (intVarious == 1) {
                                                printwriter.println("D" + strBuyDate);
                                            } else {
                                                printwriter.println("D" + sdf2.format(datBuy));
                                            }
                                            printwriter.println("D" + sdf2.format(datSell));

                                            printwriter.println("$" + addzero(strBAmount));
                                            printwriter.println("$" + addzero(strSAmount));

                                            // The disallowed-loss line is written only when a wash
                                            // column exists or an amount was moved there from a
                                            // negative cost, and only if it is nonzero.
                                            if (((txtWash.getText().compareTo("") != 0) || (intAddWLAmount == 1)) &&
                                                    (strWLAmount.compareTo("") != 0) && (Double.parseDouble(strWLAmount) != 0)) {

                                                printwriter.println("$" + addzero(strWLAmount));

                                            }
                                            printwriter.println("^");

                                            intTotRows++;
                                        }
                                    }
                                }
                            }
                        }

                        filereader.close();
                        filewriter.close();

                        // Counts only written records, not skipped rows.
                        if (intTotRows >= 3000) {
                            JOptionPane.showMessageDialog(this, "NOTE: It appears that you have more than 3000 trades.  Historically, there has\nbeen a 3000 trade limit for both TurboTax and H&R Block.  You'll need to re-run\nthe program and select the option to combine daily trades.  This will usually\nreduce the number of trades significanlty, and get you under the 3000 trade limit.", "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
                        }

                        // Each list holds row numbers, each followed by a comma. The last comma is
                        // cut and the text is capped at 80 characters plus "...". Example:
                        // "5,9,12," becomes "5,9,12".
                        if (strEmptyCostProceeds.equals("") == false) {
                            strEmptyCostProceeds = strEmptyCostProceeds.substring(0, strEmptyCostProceeds.length() - 1);
                            if (strEmptyCostProceeds.length() > 80) {
                                strEmptyCostProceeds = strEmptyCostProceeds.substring(0, 80) + "...";
                            }
                            JOptionPane.showMessageDialog(this, "NOTE: The program encountered empty cells in both the Cost AND Proceeds entries\non one or more rows.  These are most likely incomplete wash sale adjustments.\nThe program changed the empty Cost to the negative of the Gain, which is the\nstandard practice for wash sale adjustments, but you should go back and verify that\nthe adjustment is correct.", "WARNING!", JOptionPane.WARNING_MESSAGE);
                        }

                        if (intZeroCostWash > 0) {
                            JOptionPane.showMessageDialog(this, "NOTE: The program encountered zero values in both the Cost AND Proceeds entries\non one or more rows with a non-zero gain.  These are most likely incomplete wash\nsale adjustments.  The program changed the zero Cost to the negative of the Gain,\nwhich is the standard practice for wash sale adjustments, but you should go back\nand verify that the adjustment is correct.", "WARNING!", JOptionPane.WARNING_MESSAGE);
                        }

                        if (intWLCostIncrease > 0) {
                            JOptionPane.showMessageDialog(this, "NOTE: The program encountered one or more entries where the disallowed loss was a\nnegative amount.  TurboTax won't allow a negative disallowed loss, so the cost\nbasis has been increased by the disallowed amount.  This preserves the correct\ngain/loss for the entry.", "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
                        } else if (intWLCostIncrease < 0) {
                            JOptionPane.showMessageDialog(this, "NOTE: The program encountered one or more entries where the adjusted cost was larger\nthan the original cost.  TurboTax won't allow a negative disallowed loss, so the\ncost basis has been increased by the disallowed amount.  This preserves the\ncorrect gain/loss for the entry.", "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
                        }

                        // Each unrecognized indicator is followed by ", ". A line break is added
                        // each time the text passes another 78 characters, i.e. after 78, then
                        // after 156.
                        if (intIndicatorWarning > 0) {

                            int intNewLine = 1;
                            for (int j=1; j <= intIndicatorWarning; j++) {
                                strIndicatorWarning2 += strIndicatorWarning[j] + ", ";
                                if (strIndicatorWarning2.length() > (78 * intNewLine)) {
                                    strIndicatorWarning2 += "\n   ";
                                    intNewLine++;
                                }
                            }
                            JOptionPane.showMessageDialog(this, "WARNING! The following etries were found in the Form 8949 version indicator column:\n" +
                                    strIndicatorWarning2 + "\nThese entries are not recognized, and the trades were defaulted to version A.\n" +
                                    "Valid indicator values are: A,B,C,Covered,Uncovered,Noncovered,Non-covered,Other.\n" + "\n" + "If your broker uses something different, please send your file to\n" +
                                    "support@txfconverter.example (remove any account numbers or sensitive info first) and\nI'll modify the program to work with your data.", "WARNING", JOptionPane.WARNING_MESSAGE);
                        }

                        // Only one closing message is shown, chosen in this order: empty-cell
                        // zeros, N/A zeros, skipped later-year trades, plain success.
                        if (strEmptyWarning.equals("") == false) {
                            strEmptyWarning = strEmptyWarning.substring(0, strEmptyWarning.length() - 1);
                            if (strEmptyWarning.length() > 80) {
                                strEmptyWarning = strEmptyWarning.substring(0, 80) + "...";
                            }
                            JOptionPane.showMessageDialog(this, "All done!  Your TXF file has been saved.  NOTE: The program encountered empty cells in the \nCost or Proceeds entries on one or more rows.  The program changed the empty cell\nto be a zero, but you should go back and verify that it is indeed supposed to be\nzero, and is not just missing data.\n" + "\nIf everything looks okay, then your TXF file is ready to import.  Just follow\nthe directions listed here: http://www.txfconverter.example/faq.htm#faq1", "SUCCESS!", JOptionPane.INFORMATION_MESSAGE);
                        } else if (strNAWarning.equals("") == false) {
                            strNAWarning = strNAWarning.substring(0, strNAWarning.length() - 1);
                            if (strNAWarning.length() > 80) {
                                strNAWarning = strNAWarning.substring(0, 80) + "...";
                            }
                            JOptionPane.showMessageDialog(this, "All done!  Your TXF file has been saved.  NOTE: The program encountered \"N/A\" cells in the \nCost, Proceeds, or Disallowed Loss entries on one or more rows.  The program changed\nthe \"N/A\" cell to be a zero, but you should go back and verify that it is indeed\nsupposed to be zero (i.e. for an expired option), and is not just missing data.\n" + "\nIf everything looks okay, then your TXF file is ready to import.  Just follow\nthe directions listed here: http://www.txfconverter.example/faq.htm#faq1", "SUCCESS!", JOptionPane.INFORMATION_MESSAGE);
                        } else if (intSkippedNextYear == 1) {
                            JOptionPane.showMessageDialog(this, "All done!  Your TXF file has been saved.\n\nNOTE: One or more trades with dates after " + txtYear.getText() + " were skipped in the geration of\nthe TXF file. If these trades are related to wash sales, be sure to keep your\nExcel file handy for next year's taxes, as you may need to make some manual\nadjustments to next year's download.\n\nTo import your TXF file, just follow the directions listed here:\nhttp://www.txfconverter.example/faq.htm#faq1", "SUCCESS!", JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(this, "All done!  Your TXF file has been saved.\n\nTo import your TXF file, just follow the directions listed here:\nhttp://www.txfconverter.example/faq.htm#faq1", "SUCCESS!", JOptionPane.INFORMATION_MESSAGE);
                        }

                    } catch (IOException e) {
                        // Any exception, including a parse failure or a column past the row's end,
                        // ends generation with this message, after which the application exits.
                        System.err.println("The prorgram caught the following IO exception:\n  " + e.getMessage() + "\nEmail your CSV file to support@txfconverter.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
                        JOptionPane.showMessageDialog(this, "The prorgram caught the following exception:\n  " + e.getMessage() + "\nEmail your CSV file to support@txfconverter.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
                    } catch (Exception e) {
                        System.err.println("The prorgram caught the following exception:\n  " + e.getMessage() + "\nEmail your CSV file to support@txfconverter.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
                        JOptionPane.showMessageDialog(this, "The prorgram caught the following exception:\n  " + e.getMessage() + "\nEmail your CSV file to support@txfconverter.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
                    }

                    // Reached after a completed run and also after either catch above, so any
                    // finished or failed generation ends the application through System.exit
                    // below.
                    intStartLoop = 1;
                    }

                    if (intStartLoop != 0) {
                        System.exit(0);
                        return;
                    }
                }
            }
        }
    }
}
