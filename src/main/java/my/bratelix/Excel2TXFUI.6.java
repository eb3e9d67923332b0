package my.bratelix;
import java.awt.Cursor;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Swing frame whose text fields hold the input-file column settings. CombineDaily reads those
 * fields and, when it finishes, rewrites them to point at the CSV it produced.
 */
public class Excel2TXFUI extends JFrame {

    // Declare the GUI form objects
    private JCheckBox chkCombine;
    private JCheckBox chkVarious;
    private JCheckBox chkWash;
    private JComboBox cmbBrokers;
    private JComboBox cmbSorted;
    private JDialog frmProgress;
    private JDialog frmVarious;
    private JRadioButton opt8949;
    private JRadioButton optA;
    private JRadioButton optB;
    private JRadioButton optC;
    private JRadioButton optLong;
    private JRadioButton optShort;
    private JTextField txt8949;
    private JTextField txtBAmount;
    private JTextField txtBDate;
    private JLabel txtCPrompt;
    private JLabel txtCTicker;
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

    // Combines daily trades ("combined") or applies wash sale adjustments ("washadj") to the
    // CSV input file, writes the result to a new CSV file and reports back to the user
    private Integer CombineDaily(String strFileIn, String strFileC, String strCW) {
      // Returns 1 after writing strFileC, or 0 when the form input is rejected or the user
      // declines to overwrite. strCW must be "combined" or "washadj". Most checks ignore case, but
      // the form reset and closing message compare it exactly. Data errors, and any exception
      // reaching the outer handlers, end the process with System.exit.
      int intSRow; //row where data starts
      int intERow; //row where data ends
      int intQuantity; //quantity
      int intDesc; //description (usually symbol & # of shares)
      int intBuyDate; //Buy (purchase) date
      int intSellDate; //Sell date
      int intBAmount; //Buy Amount (purchase)
      int intSAmount; //Sell Amount
      int intGain; //Gain/Loss
      int intTerm = 0; //Short/Long term
      int intWLAmount; //Wash Sale Loss Amount
      int int8949; //8949 Column indicator
      int intRow; //current row in the input file
      int intRowF; //final row of the stored data
      int intRowC; //current row in the combined data
      int intTotRows; //number of rows with data in the combined data
      int intTotRows0; //number of rows before the second combining pass
      int i; //row counter
      double sglGain = 0.0; //For addition of total gain/loss
      double sglAmount; //For addition of amounts of combined rows
      double dblWLAmountTot = 0.0; // For sum of wash sale loss amounts
      int intContinue; //whether to continue going through rows
      int intMatch = 0; //1-description match, 0-description mismatch
      int intVarious; //1-rows with different purchase dates are combined
      int SkipMatchCheck = 0; //1-match was already decided for this row
      int intSkipSort = 0; //1-broker data is already sorted
      int intAdjRow = 0; //1-a wash adjustment row was inserted
      int intTickerChangeRow; //first row of the current ticker symbol for wash sale adjustments
      int dj; //step for the inner comparison loop
      String strDesc = ""; //description
      String strBuyDate = ""; //Buy (purchase) Date
      String strSellDate = ""; //Sell date
      String strBAmount = ""; //Buy Amount (purchase)
      String strSAmount = ""; //Sell Amount
      String strETBDate; //E*trade Buy Date (purchase) in open
      String strETBAmount; //E*trade Buy Amount (purchase) in open
      String strETSDate; //E*Trade Sell date (sale) at close
      String strETSAmount; //E*Trade Sell Amount (sale) at close
      String strDate; // working date string
      String strOrder; // working order description
      String strQuantity = ""; //Quantity
      String strGain = ""; //Gain/Loss
      String strWLAmount = ""; //Wash Sale Loss Amount
      String str8949 = ""; //8949 Column indicator
      String strTmp; //Temporary variable
      String strTmp1; //Temporary variable
      String[] strTmpArray; //Temporary array to hold parsed strings
      int intFixEtradeHeaders = 0; //For E*trade, notify once about switching purchases and sales for shorts
      String strEmptyWarning = ""; // Empty cells to report back to user (convert to zeroes)
      String strNAWarning = ""; // N/A cells to report back to user (convert to zeroes)
      String strEmptyCostProceeds = ""; // Empty cells in both cost and proceeds columns on gain rows (convert cost to negative gain)
      int intZeroCostWash = 0; // flag in case of zero cost and proceeds, but not zero gain
      String strWachoviaDesc = ""; //For Wachovia, two rows per transaction
      int intIBWash = 0; //For Interactive Brokers, look for Activity=WASH
      String strBuyDateLast = ""; //previous buy date for help with wash sale adjustments
      String strSellDateLast = ""; //previous sell date for help with wash sale adjustments
      String strRowWarningRows = ""; //rows with empty or N/A cells in costs, proceeds, or disallowed loss
      String strRowWarningType = ""; //type of the warning cells (empty or N/A)
      String strRowWarningNote = ""; //Additional warnings separated by \n
      //For combining
      int intProceedsAdj = 0; //flag for proceeds adjustments to combine
      int intWashSale = 0; //flag for wash sales to combine
      int j,k; //counters for combining daily trades
      //For wash sales
      int intWash = 0; //flag for wash sales
      int intNextJan = 0; //if there were trades in January after the tax year
      String varQuantityH; //to find the higher quantity
      String varQuantityL; //to find the lower quantity
      String[][] varData; //Full csv file worksheet
      String[][] varDataC; //Combined csv file worksheet
      String[][] varDataC2; //Temporary array for final selection from varDataC
      String[][] varTmp1; //for post-sort parsing for same symbol, different date
      int iQuantity=0; //quantity
      int iDesc=1; //description (usually symbol & # of shares)
      int iBuyDate=2; //Buy (purchase) date
      int iSellDate=4; //Sell date
      int iBAmount=3; //Buy Amount (purchase)
      int iSAmount=5; //Sell Amount
      int iGain=6; //Gain/Loss
      int iTerm=7; //Short/Long term
      int iWLAmount=8; //Wash Sale Loss Amount
      int i8949=9; //8949 Column indicator
      int iPQuantity1=10; //Partial quantity for wash sale adjustments where quantities do not match
      int iPQuantity2=11; //Partial quantity for wash sale adjustments where quantities do not match
      int iPBuyDate=12; //Partial purchase date
      int[] intCompare; //index of the word in the description used for symbol comparison
      int intWSFormat; //1-"(Wash Adj.) " format, 2-Disallowed Loss format
      int intWashAdj = 0; // counter for the number of wash sales encountered
      int intExtraPartialAdjustment = 0; //Flag to mark when another row is needed for partial wash sale adjustments
      int intStartTrades; //Total number of trades
      int intEndTrades; //Total number of combined trades
      double dblTmp; //general temporary variable
      int intTmp; //general temporary variable
      Integer tmpRow; //for error capture on row number
      Date datBuy = new Date();
      Date datBuy1 = new Date();
      Date datBuy2 = new Date();
      Date datTmp1 = new Date();
      Date datTmp2 = new Date();
      Date datSell = new Date();
      Date datSell1 = new Date();
      Date datSell2 = new Date();

      //Give them an hourglass while the data is processed
      final Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
      setCursor(hourglassCursor);

      //Set up wash sale format
      if (opt8949.isSelected() || optA.isSelected() || optB.isSelected() || optC.isSelected()) {
         // Any Form 8949 option puts wash sale amounts in a disallowed-loss column (format 2)
         // instead of separate "(Wash Adj.)" rows (format 1).
         intWSFormat = 2;
      }
      else {
         intWSFormat = 1;
      }

      //Fill in the starting and ending rows and columns from the form
      intSRow = Integer.parseInt(txtStartRow.getText());
      intERow = Integer.parseInt(txtEndRow.getText());
      //Quantity column is optional (and also wash sales and 8949)
      if (txtQuantity.getText().compareTo("") != 0) {
         try {
            intQuantity = Integer.parseInt(txtQuantity.getText());
         } catch (NumberFormatException nfe) {
            intQuantity = letter2num(txtQuantity.getText(),"Quantity");
            if (intQuantity == -1) {return 0;}
         }
      }
      else {
         intQuantity=-1;
      }
      try {
         intDesc = Integer.parseInt(txtDescription.getText());
      } catch (NumberFormatException nfe) {
         intDesc = letter2num(txtDescription.getText(),"Description");
         if (intDesc == -1) {return 0;}
      }
      try {
         intBuyDate = Integer.parseInt(txtBDate.getText());
      } catch (NumberFormatException nfe) {
         intBuyDate = letter2num(txtBDate.getText(),"Purchase Date");
         if (intBuyDate == -1) {return 0;}
      }
      try {
         intSellDate = Integer.parseInt(txtSDate.getText());
      } catch (NumberFormatException nfe) {
         intSellDate = letter2num(txtSDate.getText(),"Sale Date");
         if (intSellDate == -1) {return 0;}
      }
      try {
         intBAmount = Integer.parseInt(txtBAmount.getText());
      } catch (NumberFormatException nfe) {
         intBAmount = letter2num(txtBAmount.getText(),"Total Cost");
         if (intBAmount == -1) {return 0;}
      }
      try {
         intSAmount = Integer.parseInt(txtSAmount.getText());
      } catch (NumberFormatException nfe) {
         intSAmount = letter2num(txtSAmount.getText(),"Total Proceeds");
         if (intSAmount == -1) {return 0;}
      }
      if (txtGain.getText().compareTo("") != 0) {
         try {
            intGain = Integer.parseInt(txtGain.getText());
         } catch (NumberFormatException nfe) {
            intGain = letter2num(txtGain.getText(),"Gain/Loss");
            if (intGain == -1) {return 0;}
         }
      }
      else {
         intGain=-1;
      }
      if (txtWash.getText().compareTo("") != 0) {
         try {
            intWLAmount = Integer.parseInt(txtWash.getText());
         } catch (NumberFormatException nfe) {
            intWLAmount = letter2num(txtWash.getText(),"Disallowed Loss");
            if (intWLAmount == -1) {return 0;}
         }
      }
      else {
         intWLAmount=-1;
      }
      if (txt8949.getText().compareTo("") != 0) {
         if (opt8949.isSelected()) {
            try {
                int8949 = Integer.parseInt(txt8949.getText());
            } catch (NumberFormatException nfe) {
                int8949 = letter2num(txt8949.getText(),"Form 8949 Version Indicator");
                if (int8949 == -1) {return 0;}
            }
         } else {
            // Clearing the field when the 8949 option is not chosen makes every later check of
            // txt8949 skip this column.
            txt8949.setText("");
            int8949 = -1;
         }
      }
      else {
         int8949=-1;
      }

      //Check for duplicate column entries among the required columns
      if ((intQuantity==intBuyDate) |
          (intQuantity==intSellDate) |
          (intQuantity==intBAmount) |
          (intQuantity==intSAmount) |
          (intDesc==intBuyDate) |
          (intDesc==intSellDate) |
          (intDesc==intBAmount) |
          (intDesc==intSAmount) |
          (intBuyDate==intSellDate) |
          (intBuyDate==intBAmount) |
          (intBuyDate==intSAmount) |
          (intSellDate==intBAmount) |
          (intSellDate==intSAmount) |
          (intBAmount==intSAmount)) {
         JOptionPane.showMessageDialog(this,
            "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.",
            "ERROR!",JOptionPane.ERROR_MESSAGE);
         return 0;
      }
      //Checks for Quantity/Description mismatches
      if (intQuantity==intDesc) {
         intTmp = JOptionPane.showConfirmDialog(this,
            "Warning! You have selected the same column for the Quantity and the Description.\nThe only reason to do this is if your description column already contains quantity\ninformation.  Are you sure you want to continue?",
            "Warning!",JOptionPane.YES_NO_OPTION);
         if (intTmp==JOptionPane.NO_OPTION) {return 0;}
         txtQuantity.setText("");
         intQuantity=-1;
      }
      //Check the optional columns for duplicate column entries
      if ((txtGain.getText().compareTo("") != 0) &&
          ((intGain==intQuantity) |
           (intGain==intDesc) |
           (intGain==intBuyDate) |
           (intGain==intSellDate) |
           (intGain==intBAmount) |
           (intGain==intSAmount) |
           (intGain==intQuantity))) {
         JOptionPane.showMessageDialog(this,
            "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.",
            "ERROR!",JOptionPane.ERROR_MESSAGE);
         return 0;
      }
      if ((txtWash.getText().compareTo("") != 0) &&
          ((intWLAmount==intQuantity) |
           (intWLAmount==intDesc) |
           (intWLAmount==intBuyDate) |
           (intWLAmount==intSellDate) |
           (intWLAmount==intBAmount) |
           (intWLAmount==intSAmount) |
           (intWLAmount==intQuantity))) {
         JOptionPane.showMessageDialog(this,
            "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.",
            "ERROR!",JOptionPane.ERROR_MESSAGE);
         return 0;
      }
      if ((txt8949.getText().compareTo("") != 0) &&
          ((int8949==intQuantity) |
           (int8949==intDesc) |
           (int8949==intBuyDate) |
           (int8949==intSellDate) |
           (int8949==intBAmount) |
           (int8949==intSAmount) |
           (int8949==intQuantity))) {
         JOptionPane.showMessageDialog(this,
            "Error! You have selected the same column for two or more entries.  Each entry must \nhave its own column.  Please fix this situation and then try again.",
            "ERROR!",JOptionPane.ERROR_MESSAGE);
         return 0;
      }

      //Check for existing CSV files and warn users that they'll be erased
      final File textFileC = new File(strFileC);
      boolean existsC = textFileC.exists();
      if (existsC) {
         //The user can say yes, it's fine, they want to start from scratch
         intTmp = JOptionPane.showConfirmDialog(this,
            "Warning! A \"*_"+strCW+".csv\" file already exists.  If you continue they will\nbe replaced.  Click 'Yes' to continue, or click 'No' and then rename the existing\nfiles before proceeding.",
            "Warning!",JOptionPane.YES_NO_OPTION);
         if (intTmp==JOptionPane.NO_OPTION) {
            //Back to your regularly scheduled cursor
            final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
            setCursor(normalCursor);
            return 0;
         }
      }

      //Safe to open CSV files for writing now
      try {
          FileWriter filewriterC = new FileWriter(strFileC);
          PrintWriter printwriterC = new PrintWriter(filewriterC);

          //Open the CSV input file
          FileReader filereader = new FileReader(strFileIn);
          BufferedReader bufferedreader = new BufferedReader(filereader);

          //Read past the unneeded rows in the CSV file (start at 1 for Excel compatibility)
          for(i = 1; i < intSRow; i++) {
              bufferedreader.readLine();
          }

          //Initialize the data array
          varData = new String[10][intERow-intSRow+1];
          //Initialize the combined data array (wash sale adjustments also keep partial quantities and dates)
          if (strCW.equalsIgnoreCase("washadj")) {varDataC = new String[13][intERow-intSRow+1];}
          else {varDataC = new String[10][intERow-intSRow+1];}
          //Initialize a temporary array for the words of each description
          varTmp1 = new String[20][2*(intERow-intSRow+1)]; //Initialize with twice the number of rows, just in case
          //Index of the description word used to compare symbols
          intCompare = new int[2*(intERow-intSRow+1)]; //Just in case

          //Initialize the date formatting
          String DATE_FORMAT = "MM/dd/yyyy";
          SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT);

          intRow = intSRow;

          intRowC = 0;
          intTotRows = intERow - intSRow;

          //Read the storage from the input file
          try {
              for (i = intSRow; i <= intERow; i++) {
                  // If the file has fewer lines than declared, the rows read so far are kept and
                  // processing continues.
                  if (!bufferedreader.ready()) {
                      JOptionPane.showMessageDialog(this,
                         "WARNING! Your input file does not appear to have as many rows as you have indicated\nin the \"Ending Row\" input box.  The program will proceed with the TXF generation,\nbut you may want to verify the ending row number and then re-run this program.",
                         "Row number mismatch...",JOptionPane.WARNING_MESSAGE);
                      break;
                  }
                  strTmp = bufferedreader.readLine();
                  //Make sure there's a comma at the end, or the last column won't be included
                  strTmp = strTmp+",";
                  strTmpArray = strTmp.split(",",-1);
                  //Check for leading quote without a trailing quote, and keep the commas inside the quotes
                  for (j = 0; j < strTmpArray.length; j++) {
                      // A quoted cell that held commas arrives split across several pieces. The
                      // pieces after the opening one are joined together without the commas until
                      // one holds the closing quote, and later entries shift left to close the
                      // gap. For the line "1,234",x the first cell becomes "1234" and x moves into
                      // the second cell. The quotes are stripped further down, which leaves 1234.
                      if ((strTmpArray[j].indexOf("\"") == 0) && (strTmpArray[j].lastIndexOf("\"") != (strTmpArray[j].length()-1))) {//If we only have one quote, and it's on the first item
                          // Requires a closing quote later on the same line; this scan has no stop
                          // at the end of the array.
                          while (strTmpArray[j+1].indexOf("\"") < 0) { //Move to the next entry in the array until we have a quote
                              // Each shift copies the last entry into the one before it, so the
                              // tail of the array holds repeated copies of the final piece rather
                              // than nulls.
                              strTmpArray[j+1] = strTmpArray[j+1] + strTmpArray[j+2]; //Add the following array item
                              for (k = j+2; k < strTmpArray.length-1; k++) { //Then move everything else to fill the gap
                                  strTmpArray[k] = strTmpArray[k+1];
                              }
                          }
                          //Split the field that has the closing quote somewhere in the middle
                          String tmp1 = strTmpArray[j+1].substring(0, strTmpArray[j+1].indexOf("\"")+1);
                          // When the closing quote ends its piece, as in 234", this leaves an
                          // empty string, and that entry is removed just below.
                          strTmpArray[j+1] = strTmpArray[j+1].substring(strTmpArray[j+1].indexOf("\""),strTmpArray[j+1].length()-1);

                          //Check for odd one where it's an empty entry
                          if (strTmpArray[j+1].equals("")) {
                              for (k = j+1; k < strTmpArray.length-1; k++) { //Then move everything else to fill the gap
                                  strTmpArray[k] = strTmpArray[k+1];
                              }
                          }
                          strTmpArray[j]=strTmpArray[j]+tmp1; //Add the part up to the closing quote
                      }
                  }

                  //Just to see if there's anything to parse
                  if (strTmpArray.length > 1) {
                      strDesc = strTmpArray[intDesc-1].replace("\"", "");
                      strBuyDate = strTmpArray[intBuyDate-1].replace("\"", "");
                      // Buy dates starting with "var" are left untouched. Other dates have dashes
                      // changed to slashes so that they parse: 01-15-2020 would become 01/15/2020.
                      if (!strBuyDate.toLowerCase().startsWith("var")) {
                          strBuyDate = strBuyDate.replace("-", "/"); //In case of Wells Fargo dates
                      }
                      strSellDate = strTmpArray[intSellDate-1].replace("\"", "");
                      if (!strSellDate.toLowerCase().startsWith("var")) {
                          strSellDate = strSellDate.replace("-", "/"); //In case of Wells Fargo dates
                      }
                      strBAmount = strTmpArray[intBAmount-1].replace("\"", "");
                      //Eliminate leading dollar signs and convert parentheses to negative numbers, just in case
                      strBAmount = strBAmount.replace("$", "");
                      strBAmount = strBAmount.replace("(", "-");
                      strBAmount = strBAmount.replace(")", "");
                      strBAmount = strBAmount.trim();

                      strSAmount = strTmpArray[intSAmount-1].replace("\"", "");
                      //Eliminate leading dollar signs and convert parentheses to negative numbers, just in case
                      strSAmount = strSAmount.replace("$", "");
                      strSAmount = strSAmount.replace("(", "-");
                      strSAmount = strSAmount.replace(")", "");
                      strSAmount = strSAmount.trim();

                      strQuantity = "";
                      if (intQuantity > 0) {
                         strQuantity = strTmpArray[intQuantity-1].replace("\"", "");
                      }
                      else {
                         strQuantity = "";
                      }

                      strGain = "";
                      if (txtGain.getText().compareTo("") != 0) {
                         strGain = strTmpArray[intGain-1].replace("\"", "");
                         //Eliminate leading dollar signs and convert parentheses to negative numbers, just in case
                         strGain = strGain.replace("$", "");
                         strGain = strGain.replace("(", "-");
                         strGain = strGain.replace(")", "");
                         strGain = strGain.trim();
                      }

                      strWLAmount = "";
                      if (txtWash.getText().compareTo("") != 0) {
                         strWLAmount = strTmpArray[intWLAmount-1].replace("\"", "");
                         //Eliminate leading dollar signs and convert parentheses to negative numbers, just in case
                         strWLAmount = strWLAmount.replace("$", "");
                         strWLAmount = strWLAmount.replace("(", "-");
                         strWLAmount = strWLAmount.replace(")", "");
                         strWLAmount = strWLAmount.trim();
                      }

                      str8949 = "";
                      if (txt8949.getText().compareTo("") != 0) {
                         str8949 = strTmpArray[int8949-1].replace("\"", "");
                         //Eliminate leading dollar signs and convert parentheses to negative numbers, just in case
                         str8949 = str8949.replace("$", "");
                         str8949 = str8949.replace("(", "-");
                         str8949 = str8949.replace(")", "");
                         str8949 = str8949.trim();
                      }

                      // A cost cell containing "cost", "amount" or "price" on the first row marks
                      // a header. Raising intSRow keeps i equal to it, so several header rows in a
                      // row are all skipped and left out of the trade count.
                      if ((i==intSRow) && ((strBAmount.toLowerCase().contains("cost")) | (strBAmount.toLowerCase().contains("amount")) | (strBAmount.toLowerCase().contains("price")))) {
                          intSRow++;
                      }
                      else if ((i==intERow) && (((strBAmount.toLowerCase().contains("total")) | (strSAmount.toLowerCase().contains("total")))| (strDesc.toLowerCase().contains("total")) | (strBuyDate.toLowerCase().contains("total")) | (strSellDate.toLowerCase().contains("total")))) {
                          intERow--;
                      }
                      else if ((strDesc.trim().equals("") & (strBuyDate.trim().equals("")) & (strSellDate.trim().equals("")) & (strBAmount.trim().equals("")) & (strSAmount.trim().equals("")))) {
                          intRow++;
                      }
                      else {
                        varData[iQuantity][intRowC] = strQuantity.trim();
                        varData[iDesc][intRowC] = strDesc;
                        varData[iBuyDate][intRowC] = strBuyDate.trim();
                        varData[iBAmount][intRowC] = strBAmount.trim();
                        varData[iSellDate][intRowC] = strSellDate.trim();
                        varData[iSAmount][intRowC] = strSAmount.trim();

                        //Additional missing data cell checks-- we might just have an incomplete wash sale adjustment
                        if (strBAmount.equals("") && (intIBWash!=1)) {
                            // If cost and proceeds are both empty, the row is treated as an
                            // adjustment: proceeds become 0 and cost becomes minus the gain. For
                            // example, a gain of -150 gives cost 150.0. The input line number is
                            // recorded for the closing note.
                            if (strSAmount.equals("") && ((strGain.compareTo("") != 0) | (strBuyDate.trim().equals("") && strSellDate.trim().equals("")))) { //set both to zeroes and send a warning
                                //Incomplete wash sale adjustments should have cost as negative of gain
                                if (strGain.compareTo("") != 0) {
                                    strEmptyCostProceeds = strEmptyCostProceeds+String.valueOf(i)+",";
                                    strBAmount = Double.toString(-1.0*Double.parseDouble(strGain));
                                }
                                else strBAmount = "0.00";
                                varData[iBAmount][intRowC] = strBAmount;
                                strSAmount = "0.00"; varData[iSAmount][intRowC] = strSAmount;
                            }
                            else { //send a warning and set it to zero
                                  strEmptyWarning = strEmptyWarning+String.valueOf(intRow)+",";
                                  strBAmount = "0.00";
                                  varData[iBAmount][intRowC] = strBAmount;
                            }
                        }
                        else if((strBAmount.equals("N/A")) | (strBAmount.equals("n/a"))) { //set it to zero and send a warning
                            strNAWarning = strNAWarning+String.valueOf(intRow)+",";
                            strBAmount = "0.00";
                            varData[iBAmount][intRowC] = strBAmount;
                        }
                        else if((strSAmount.equals("")) && (intIBWash!=1)) {//send a warning and set it to zero
                            strEmptyWarning = strEmptyWarning+String.valueOf(intRow)+",";
                            strSAmount = "0.00";
                            varData[iSAmount][intRowC] = strSAmount;
                        }
                        else if((strSAmount.equals("N/A")) | (strSAmount.equals("n/a"))) { //set it to zero and send a warning
                            strNAWarning = strNAWarning+String.valueOf(intRow)+",";
                            strSAmount = "0.00";
                            varData[iSAmount][intRowC] = strSAmount;
                        }
                        //Check for zero proceeds and cost and non-zero gain with a disallowed loss column
                        else if (
                              ((Double.parseDouble(strBAmount) == 0.0)&
                               (Double.parseDouble(strSAmount) == 0.0)&
                               !(txtWash.getText().equals("")))&&
                               (Math.abs(Double.parseDouble(strGain))>0.0)) {
                            intZeroCostWash=1;
                            strBAmount = Double.toString(-1.0*Double.parseDouble(strGain));
                            varData[iBAmount][intRowC] = strBAmount;
                        }
                        if (!txtWash.getText().equals("") && (strWLAmount.toLowerCase().equals("n/a"))) { //set it to zero and send a warning
                            strNAWarning = strNAWarning+String.valueOf(intRow)+",";
                            strWLAmount = "0";
                            varData[iWLAmount][intRowC] = strWLAmount;
                        }

                        //Options that expired worthless get a zero cost or proceeds
                        if (strBAmount.toLowerCase().trim().equals("expired")) {
                            strBAmount = "0.00";
                            varData[iBAmount][intRowC] = strBAmount;
                        }
                        else if (strSAmount.toLowerCase().trim().equals("expired")) {
                            strSAmount = "0.00";
                            varData[iSAmount][intRowC] = strSAmount;
                        }
                        //Use the gain column if there is one
                         if (strGain.compareTo("") != 0) {
                           varData[iGain][intRowC] = strGain.trim();
                         }
                        //Otherwise just calculate the gain
                         else {
                           // With no gain column, the gain is proceeds minus cost: 1200 - 1000
                           // gives "200.0".
                           varData[iGain][intRowC] = Double.toString(Double.parseDouble(strSAmount) - Double.parseDouble(strBAmount));
                        }
                        //Default short/long term entry, filled in later for 'various' rows
                        varData[iTerm][intRowC] = "0";
                        //Add the wash sale loss amount at the same time
                        if ((txtWash.getText().compareTo("") != 0)||(intWSFormat==2)) {
                           varData[iWLAmount][intRowC] = strWLAmount.trim();
                        }
                        //Add the 8949 Column data if needed
                        if (txt8949.getText().compareTo("") != 0) {
                           varData[i8949][intRowC] = str8949.trim();
                        }

                        //Some brokerage sites list short/long with the holding period; query the user for them, once
                        if ((strBuyDate.trim().toLowerCase().equals("various")|strBuyDate.trim().toLowerCase().equals("avg"))) {
                           //We don't want it to go through constantly-- this is a one-time input
                           if (txtTerm.isEnabled()==false && (optLong.isSelected()==false) && (optShort.isSelected()==false)) {
                              frmVarious.setSize(410,400);
                              frmVarious.setLocationRelativeTo(null);
                              txtTerm.setEnabled(true);
                              frmVarious.setVisible(true);
                              if (txtTerm.isEnabled()) {
                                 try {
                                    intTerm = Integer.parseInt(txtTerm.getText());
                                 } catch (NumberFormatException nfe) {
                                    intTerm = letter2num(txtTerm.getText(),"Short/Long Term");
                                    if (intTerm == -1) {return 0;}
                                 }
                              }
                           }
                           if (txtTerm.isEnabled()) {
                              varData[iTerm][intRowC] = strTmpArray[intTerm-1].replace("\"", "");
                           }
                           // "Various" and "open" rows are stored without date parsing or the
                           // empty-cell checks below.
                           intRow++;
                           intRowC++;
                        }
                        else if(strBuyDate.trim().toLowerCase().equals("open")) {
                           intRow++;
                           intRowC++;
                        }
                        else if((strBuyDate.equals("Detail"))|(strSellDate.equals("Detail"))) { //Wachovia lists an extra row in some cases with additional description info
                           strWachoviaDesc = strDesc;
                        }
                        else {
                           // The remembered description fills only empty descriptions. The first
                           // non-empty description clears it.
                           if ((strWachoviaDesc.compareTo("") != 0)&(strDesc.equals(""))) { //Wachovia lists an extra row in some cases with additional description info
                              strDesc = strWachoviaDesc; varData[iDesc][intRowC] = strDesc;
                           }
                           else if ((strWachoviaDesc.compareTo("") != 0)&(strDesc.compareTo("") != 0)) { //Wachovia lists an extra row in some cases with additional description info
                              strWachoviaDesc = "";
                           }

                           //Check for wash sales listed on their own rows
                           if ((strBAmount.compareTo("")!=0)&(strSAmount.compareTo("")!=0)) {
                              if ((strSellDate.equals("Wash Sale") & (strDesc.equals(""))&(strBuyDate.equals("")))) {
                                 if (intWashSale==1) {
                                    //Check for previous combinable wash sale before assuming the first one is it
                                    if (varData[iSellDate][intRowC-1].equals("Wash Sale")) {
                                       sglAmount = Double.parseDouble(varData[iGain][intRowC-1]) + Double.parseDouble(varData[iGain][intRowC]);
                                       varData[iGain][intRowC-1] = Double.toString(sglAmount);
                                       sglAmount = Double.parseDouble(varData[iBAmount][intRowC-1]) + Double.parseDouble(varData[iBAmount][intRowC]);
                                       varData[iBAmount][intRowC-1] = Double.toString(sglAmount);
                                       sglAmount = Double.parseDouble(varData[iSAmount][intRowC-1]) + Double.parseDouble(varData[iSAmount][intRowC]);
                                       varData[iSAmount][intRowC-1] = Double.toString(sglAmount);
                                       continue;
                                    }
                                    intWashSale=1; intRow++;intRowC++;
                                    continue;
                                 }
                                 intWashSale=1; intRow++;intRowC++;
                                 continue;
                              }
                              //Zero cost and positive proceeds without dates or description
                              if ((Double.parseDouble(strBAmount) == 0) & (Double.parseDouble(strSAmount) > 0) & (strSellDate.equals("") & (strDesc.equals(""))&(strBuyDate.equals("")))) {
                                 //It is a wash sale if the previous sell date is not after the previous buy date
                                 Date dB = new Date();
                                 Date dS = new Date();
                                 try {
                                    dB = new Date(strBuyDateLast);
                                    dS = new Date(strSellDateLast);
                                    Calendar c1 = Calendar.getInstance();
                                    Calendar c2 = Calendar.getInstance();
                                    c1.setTime(dB);
                                    c2.setTime(dS);
                                    if (c2.before(c1)|c2.equals(c1)) {
                                       intWashSale=1;
                                       varData[iSellDate][intRowC] = "Wash Sale";
                                       intRow++;intRowC++;
                                       continue;
                                    }
                                  } catch (IllegalArgumentException iae) {
                                     JOptionPane.showMessageDialog(this,
                                        "Error! One or both of your dates appears to be invalid on row "+intRow+".\nFix this row, and any others like it, and then try again. You might \nconsider reformatting both date columns to a \"MM/DD/YYYY\" format. If you still get this \nerror, email your CSV file to support@helpdesk.example (remove any account numbers\nor sensitive info first) and I'll run it through the debugger.",
                                        "ERROR!",JOptionPane.ERROR_MESSAGE);
                                      // The output file was truncated when it was opened, so it is
                                      // left empty when the run ends here.
                                      filereader.close();filewriterC.close();System.exit(0);
                                  }
                              }
                           }
                           // Only rows that reach this point update the previous dates used by the
                           // wash sale check above.
                           strBuyDateLast=strBuyDate; strSellDateLast=strSellDate; //For help with next round of code to double-check wash sale adjustments
                           // A proceeds adjustment is added into the row just before it only if
                           // that row is also a proceeds adjustment with a blank buy date.
                           // Otherwise it is stored as a new row.
                           if ((strSellDate.equals("Proceeds Adjustment"))&(strBuyDate.equals(""))) { //combine only once
                              if (intProceedsAdj==1) {
                              //Check for previous combinable proceeds adjustment before assuming the first one is it
                                 if (varData[iSellDate][intRowC-1].equals("Proceeds Adjustment") & (varData[iBuyDate][intRowC-1].equals(""))) {
                                    sglAmount = Double.parseDouble(varData[iGain][intRowC-1]) + Double.parseDouble(varData[iGain][intRowC]);
                                    varData[iGain][intRowC-1] = Double.toString(sglAmount);
                                    sglAmount = Double.parseDouble(varData[iBAmount][intRowC-1]) + Double.parseDouble(varData[iBAmount][intRowC]);
                                    varData[iBAmount][intRowC-1] = Double.toString(sglAmount);
                                    sglAmount = Double.parseDouble(varData[iSAmount][intRowC-1]) + Double.parseDouble(varData[iSAmount][intRowC]);
                                    varData[iSAmount][intRowC-1] = Double.toString(sglAmount);
                                 }
                                 else {
                                    intProceedsAdj=1; intRow++;intRowC++;
                                 }
                              }
                              else {
                                 intProceedsAdj=1; intRow++;intRowC++;
                              }
                           }
                           else if ((strBuyDate.trim().equals("Total:")) & (strSellDate.trim().equals(""))&(strDesc.equals(""))) intRow++;//Skip over rows with only "Total:" in the buy date column (Wells Fargo)
                           else {
                              // For the two brokers tested here, a row with a blank buy date, a
                              // sell date and zero proceeds is a short sale. A negative cost only
                              // needs the buy date filled in with the sell date.
                              if (((cmbBrokers.getSelectedItem().equals("Chase"))|(cmbBrokers.getSelectedItem().equals("National Financial Services"))) && (strBuyDate.trim().equals("") & (!strSellDate.equals("")) & (Double.parseDouble(strSAmount) == 0.0))) { //Short-sale
                                 if (Double.parseDouble(strBAmount) < 0.0) {
                                     strBuyDate = strSellDate;
                                     varData[iBuyDate][intRowC] = varData[iSellDate][intRowC];
                                 }
                                 //Zero cost with a positive gain: set the cost to the negative of the gain
                                 else if ((Double.parseDouble(strBAmount) == 0.0)& (Double.parseDouble(strGain) > 0.0)) {
                                    strBAmount = Double.toString(-1.0*Double.parseDouble(strGain));
                                    varData[iBAmount][intRowC] = Double.toString(-1.0*Double.parseDouble(varData[iGain][intRowC]));
                                    strBuyDate=strSellDate;
                                    varData[iBuyDate][intRowC] = varData[iSellDate][intRowC];
                                    intZeroCostWash=1;
                                 }
                              }
                              // These rows are stored as they are. Combining and the
                              // consecutive-run pass both skip them.
                              if ((strSellDate.equals("Total for Security"))&(strDesc.equals(""))&(strBuyDate.equals(""))) {
                                 intRow++;intRowC++;
                              }
                              else {
                                 // Assumes a 17-character prefix before the symbol. Shorter
                                 // descriptions throw and end the run through the outer handler.
                                 if (strDesc.toLowerCase().contains("wash sale adj") & (!strDesc.toLowerCase().contains("(wash sale adj)"))) {//Wells Fargo wash sale adjustments
                                     strDesc = strDesc.substring(17,strDesc.length())+" (Wash Sale Adj)";
                                     varData[iDesc][intRowC] = strDesc;
                                 }
                                 //Skip over wash sale description rows
                                 if (!(strDesc.toLowerCase().contains("versus purchase")|(strDesc.toLowerCase().contains("re-purchased on")))) {
                                    //Make some basic corrections before we start sorting
                                    //E*trade corrections
                                    if (cmbBrokers.getSelectedItem().equals("E*trade")){
                                       // The order type is always read from the sixth column,
                                       // whatever the form fields say.
                                       int intETOrderType = 6; //Order column for E*Trade
                                       strOrder = strTmpArray[intETOrderType-1].replace("\"", "");
                                       // Swaps the buy and sell dates and amounts and takes
                                       // absolute values. For example, cost -1000 with proceeds
                                       // 1100 becomes cost 1100 with proceeds 1000. The quantity
                                       // must also be numeric.
                                       if ((strOrder.indexOf("BC")>=0) & (!(strOrder.indexOf("(Fixed)")>=0))) { //Short sales are marked with 'BC' (Buy to Close)
                                             if (intFixEtradeHeaders==0) {
                                                JOptionPane.showMessageDialog(this,
                                                   "Note: The Etrade data lists the 'Open' and 'Close' transactions, rather than the\n'Buy' and 'Sell' transactions, so your short-sale transactions would be in the\nwrong order. The short-sale transactions have a 'BC' (Buy to Close) in the Order\ncolumn.  These transactions will be automatically re-ordered in the TXF file.",
                                                   "Short Sales...",JOptionPane.INFORMATION_MESSAGE);
                                                 intFixEtradeHeaders=1;
                                             }
                                             strETBDate = strSellDate;
                                             strETBAmount = strSAmount;
                                             strETSDate = strBuyDate;
                                             strETSAmount = strBAmount;
                                             strBuyDate = strETBDate;
                                             varData[iBuyDate][intRowC] = strETBDate;
                                             strBAmount = Double.toString(Math.abs(Double.parseDouble(strETBAmount)));
                                             varData[iBAmount][intRowC] = strBAmount;
                                             strSellDate = strETSDate;
                                             varData[iSellDate][intRowC] = strETSDate;
                                             strSAmount = Double.toString(Math.abs(Double.parseDouble(strETSAmount)));
                                             varData[iSAmount][intRowC] = strSAmount;
                                             strQuantity = Double.toString(Math.abs(Double.parseDouble(strQuantity)));
                                             varData[iQuantity][intRowC] = strQuantity;
                                         }
                                     }
                                   //Strip the date suffixes from Wells Fargo dates
                                   if (cmbBrokers.getSelectedItem().equals("Wells Fargo")) {
                                       strDate = strBuyDate; strBuyDate = strDate.replace(" \u00a0nc", ""); strBuyDate = strBuyDate.trim();
                                       strDate = strSellDate; strSellDate = strDate.replace("  nc", ""); strSellDate = strSellDate.trim();
                                   }
                                   // new Date(String) accepts several formats and throws
                                   // IllegalArgumentException on anything else. Reformatting with
                                   // sdf2 makes equal dates equal strings, which the combining
                                   // comparisons rely on.
                                   if (!(strBuyDate.trim().toUpperCase().startsWith("VAR")|strSellDate.trim().toUpperCase().startsWith("VAR"))) {
                                       try {
                                          datBuy = new Date(strBuyDate);
                                          varData[iBuyDate][intRowC] = sdf2.format(datBuy);
                                          datSell = new Date(strSellDate);
                                          varData[iSellDate][intRowC] = sdf2.format(datSell);
                                       } catch (IllegalArgumentException iae) {
                                          JOptionPane.showMessageDialog(this,
                                             "Error! One or both of your dates appears to be invalid on row "+intRow+".\nFix this row, and any others like it, and then try again. You might \nconsider reformatting both date columns to a \"MM/DD/YYYY\" format. If you still get this \nerror, email your CSV file to support@helpdesk.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.",
                                             "ERROR!",JOptionPane.ERROR_MESSAGE);
                                          filereader.close();filewriterC.close();System.exit(0);
                                       }
                                   }
                                   // The row is checked after the per-broker changes above.
                                   // "Various" and "open" rows never reach this point.
                                   if (strDesc.equals("")|(strBuyDate.equals("")|(strSellDate.equals("")))) { //Bomb if user has nothing in description, buy date, or sell date cell
                                      JOptionPane.showMessageDialog(this, "Error! The program encountered an empty cell at row "+intRow+".  Please fix this cell\nand then try again.",
                                         "ERROR!",JOptionPane.ERROR_MESSAGE);
                                      final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); setCursor(normalCursor); System.exit(0);
                                   }
                                   if ((txtQuantity.getText().compareTo("") != 0)&&(strQuantity.equals(""))) { //Bomb if user has nothing in the quantity cell, with quantity specified, for any rows
                                      JOptionPane.showMessageDialog(this, "Error! The program encountered an empty Quantity cell at row "+intRow+".  Please fix this cell\nand then try again.",
                                         "ERROR!",JOptionPane.ERROR_MESSAGE);
                                      final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); setCursor(normalCursor); System.exit(0);
                                   }
                                   //Make sure the numeric cells can be parsed
                                   try {
                                      if (intQuantity > 0) dblTmp = Double.parseDouble(varData[iQuantity][intRowC]);
                                      dblTmp = Double.parseDouble(varData[iBAmount][intRowC]);
                                      dblTmp = Double.parseDouble(varData[iSAmount][intRowC]);
                                      dblTmp = Double.parseDouble(varData[iGain][intRowC]);
                                      if ((txtWash.getText().compareTo("") != 0)&&(varData[iWLAmount][intRowC].compareTo("") != 0)) dblTmp = Double.parseDouble(varData[iWLAmount][intRowC]);
                                   } catch (Exception e) {
                                      // The reported row is intRowC + 2, the row this trade would
                                      // take in the new CSV after the header, not its row in the
                                      // input file.
                                      tmpRow = intRowC + 2;
                                      JOptionPane.showMessageDialog(this, "The program encountered a numerical error in one of the cells on row #"+tmpRow+" in the\ncsv file.  Check the values in that row.  If nothing appears out of order, send an\nemail to support@helpdesk.example with your Excel file attached (remove any\naccount numbers or personal information first).  I'll run it through the debugger\nand get back to you as soon as possible.",
                                         "ERROR!",JOptionPane.ERROR_MESSAGE);
                                      System.exit(0);
                                   }
                                   // Only rows that pass every check advance both counters.
                                   intRow++;intRowC++;
                                 }
                              }
                           }
                        }
                      }
                  }
              }
              frmProgress.setSize(350,130); frmProgress.setLocationRelativeTo(null);
              if (strCW.equalsIgnoreCase("combined")) {
                 txtCPrompt.setText("Preparing data for combining daily trades...");
              }
              else if (strCW.equalsIgnoreCase("washadj")) {
                 txtCPrompt.setText("Preparing data for wash sale adjustments...");
              }
              frmProgress.setTitle("Preparing Data...");
              frmProgress.setVisible(true);
              // Paints the progress dialog immediately rather than waiting for a later repaint,
              // since this method keeps running while the dialog is shown.
              frmProgress.paintComponents(frmProgress.getGraphics());
              // cmbSorted is read at cmbBrokers' selected index, so the two lists must stay in the
              // same order. A value of "1" means the broker's rows already come sorted.
              if (cmbSorted.getItemAt(cmbBrokers.getSelectedIndex()).toString().equals("1")) {intSkipSort=1;}

              //Sort by sell date and then description, unless the broker's data is already sorted
              if (intSkipSort==0) {
                 // Sorting by sell date first and description second leaves the rows grouped by
                 // description, in sell-date order within each group, as long as the sort keeps
                 // equal keys in their existing order. Both scans below rely on this grouping.
                 varData = bubbleSortMulti(varData, iSellDate, "date");
                 varData = bubbleSortMulti(varData, iDesc, "string");
              }

              if (strCW.equalsIgnoreCase("combined")) {
                 txtCPrompt.setText("Combining trades for:");
                 frmProgress.setTitle("Combining Daily Trades...");
              }
              else if (strCW.equalsIgnoreCase("washadj")) {
                 txtCPrompt.setText("Calculating wash sales for:");
                 frmProgress.setTitle("Wash Sale Adjustments...");
              }
              frmProgress.paintComponents(frmProgress.getGraphics());
              // intRowF is the last stored input row. From here, intRowC counts the rows of the
              // combined output instead.
              intRow=0; intRowF=intRowC-1; intRowC=0; intTotRows=0;
              intTickerChangeRow=0;

              //Step for the inner loop (wash sale adjustments move down from the ticker change row, combining moves up from the previous row)
              if (strCW.equalsIgnoreCase("washadj")) dj = -1;
              else dj=1;

              // Each stored row is copied into slot intRowC and then compared against earlier
              // slots. A row that is combined leaves intRowC unchanged, so the next copy
              // overwrites it.
              for(intRow=0;intRow<=intRowF;intRow++){
                 //Copy the stored row into the combined data
                 strQuantity=varData[iQuantity][intRow]; strDesc=varData[iDesc][intRow]; strBuyDate=varData[iBuyDate][intRow]; strBAmount=varData[iBAmount][intRow]; strSellDate=varData[iSellDate][intRow]; strSAmount=varData[iSAmount][intRow]; strGain=varData[iGain][intRow];
                 if ((txtWash.getText().compareTo("") != 0)||(intWSFormat==2)) {
                    // A blank disallowed loss becomes "0" so that the arithmetic below can parse
                    // it.
                    if (varData[iWLAmount][intRow].equals("")) {strWLAmount="0";} else {strWLAmount=varData[iWLAmount][intRow];}
                 }
                 if (txt8949.getText().compareTo("") != 0) str8949=varData[i8949][intRow];
                 varDataC[iQuantity][intRowC] = strQuantity; varDataC[iDesc][intRowC] = strDesc; varDataC[iBuyDate][intRowC] = strBuyDate; varDataC[iBAmount][intRowC] = strBAmount; varDataC[iSellDate][intRowC] = strSellDate; varDataC[iSAmount][intRowC] = strSAmount; varDataC[iGain][intRowC] = strGain; varDataC[iTerm][intRowC] = varData[iTerm][intRow];
                 if ((txtWash.getText().compareTo("") != 0)||(intWSFormat==2)) varDataC[iWLAmount][intRowC] = strWLAmount;
                 if (txt8949.getText().compareTo("") != 0) varDataC[i8949][intRowC] = str8949;
                 if (strCW.equalsIgnoreCase("washadj")) { //also set up the partial quantities and dates
                    varDataC[iPQuantity1][intRowC] = "";
                    varDataC[iPQuantity2][intRowC] = "";
                    varDataC[iPBuyDate][intRowC] = "";
                 }

                 //Split the description into words, ignoring repeated spaces
                 strTmp1 = strDesc;
                 // Splitting on " +" treats runs of spaces as a single gap, but a leading space
                 // yields an empty first word.
                 String[] varTmp = strTmp1.split(" +");
                 for (j = 0; (j < varTmp.length)&(j < 20); j++) {varTmp1[j][intRowC] = varTmp[j];}

                 //intCompare[intRowC] is the word of the description used for comparing symbols
                 if ((cmbBrokers.getSelectedItem().equals("Interactive Brokers")) | txtQuantity.getText().equals("")) {
                    if (varTmp1[1][intRowC].toLowerCase().equals("sh.")|(varTmp1[1][intRowC].toLowerCase().equals("of"))) {intCompare[intRowC]=2;} //when Quantity is in description "NNNN sh. TICKER_SYMBOL"
                    else if (varTmp1[1][intRowC].toLowerCase().startsWith("share")&&(varTmp1[1][intRowC].toLowerCase().equals("of"))) {intCompare[intRowC]=3;}
                    else {intCompare[intRowC]=1;} //quantity first, then the description
                 } else {intCompare[intRowC]=0;} //the description is the ticker
                 //Join the rest of the description to the compared word
                 for (k = (intCompare[intRowC]+1); (k < varTmp.length)&(k < 20) ; k++) {varTmp1[intCompare[intRowC]][intRowC] = varTmp1[intCompare[intRowC]][intRowC] + " " + varTmp1[k][intRowC];}

                 txtCTicker.setText(varTmp1[intCompare[intRowC]][intRowC]);
                 frmProgress.paintComponents(frmProgress.getGraphics());

                 //Compare with the rows already in the combined data
                 if (strCW.equalsIgnoreCase("washadj")) j=intTickerChangeRow; else j=intRowC-1;
                 intContinue=1; intVarious=0; intExtraPartialAdjustment=0;
                 while (true) {
                    // The row is kept once the scan leaves the range [0, intRowC) or is stopped. A
                    // partial match that was never completed still gets the earliest matched buy
                    // date here.
                    if (!((intContinue==1) & (j >= 0) & (j < intRowC))) {
                       //Set up the buy date for partial wash sale adjustments that weren't scrubbed on first pass
                       if (strCW.equalsIgnoreCase("washadj") && !varDataC[iPBuyDate][intRowC+intAdjRow].equals("")) {
                          varDataC[iBuyDate][intRowC+intAdjRow] = varDataC[iPBuyDate][intRowC+intAdjRow];
                       }
                       intRowC++;
                       break;
                    }
                    // Rows with a different Form 8949 version are passed over without being
                    // compared.
                    if ((txt8949.getText().compareTo("") != 0) && (j<intRowC) && !(varDataC[i8949][j].trim().equals(varDataC[i8949][intRowC].trim()))) {
                       //Only rows with the same Form 8949 version are compared
                       j = j - dj;
                       continue;
                    }
                    if (!strCW.equalsIgnoreCase("combined")) {
                       if (strCW.equalsIgnoreCase("washadj")) {
                          //Check ticker symbol matches
                          if (varTmp1[intCompare[j]][j].replaceAll("(Wash Adj.) ", "").trim().compareTo(varTmp1[intCompare[intRowC]][intRowC].replaceAll("(Wash Adj.) ", "").trim()) != 0) {
                             intContinue=0;
                             intTickerChangeRow=intRowC;
                          }
                          //Don't check a row that is followed by its own wash adjustment row
                          else if (!((intWSFormat==1) && (Double.parseDouble(varDataC[iBAmount][j+1]) < 0) && (varDataC[iDesc][j+1].indexOf("(Wash Adj.)") > -1 ))) {
                             //Can safely ignore if the proceeds minus the cost plus the disallowed loss is zero
                             if ((varDataC[iWLAmount][j].compareTo("") != 0) && (Math.abs((Double.parseDouble(varDataC[iSAmount][j]) - Double.parseDouble(varDataC[iBAmount][j])) + Double.parseDouble(varDataC[iWLAmount][j])) < 0.01)) {
                                if (j==intTickerChangeRow) intTickerChangeRow=j+1;
                             }
                             else {
                                intWash=0;
                                double dblWLAmount=0.0;
                                Calendar calb1 = Calendar.getInstance(); Calendar calb2 = Calendar.getInstance(); Calendar cals1 = Calendar.getInstance(); Calendar cals2 = Calendar.getInstance();
                                //Verify dates before comparing using them
                                try {
                                   datBuy1 = new Date(varDataC[iBuyDate][intRowC]); calb1.setTime(datBuy1);
                                   datBuy2 = new Date(varDataC[iBuyDate][j]); calb2.setTime(datBuy2);
                                   datSell1 = new Date(varDataC[iSellDate][intRowC]); cals1.setTime(datSell1);
                                   datSell2 = new Date(varDataC[iSellDate][j]); cals2.setTime(datSell2);
                                } catch (IllegalArgumentException nfe) {
                                   //Don't error out, just move on to the next row
                                   j=j-dj;
                                   continue;
                                }
                                //Note any trades from January after the tax year
                                if ((calb1.get(Calendar.YEAR) == (Integer.parseInt(txtYear.getText())+1))&&(calb1.get(Calendar.MONTH)==0)) {intNextJan=1;}
                                if ((cals1.get(Calendar.YEAR) == (Integer.parseInt(txtYear.getText())+1))&&(cals1.get(Calendar.MONTH)==0)) {intNextJan=1;}
                                //Both rows are short sales (sold before bought)
                                if (datBuy1.compareTo(datSell1)>0 && (datBuy2.compareTo(datSell2)>0)) {
                                   datTmp1 = datSell1; datTmp2 = datBuy2;
                                }
                                //Only one of the rows is a short sale
                                else if (datBuy1.compareTo(datSell1)>0 || (datBuy2.compareTo(datSell2)>0)) {
                                   j=j-dj;
                                   continue;
                                }
                                else {
                                   datTmp1=datBuy1; datTmp2=datSell2;
                                }
                                Calendar calt1 = Calendar.getInstance(); Calendar calt2 = Calendar.getInstance();
                                calt1.setTime(datTmp1); calt2.setTime(datTmp2);
                                // Counts whole days by stepping a calendar copy forward one day at
                                // a time, so the result is never negative. A purchase 30 days
                                // after row j's sale still counts as a wash, because the test is
                                // daysBetween < 31.
                                long daysBetween = 0;
                                if (calt1.before(calt2)) {
                                    Calendar c = (Calendar) calt1.clone();
                                    while (c.before(calt2)) {
                                       c.add(Calendar.DATE,1);
                                       daysBetween++;
                                    }
                                }
                                else {
                                    Calendar c = (Calendar) calt2.clone();
                                    while (c.before(calt1)) {
                                       c.add(Calendar.DATE,1);
                                       daysBetween++;
                                    }
                                }
                                //If they are within 30 days (before/after) and the cost is greater than the proceeds
                                if ((Math.abs(daysBetween)<31)&((Double.parseDouble(varDataC[iSAmount][j])-Double.parseDouble(varDataC[iBAmount][j]))<0)) {intWash=1;}
                                if (intWash==1) {
                                   //For the "(Wash Adj.)" format, insert an empty row after row j for the adjustment
                                   if (intWSFormat==1) {
                                      intAdjRow=1;
                                      // Widens every field by one row and leaves an empty row
                                      // right after j. Everything from j+1 onward, including the
                                      // current row, moves down by one. For that reason the
                                      // current row is addressed as intRowC+intAdjRow from here
                                      // on.
                                      varDataC2 = new String[varDataC.length][varDataC[0].length+1];
                                      for (k=0; k<varDataC.length; k++) {
                                         System.arraycopy(varDataC[k], 0, varDataC2[k], 0, j+1);
                                         System.arraycopy(varDataC[k], j+1, varDataC2[k], j+2, varDataC[k].length-j-1);
                                         varDataC2[k][j+1] = "";
                                      }
                                      varDataC=varDataC2;
                                   }
                                   else {intAdjRow=0;}
                                   //Figure out which quantities match and which don't
                                   String varQuantity1, varQuantity2; //to find the quantity
                                   if (!txtQuantity.getText().equals("")) {
                                      //Keep track of previously found partial quantities
                                      if (intExtraPartialAdjustment==1) {varQuantity1 = varDataC[iPQuantity1][intRowC+intAdjRow];} else varQuantity1 = varDataC[iQuantity][intRowC+intAdjRow];
                                      if (!varDataC[iPQuantity2][j].equals("")) {varQuantity2 = varDataC[iPQuantity2][j];} else varQuantity2 = varDataC[iQuantity][j];
                                  }
                                  else {
                                      varQuantity1=varTmp1[0][intRowC]; varQuantity2=varTmp1[0][j];
                                  }
                                  if (Double.parseDouble(varQuantity1) > Double.parseDouble(varQuantity2)) {varQuantityH = varQuantity1; varQuantityL = varQuantity2;}
                                  else {varQuantityH = varQuantity2; varQuantityL = varQuantity1;}
                                  //Mark the descriptions as wash adjustments, with the lower quantity
                                  if (!txtQuantity.getText().equals("")) {
                                     if (intWSFormat==1) {varDataC[iQuantity][j+intAdjRow] = varQuantityL; varDataC[iDesc][j+intAdjRow] = "(Wash Adj.) " + varDataC[iDesc][intRowC+intAdjRow];}
                                     if (!varDataC[iDesc][intRowC+intAdjRow].contains("(Wash Adj.) ")) {varDataC[iDesc][intRowC+intAdjRow]="(Wash Adj.) "+varDataC[iDesc][intRowC+intAdjRow];}
                                  }
                                  else {
                                      //No quantity column: the quantity is the first word of multiple-word descriptions
                                      String[] varJoin = new String[intCompare[intRowC]];
                                      for (k = 1; k <= intCompare[intRowC]; k++) {varJoin[k-1] = varTmp1[k][intRowC];}
                                      varDataC[iDesc][j+1] = varQuantityL; varDataC[iDesc][intRowC+1] = varTmp1[0][intRowC];
                                      for (k = 0; k < varJoin.length; k++) {varDataC[iDesc][j+1] = varDataC[iDesc][j+1] + " " + varJoin[k]; varDataC[iDesc][intRowC+1] = varDataC[iDesc][intRowC+1] + " " + varJoin[k];}
                                      if (intWSFormat==1)  {varDataC[iDesc][j+intAdjRow] = varDataC[iDesc][j+intAdjRow] + " (Wash Adj.)";}
                                      varDataC[iDesc][intRowC+intAdjRow] = varDataC[iDesc][intRowC+intAdjRow] + " (Wash Adj.)";
                                  }
                                  //If the quantities match, it's a full adjustment (as opposed to a partial sale)
                                  if (Double.parseDouble(varQuantityH) == Double.parseDouble(varQuantityL)) {
                                      // In a full match, the disallowed amount is row j's own loss
                                      // plus any disallowed loss it already carries. For example,
                                      // proceeds 900, cost 1000 and disallowed 0 give -100.
                                      dblWLAmount = (Double.parseDouble(varDataC[iSAmount][j]) - Double.parseDouble(varDataC[iBAmount][j])) + Double.parseDouble(varDataC[iWLAmount][j]);
                                      intExtraPartialAdjustment=0; intContinue=0;
                                      //If it was a full adjustment, it won't need another row
                                      varDataC[iPQuantity1][j] = ""; varDataC[iPQuantity2][j] = ""; varDataC[iPQuantity1][intRowC+intAdjRow] = ""; varDataC[iPQuantity2][intRowC+intAdjRow] = ""; varDataC[iPBuyDate][intRowC+intAdjRow] = "";
                                  }
                                  else { //For partial adjustments, calculate the wash sale using the partial disallowed quantity
                                      // In a partial match, row j's loss is prorated by shares: a
                                      // loss of -100 on 100 shares against a purchase of 40 shares
                                      // gives -100 / 100 * 40 = -40.
                                      dblWLAmount = ((Double.parseDouble(varDataC[iSAmount][j]) - Double.parseDouble(varDataC[iBAmount][j])) + Double.parseDouble(varDataC[iWLAmount][j])) / Double.parseDouble(varQuantity2) * Double.parseDouble(varQuantityL);
                                  }
                                 //Keep the remaining quantity when the quantities didn't match for this found pair
                                 if (Double.parseDouble(varQuantity2) == Double.parseDouble(varQuantityL)) {
                                     intExtraPartialAdjustment = 1;
                                     varDataC[iPQuantity2][j] = ""; varDataC[iPQuantity1][intRowC+intAdjRow] = Double.toString(Double.parseDouble(varQuantity1) - Double.parseDouble(varQuantity2));
                                     if (varDataC[iPBuyDate][intRowC+intAdjRow].equals("")) {varDataC[iPBuyDate][intRowC+intAdjRow] = varDataC[iBuyDate][j];}
                                 }
                                 else {
                                     // Otherwise row j's sale has shares left over. Its remainder
                                     // is stored in iPQuantity2 so that a later purchase can use
                                     // it, and the scan for the current row stops.
                                     intExtraPartialAdjustment = 0; intContinue=0;
                                     varDataC[iPQuantity2][j] = Double.toString(Double.parseDouble(varQuantity2) - Double.parseDouble(varQuantity1));
                                     varDataC[iPQuantity1][intRowC+intAdjRow] = "";
                                 }

                                dblWLAmountTot = dblWLAmountTot + dblWLAmount;
                                // If row j was held more than 365 days, the adjustment row keeps
                                // row j's buy date. Otherwise it takes the current row's buy date.
                                if (intWSFormat==1) {
                                      //The adjustment row keeps the original buy date when row j was held over a year
                                      daysBetween = 0;
                                      Calendar c = (Calendar) calb2.clone();
                                      while (c.before(cals2)) {
                                         c.add(Calendar.DATE,1);
                                         daysBetween++;
                                      }
                                      if (daysBetween > 365) {varDataC[iBuyDate][j+intAdjRow] = varDataC[iBuyDate][j];}
                                      else {varDataC[iBuyDate][j+intAdjRow] = varDataC[iBuyDate][intRowC+intAdjRow];}
                                   }
                                   //Revert the date to the first purchase date only when we don't have more partials coming (keeps first initial date for holding period of subsequent partials)
                                   if (intExtraPartialAdjustment==0) {varDataC[iBuyDate][intRowC+intAdjRow] = varDataC[iBuyDate][j];}
                                   // In the "(Wash Adj.)" format, the inserted row takes row j's
                                   // sell date and the negative disallowed amount as its cost.
                                   // With zero proceeds it shows a gain of the same size: -100
                                   // becomes cost -100 and gain 100, which offsets row j's loss.
                                   // In the disallowed-loss format, row j's column moves up by the
                                   // same amount, from 0 to 100.
                                   if (intWSFormat==1) {varDataC[iSellDate][j+intAdjRow] = varDataC[iSellDate][j];varDataC[iBAmount][j+intAdjRow] = Double.toString(dblWLAmount);}
                                   else varDataC[iWLAmount][j+intAdjRow] = Double.toString(Double.parseDouble(varDataC[iWLAmount][j+intAdjRow]) - (1.0*dblWLAmount));
                                   if (!txtGain.getText().equals("")) {
                                      if (intWSFormat==1) varDataC[iGain][j+intAdjRow] = Double.toString(-1.0*(Double.parseDouble(varDataC[iBAmount][j+intAdjRow])));
                                      // The current purchase's gain drops by the disallowed
                                      // amount, and its cost rises below. For example, a cost of
                                      // 950 with -100 disallowed becomes 1050.
                                      varDataC[iGain][intRowC+intAdjRow] = Double.toString(Double.parseDouble(varDataC[iGain][intRowC+intAdjRow]) + (1.0*dblWLAmount));
                                   }
                                   varDataC[iBAmount][intRowC+intAdjRow] = Double.toString(Double.parseDouble(varDataC[iBAmount][intRowC+intAdjRow]) + (-1.0*dblWLAmount));
                                   if (intWSFormat==1) varDataC[iSAmount][j+intAdjRow] = "0.00";

                                  //Update the compare array, in case we had a partial that needs to be compared next time
                                  if (intWSFormat==1) {for (k=0; k<varTmp1.length; k++) {varTmp1[k][intRowC+1] = varTmp1[k][intRowC]; varTmp1[k][j+1] = varTmp1[k][j];}}
                                  intWashAdj++;
                                  // A partial purchase with shares left keeps scanning from the
                                  // next row j, using the remaining quantity from iPQuantity1.
                                  if (intExtraPartialAdjustment==1) {
                                     j=j-dj;
                                     continue;
                                  }
                                  //Move past the adjusted row (and the inserted row)
                                  if (intWSFormat==1) {intRowC+=2; break;}
                                  intRowC++;
                                  break;
                               }
                               if (j==intTickerChangeRow) intTickerChangeRow=j+1;
                             }
                          }
                       }
                       j=j-dj;
                       continue;
                    }
                    //Standard combining
                    intVarious=0;SkipMatchCheck=0;
                    //Check for identical description, but different terms
                    if (varTmp1[intCompare[j]][j].compareTo(varTmp1[intCompare[intRowC]][intRowC]) == 0) {
                       if (((varDataC[iBuyDate][j].compareTo(varDataC[iBuyDate][intRowC]) != 0))) {
                          if (((varDataC[iSellDate][j].compareTo(varDataC[iSellDate][intRowC]) == 0))) {
                             if (chkVarious.isSelected()) {
                               if (intCompare[j]==intCompare[intRowC]) {
                                 intMatch = 1; intVarious=1;
                               }
                               else {
                                intMatch=0; intContinue=0;
                               }
                             }
                          }
                          else {
                             // If the sell dates differ, the search continues backward, but it
                             // gives up once row j is more than 15 rows before the current one.
                             if (j < (intRowC - 15)){ //Stop checking after fifteen rows of previous trades
                                intMatch=0; intContinue=0;
                             }
                             else {
                                intMatch=0;
                             }
                          }
                          SkipMatchCheck=1;
                       }
                       else {
                          // If the key and buy date are the same, the match is decided by the sell
                          // date below, and the search ends after this row whether or not it
                          // matches.
                          intMatch=0; intContinue=0;
                       }
                    }
                    //Skip over these-- we can't combine them
                    if (varDataC[iSellDate][j].equalsIgnoreCase("Wash Sale")|(varDataC[iSellDate][j].equals("Total for Security"))) {
                       intContinue=1; j--;
                       continue;
                    }
                    if (varDataC[iBuyDate][j].trim().toLowerCase().equals("various")) {
                       intContinue=1; j--;
                       continue;
                    }
                    if (varDataC[iDesc][j].trim().toLowerCase().contains("versus purchase")|(varDataC[iDesc][j].trim().toLowerCase().contains("re-purchased on"))) {
                       intContinue=1; j--;
                       continue;
                    }
                    //If we didn't just compare, it's a match if the ticker symbols and the dates are the same
                    if (SkipMatchCheck==0) {
                       if (varTmp1[intCompare[j]][j].compareTo(varTmp1[intCompare[intRowC]][intRowC]) == 0) {
                          if ((((varDataC[iBuyDate][j].compareTo(varDataC[iBuyDate][intRowC]) == 0))&(((varDataC[iSellDate][j].compareTo(varDataC[iSellDate][intRowC]) == 0))))) {
                             intMatch=1;
                          }
                          else {
                             intMatch=0;
                          }
                       }
                       else {
                          intMatch=0; intContinue=0;
                       }
                    }
                    //Only do this if they matched
                    if (intMatch!=1) {
                       j=j-dj;
                       continue;
                    }
                    String[] varJoin = new String[intCompare[intRowC]];
                    for (k = 1; k <= intCompare[intRowC]; k++) {varJoin[k-1] = varTmp1[k][intRowC];}
                    //Rows with and without a disallowed loss are not combined
                    if (txtWash.getText().compareTo("") != 0) {
                       if ((varDataC[iWLAmount][j].compareTo("") == 0)&&(varDataC[iWLAmount][intRowC].compareTo("") != 0)&&(Double.parseDouble(varDataC[iWLAmount][intRowC]) != 0)) {
                          intRowC++; break;
                       }
                       else if ((varDataC[iWLAmount][j].compareTo("") != 0) && (Double.parseDouble(varDataC[iWLAmount][j])!= 0) && (varDataC[iWLAmount][intRowC].compareTo("") == 0)) {
                          intRowC++; break;
                       }
                       else if ((varDataC[iWLAmount][j].compareTo("") != 0)&&(varDataC[iWLAmount][intRowC].compareTo("") != 0)){
                          if ((Double.parseDouble(varDataC[iWLAmount][j]) != 0)&&(Double.parseDouble(varDataC[iWLAmount][intRowC]) == 0)) {
                             intRowC++; break;
                          }
                          else if ((Double.parseDouble(varDataC[iWLAmount][j]) == 0)&&(Double.parseDouble(varDataC[iWLAmount][intRowC]) != 0)) {
                             intRowC++; break;
                          }
                       }
                    }
                    //Totals over 9,999,999 are not combined
                    if ((Double.parseDouble(varDataC[iGain][j]) + Double.parseDouble(varDataC[iGain][intRowC]) > 9999999)|
                    (Double.parseDouble(varDataC[iSAmount][j]) + Double.parseDouble(varDataC[iSAmount][intRowC]) > 9999999)|
                    (Double.parseDouble(varDataC[iBAmount][j]) + Double.parseDouble(varDataC[iBAmount][intRowC]) > 9999999)) {
                       intRowC++;
                    }
                    else {
                       //If this is 'various', check the holding periods
                       if (intVarious==1) {
                          if (((strBuyDate.trim().toUpperCase().compareTo("VAR-L") != 0)&(strBuyDate.trim().toUpperCase().compareTo("VAR-S") != 0)&(strBuyDate.trim().toUpperCase().compareTo("VARIOUS") != 0))) {
                             long daysBetween = 0;
                             Calendar calb1 = Calendar.getInstance(); Calendar calb2 = Calendar.getInstance(); Calendar cals1 = Calendar.getInstance(); Calendar cals2 = Calendar.getInstance();
                             datBuy1 = new Date(varDataC[iBuyDate][intRowC]); calb1.setTime(datBuy1);
                             datSell1 = new Date(varDataC[iSellDate][intRowC]); cals1.setTime(datSell1);
                             Calendar c = (Calendar) calb1.clone();
                             while (c.before(cals1)) {
                                c.add(Calendar.DATE,1);
                                daysBetween++;
                             }
                             if (Math.abs(daysBetween)>365) {
                                if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-S") == 0)) {
                                   intRowC++; break;
                                }
                                else if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-L") != 0)) {
                                   datBuy2 = new Date(varDataC[iBuyDate][j]); calb2.setTime(datBuy2);
                                   datSell2 = new Date(varDataC[iSellDate][j]); cals2.setTime(datSell2);
                                   c = (Calendar) calb2.clone();
                                   daysBetween = 0;
                                   while (c.before(cals2)) {
                                      c.add(Calendar.DATE,1);
                                      daysBetween++;
                                   }
                                   if (Math.abs(daysBetween)<=365) {
                                      intRowC++; break;
                                   }
                                   else {
                                      varDataC[iBuyDate][j] = "VAR-L";
                                   }
                                }
                             }
                             else {
                                if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-L") == 0)) {
                                   intRowC++; break;
                                }
                                else if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-S") != 0)) {
                                   datBuy2 = new Date(varDataC[iBuyDate][j]); calb2.setTime(datBuy2);
                                   datSell2 = new Date(varDataC[iSellDate][j]); cals2.setTime(datSell2);
                                   c = (Calendar) calb2.clone();
                                   daysBetween = 0;
                                   while (c.before(cals2)) {
                                      c.add(Calendar.DATE,1);
                                      daysBetween++;
                                   }
                                   if (Math.abs(daysBetween)>365) {
                                       intRowC++; break;
                                   }
                                   else {
                                       varDataC[iBuyDate][j] = "VAR-S";
                                   }
                                }
                             }
                          }
                          else if ((strBuyDate.trim().toUpperCase().equals("VAR-L")&(varDataC[iBuyDate][j].trim().toUpperCase().equals("VAR-S")))) {
                             intRowC++; break;
                          }
                          else if ((strBuyDate.trim().toUpperCase().equals("VAR-S")&(varDataC[iBuyDate][j].trim().toUpperCase().equals("VAR-L")))) {
                             intRowC++; break;
                          }
                          else if ((strBuyDate.trim().toUpperCase().equals("VAR-L"))) {
                             varDataC[iBuyDate][j] = "VAR-L";
                          }
                          else if ((strBuyDate.trim().toUpperCase().equals("VAR-S"))) {
                             varDataC[iBuyDate][j] = "VAR-S";
                          }
                          else if ((strBuyDate.trim().toUpperCase().equals("VARIOUS"))) {
                             intRowC++; break;
                          }
                       }
                       //Add the quantities (in the description when there is no quantity column)
                       if ((cmbBrokers.getSelectedItem().equals("Interactive Brokers")) | txtQuantity.getText().equals("")) {
                          varTmp1[0][j] = int_or_double(Double.toString(Double.parseDouble(varTmp1[0][j]) + Double.parseDouble(varTmp1[0][intRowC])));
                          varDataC[iDesc][j] = varTmp1[0][j];

                          for (k = 0; k < varJoin.length; k++) {
                             varDataC[iDesc][j] = varDataC[iDesc][j] + " " + varJoin[k];
                          }
                       }
                       else {
                          varDataC[iQuantity][j] = Double.toString(Double.parseDouble(varDataC[iQuantity][j]) + Double.parseDouble(varDataC[iQuantity][intRowC]));
                          varDataC[iDesc][j] = varDataC[iDesc][j];
                       }
                       sglAmount = Double.parseDouble(varDataC[iGain][j]) + Double.parseDouble(varDataC[iGain][intRowC]);
                       varDataC[iGain][j] = Double.toString(sglAmount);
                       sglAmount = Double.parseDouble(varDataC[iSAmount][j]) + Double.parseDouble(varDataC[iSAmount][intRowC]);
                       varDataC[iSAmount][j] = Double.toString(sglAmount);
                       sglAmount = Double.parseDouble(varDataC[iBAmount][j]) + Double.parseDouble(varDataC[iBAmount][intRowC]);
                       varDataC[iBAmount][j] = Double.toString(sglAmount);
                       // Disallowed losses are summed only when both rows have a value. A blank on
                       // either side leaves row j's value as it is.
                       if (!((txtWash.getText().compareTo("") == 0)||(varDataC[iWLAmount][j].compareTo("") == 0)||(varDataC[iWLAmount][intRowC].compareTo("")==0))) {sglAmount = Double.parseDouble(varDataC[iWLAmount][j]) + Double.parseDouble(varDataC[iWLAmount][intRowC]); varDataC[iWLAmount][j] = Double.toString(sglAmount);}
                       //Clear out the duplicate
                       varDataC[iQuantity][intRowC] = ""; varDataC[iDesc][intRowC] = ""; varDataC[iBuyDate][intRowC] = ""; varDataC[iBAmount][intRowC] = ""; varDataC[iSellDate][intRowC] = ""; varDataC[iSAmount][intRowC] = ""; varDataC[iGain][intRowC] = "";
                       if (txtWash.getText().compareTo("") != 0) {varDataC[iWLAmount][intRowC] = "";}
                       if (txt8949.getText().compareTo("") != 0) {varDataC[i8949][intRowC] = "";}
                    }
                    // A row merges into at most one earlier row.
                    break;
                 }
              }

              //If there were wash sale or proceeds adjustment rows, combine consecutive ones
              if (intWashSale==1 | intProceedsAdj==1 ) {
                 intTotRows = intRowC; intTotRows0=intTotRows; intRow=0; intRowC=0;
                 varDataC2 = new String[varDataC.length][varDataC[0].length];
                 for (; intTotRows > 0; intTotRows--) {
                    //Keep the previous data just in case we don't have a wash sale duplication
                    for (i=0; i<varDataC.length; i++) {varDataC2[i][intRowC] = varDataC[i][intRow];}
                    if (varDataC2[iSellDate][intRowC].equalsIgnoreCase("Wash Sale")) {
                       for (j=1; (((intRow+j)<intTotRows0)&&(varDataC[iSellDate][intRow+j].equalsIgnoreCase("Wash Sale"))); j++) {
                          varDataC2[iGain][intRowC] = Double.toString(Double.parseDouble(varDataC2[iGain][intRowC]) + Double.parseDouble(varDataC[iGain][intRow+j]));
                          varDataC2[iBAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iBAmount][intRowC]) + Double.parseDouble(varDataC[iBAmount][intRow+j]));
                          varDataC2[iSAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iSAmount][intRowC]) + Double.parseDouble(varDataC[iSAmount][intRow+j]));
                       }
                       // Here dj is 1, so intRow lands on the run's last row, and the increment
                       // below moves past it. For example, three wash sale rows fold into one, and
                       // intTotRows drops by 2 plus the loop's own decrement.
                       intRow=intRow+j-dj;intTotRows=intTotRows-j+1;
                    }
                    else if (varDataC2[iSellDate][intRowC].equalsIgnoreCase("Proceeds Adjustment")) {
                       for (j=1; (((intRow+j)<intTotRows0)&&(varDataC[iSellDate][intRow+j].equalsIgnoreCase("Proceeds Adjustment"))); j++) {
                          varDataC2[iGain][intRowC] = Double.toString(Double.parseDouble(varDataC2[iGain][intRowC]) + Double.parseDouble(varDataC[iGain][intRow+j]));
                          varDataC2[iBAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iBAmount][intRowC]) + Double.parseDouble(varDataC[iBAmount][intRow+j]));
                          varDataC2[iSAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iSAmount][intRowC]) + Double.parseDouble(varDataC[iSAmount][intRow+j]));
                       }
                       intRow=intRow+j-dj;intTotRows=intTotRows-j+1;
                    }
                    intRow++;intRowC++;
                 }
                 //Update the data array with the finished combined set
                 varDataC = new String[varDataC2.length][intRowC];
                 for (i=0; i<varDataC.length; i++) {System.arraycopy(varDataC2[i], 0, varDataC[i], 0, intRowC);}
              }
          } catch (IOException e) {
             JOptionPane.showMessageDialog(this, "The program encountered an error on row #"+intRow+". Check the values in that\nrow. If nothing appears out of order, send an email to support@helpdesk.example\nwith your Excel file attached (remove any account numbers or sensitive info\nfirst).  I'll run it through the debugger and get back to you as soon as possible.", "ERROR!", JOptionPane.ERROR_MESSAGE);
             final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); setCursor(normalCursor); System.exit(0);
          }

          //Close and clean up the files
          filereader.close();
          final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); setCursor(normalCursor);

          //Write the worksheet to the new CSV file
          try {
              // The column order written here is what the column letters set at the end assume: A
              // description, B quantity, C buy date, D sell date, E cost, F proceeds, G gain, then
              // term, disallowed loss and 8949 version as present.
              printwriterC.print("\"SYMBOL\",\"QUANTITY\",\"BUY DATE\",\"SELL DATE\",\"TOTAL COST\",\"TOTAL PROCEEDS\",\"GAIN/LOSS\"");
              if (txtTerm.isEnabled()) {
                 printwriterC.print(",\"S/L TERM\"");
              }
              // A disallowed-loss column is also written when there was none in the input but
              // format-2 adjustments were made.
              if ((txtWash.getText().compareTo("") != 0)|(intWashAdj>0&&(intWSFormat==2))) {
                 printwriterC.print(",\"DISALLOWED LOSS\"");
              }
              if (txt8949.getText().compareTo("") != 0) {
                 printwriterC.print(",\"FORM 8949 VERSION\"");
              }
              printwriterC.print("\n");
              for(i = 0; i < intRowC; i++) {
                  printwriterC.print("\""+varDataC[iDesc][i]+"\"");
                  //Strip the decimal points from whole-number quantities
                  if (varDataC[iQuantity][i].compareTo("") != 0) {
                     // Whole quantities lose their decimal point: "150.0" is printed as 150.
                     if (Double.parseDouble(varDataC[iQuantity][i]) == (int) Double.parseDouble(varDataC[iQuantity][i])) {
                        varDataC[iQuantity][i] = Integer.toString((int) Double.parseDouble(varDataC[iQuantity][i]));
                     }
                  }
                  printwriterC.print(",\""+varDataC[iQuantity][i]+"\"");
                  printwriterC.print(",\""+varDataC[iBuyDate][i]+"\"");
                  printwriterC.print(",\""+varDataC[iSellDate][i]+"\"");
                  //Round off the amounts to two decimals before printing them out
                  if (varDataC[iBAmount][i].compareTo("") != 0) printwriterC.print(",\""+Double.toString(round2(Double.parseDouble(varDataC[iBAmount][i])))+"\"");
                  else printwriterC.print(",\""+varDataC[iBAmount][i]+"\"");
                  if (varDataC[iSAmount][i].compareTo("") != 0) printwriterC.print(",\""+Double.toString(round2(Double.parseDouble(varDataC[iSAmount][i])))+"\"");
                  else printwriterC.print(",\""+varDataC[iSAmount][i]+"\"");
                  if (varDataC[iGain][i].compareTo("") != 0) {
                      printwriterC.print(",\""+Double.toString(round2(Double.parseDouble(varDataC[iGain][i])))+"\"");
                      // The total is summed from unrounded gains and rounded only once, in the
                      // footer.
                      sglGain = sglGain + Double.parseDouble(varDataC[iGain][i]);
                  }
                  else printwriterC.print(",\""+varDataC[iGain][i]+"\"");
                  if (txtTerm.isEnabled()) {
                      //Leave the default term entry blank
                      if (varDataC[iTerm][i].equals("0")) printwriterC.print(",");
                      else printwriterC.print(",\""+varDataC[iTerm][i]+"\"");
                  }
                  if ((txtWash.getText().compareTo("") != 0)|(intWashAdj>0&&(intWSFormat==2))){//Leave it blank for no disallowed loss (wash sale)
                     if (varDataC[iWLAmount][i].compareTo("") != 0)
                        printwriterC.print(",\""+Double.toString(round2(Double.parseDouble(varDataC[iWLAmount][i])))+"\"");
                     else printwriterC.print(",");
                  }
                  if (txt8949.getText().compareTo("") != 0) {
                     printwriterC.print(",\""+varDataC[i8949][i]+"\"");
                  }
                  printwriterC.print("\n");
              }
              // The footer puts "Total" in column F with the summed gain under G.
              printwriterC.print(",,,,,,\n"); //add blank row
              printwriterC.print(",,,,,\"Total\"");
              printwriterC.print(",\""+Double.toString(round2(sglGain))+"\"");
              if (txtTerm.isEnabled()) printwriterC.print(",");
              // In format 2 with adjustments, the disallowed total is written as a positive
              // number, and the next row gives the gain plus that amount, placed under the
              // disallowed-loss column. For example, gains of -500 with -100 disallowed give 100
              // and then -400.
              if (intWashAdj>0&&(intWSFormat==2)) {
                 printwriterC.print(",\""+Double.toString(round2(-1.0*dblWLAmountTot))+"\"\n");
                 printwriterC.print(",,,,,,");
                 if (txtTerm.isEnabled()) printwriterC.print(",");
                 printwriterC.print(",\""+Double.toString(round2(sglGain-dblWLAmountTot))+"\"");
              }
              printwriterC.print("\n");
              filewriterC.close();
          } catch (Exception e) {
              // i + 2 converts the array index into the CSV row number, counting the header and
              // starting from 1.
              tmpRow = i + 2;
              JOptionPane.showMessageDialog(this, "The program encountered a numerical error in one of the cells on row #"+tmpRow+" in the\nnew *_combined.csv file.  Check the values in that row.  If nothing appears out of\norder, send an email to support@helpdesk.example with your Excel file\nattached (remove any account numbers or personal information first).  I'll run it\nthrough the debugger and get back to you as soon as possible.",
                "ERROR!",JOptionPane.ERROR_MESSAGE);
          }

          //Point the column inputs at the columns of the new CSV file for the next step
          frmProgress.setVisible(false);
          txtStartRow.setText("2"); txtEndRow.setText(Integer.toString(intRowC+1));
          txtDescription.setText("A");
          if (txtQuantity.getText().compareTo("") != 0) txtQuantity.setText("B");
          txtBDate.setText("C");
          txtSDate.setText("D");
          txtBAmount.setText("E");
          txtSAmount.setText("F");
          if (txtGain.getText().compareTo("") != 0) txtGain.setText("G");
          if (strCW.equals("combined")) {
            chkCombine.setSelected(false); chkVarious.setSelected(false);
          }

          if (txtTerm.isEnabled()) {
             txtTerm.setText("H");
          }

          // The disallowed-loss column goes right after the term column when there is one. It is
          // also set when the adjustments created it.
          if ((txtWash.getText().compareTo("") != 0)|(intWashAdj>0&&(intWSFormat==2))) {
             if (txtTerm.isEnabled())
                txtWash.setText("I");
             else
                txtWash.setText("H");
          }
          if (txt8949.getText().compareTo("") != 0) {
              if ((txtWash.getText().compareTo("") == 0)&(intWashAdj<=0||(intWSFormat!=2)))
                if (txtTerm.isEnabled())
                    txt8949.setText("I");
                 else
                    txt8949.setText("H");
              else
                if (txtTerm.isEnabled())
                    txt8949.setText("J");
                 else
                    txt8949.setText("I");
          }

          //Let them know how many combined trades
          intStartTrades = intERow - intSRow + 1;
          intEndTrades = intRowC;
          if (!strEmptyCostProceeds.equals("")) {
              // Drops the trailing comma and limits the list to 80 characters.
              strEmptyCostProceeds = strEmptyCostProceeds.substring(0, strEmptyCostProceeds.length() - 1);
              if (strEmptyCostProceeds.length() > 80) strEmptyCostProceeds = strEmptyCostProceeds.substring(0, 80) + "...";
              JOptionPane.showMessageDialog(this, "NOTE: The program encountered empty cells in both the Cost AND Proceeds entries\non one or more rows.  These are most likely incomplete wash sale adjustments.\nThe program changed the empty Cost to the negative of the Gain, which is the\nstandard practice for wash sale adjustments, but you should go back and verify that\nthe adjustment is correct.",
                "WARNING!", JOptionPane.WARNING_MESSAGE);
          }
          if (intZeroCostWash>0) {
              JOptionPane.showMessageDialog(this, "NOTE: The program encountered zero values in both the Cost AND Proceeds entries\non one or more rows with a non-zero gain.  These are most likely incomplete wash\nsale adjustments.  The program changed the zero Cost to the negative of the Gain,\nwhich is the standard practice for wash sale adjustments, but you should go back\nand verify that the adjustment is correct.",
                "WARNING!", JOptionPane.WARNING_MESSAGE);
          }
          // Empty cells are reported in preference to N/A cells. The N/A list is shown only when
          // no cells were empty.
          if (!strEmptyWarning.equals("")) {strRowWarningRows=strEmptyWarning.substring(0, strEmptyWarning.length() - 1); strRowWarningType="empty";}
          else if (!strNAWarning.equals("")) {strRowWarningRows=strNAWarning.substring(0, strNAWarning.length() - 1); strRowWarningType="\"N/A\"";}
          if (strRowWarningRows.length() > 80) strRowWarningRows = strRowWarningRows.substring(0, 80) + "...";
          if (!strRowWarningRows.equals("")) {
              JOptionPane.showMessageDialog(this, "NOTE: The program encountered "+strRowWarningType+" cells in the Cost, Proceeds, or Disallowed Loss\nentries on one or more rows.  The program changed the "+strRowWarningType+" cell to be a zero,\nbut you should go back and verify that it is indeed supposed to be zero, and is\nnot just missing data.",
                "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
          }

          //Only for combining
          if (strCW.equals("combined")) {
              String strNextStep;
              if (chkWash.isSelected()) strNextStep = "The program will now do the wash sale adjustments.";
              else strNextStep = "The program will now generate a TXF file for your tax software.";
              JOptionPane.showMessageDialog(this, "Finished combining!\n\nThe total number of trades was reduced from "+Integer.toString(intStartTrades)+" to "+Integer.toString(intEndTrades)+".\n\nA new file was created listing the combined trades:\n"+strFileC+"\n\n"+strNextStep,
                "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
          }
          //Finished with wash sale adjustments
          else if (strCW.equals("washadj")) {
              // This is shown only when no trade in January of the following year was found during
              // the wash sale comparisons.
              if (intNextJan==0) {
                  strTmp="";
                  strTmp=strTmp+"Notice! No trades were detected from January "+Integer.toString(Integer.parseInt(txtYear.getText()) + 1)+".  Trading activity during\n";
                  strTmp=strTmp+"January can trigger wash sales from December, and these wash sales are the most\n";
                  strTmp=strTmp+"critical since they are likely to affect your total gain/loss for the year.  If\n";
                  strTmp=strTmp+"you had any trading activity in January "+Integer.toString(Integer.parseInt(txtYear.getText()) + 1)+", you should consider including\n";
                  strTmp=strTmp+"those trades and running the program again.";
                  JOptionPane.showMessageDialog(this, strTmp, "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
              }
              String strNextStep = "The program will now generate a TXF file for your tax software.";
              String strWashAdj;
              if (intWashAdj > 0) {
                 strWashAdj = "";
                 if (intWSFormat==1) {
                    strWashAdj = strWashAdj + "The program encountered  "+Integer.toString(intWashAdj)+"  wash sales, and adjusted for each by adding a new\n";
                    strWashAdj = strWashAdj + "entry with zero proceeds and a negative cost equal to the loss from the wash sale.\n";
                    strWashAdj = strWashAdj + "This offsets the loss without affecting the total proceeds, and is a standard practice.\n";
                    strWashAdj = strWashAdj + "The cost basis of the corresponding trade is also increased by the amount of the loss,\n";
                    strWashAdj = strWashAdj + "and the purchase date is reverted to that of the original purchase to maintain the\n";
                    strWashAdj = strWashAdj + "holding period.\n\n";
                 }
                 else {
                    strWashAdj = strWashAdj + "The program encountered  "+Integer.toString(intWashAdj)+"  wash sales, and adjusted for each by adding the\n";
                    strWashAdj = strWashAdj + "loss from the wash sale to the disallowed loss column.  The cost basis of the corresponding trade is also increased\n";
                    strWashAdj = strWashAdj + "by the amount of the loss, and the purchase date is reverted to that of the original purchase to maintain the\n";
                    strWashAdj = strWashAdj + "holding period.\n";
                 }
              }
              else {
                 strWashAdj = "";
                 strWashAdj = strWashAdj + "The program did not encounter any wash sales.  (Note: if you think you may be\n";
                 strWashAdj = strWashAdj + "having problems with this feature, please send your file (remove any account numbers\n";
                 strWashAdj = strWashAdj + "or personal info first) to support@helpdesk.example and I'll check it)\n\n";
              }
              JOptionPane.showMessageDialog(this, "Finished the wash sale adjustments!\n\n"+strWashAdj+"A new \"WashSaleAdj\" worksheet was created with any wash sale adjustments (see the\ntabs at the bottom of the file).  The adjusted entries have \"(Wash Adj)\" added to\nthe symbol/description column.\n\n"+strNextStep,
                "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
          }
          return 1;
      }
      catch(IOException e) {
         frmProgress.setVisible(false);
         // The file is identified as open elsewhere only by the end of the platform's exception
         // message, so other wording falls through to the general message.
         if (e.getMessage().endsWith("(The process cannot access the file because it is being used by another process)")) {
            JOptionPane.showMessageDialog(this, "The prorgram is trying to write to the \"..._"+strCW+".csv\" file, but it appears\nto be open. Please close the file and try again. If you're having trouble, please\nsend an email to support@helpdesk.example and I'll help you get it sorted out.", "ERROR!", JOptionPane.ERROR_MESSAGE);
         }
         else {
            System.err.println("The prorgram caught the following IO exception:\n  "+e.getMessage()+"\nEmail your CSV file to support@helpdesk.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
            JOptionPane.showMessageDialog(this, "The prorgram caught the following IO exception:\n  "+e.getMessage()+"\nEmail your CSV file to support@helpdesk.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.", "ERROR!", JOptionPane.ERROR_MESSAGE);
         }
      }
      catch (Exception e) {
         frmProgress.setVisible(false);
         System.err.println("The prorgram caught the following exception:\n  "+e.getMessage()+"\nEmail your CSV file to support@helpdesk.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.");
         JOptionPane.showMessageDialog(this, "The prorgram caught the following exception:\n  "+e.getMessage()+"\nEmail your CSV file to support@helpdesk.example (remove any account numbers or\nsensitive info first) and I'll run it through the debugger.", "ERROR!", JOptionPane.ERROR_MESSAGE);
      }
      // Every exception caught above ends the process here after its message.
      System.exit(0);
      return 0;
    }
}
