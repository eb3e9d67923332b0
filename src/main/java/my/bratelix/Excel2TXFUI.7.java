package my.bratelix;
import java.awt.event.ActionEvent;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Excel2TXFUI extends javax.swing.JFrame {

    private JCheckBox chkBrokerWash;
    private JCheckBox chkCombine;
    private JCheckBox chkNextJan;
    private JCheckBox chkTS;
    private JCheckBox chkVarious;
    private JCheckBox chkWash;
    private JDialog frm8949;
    private JDialog frmMatch;
    private JDialog frmTradeStation;
    private JDialog frmVarSL;
    private JDialog frmWashMsg;
    private JLabel lblClearAll;
    private JLabel lblClearAll1;
    private JRadioButton opt8949;
    private JRadioButton optFinFout;
    private JRadioButton optLinFout;
    private JRadioButton optLong;
    private JRadioButton optShort;
    private JRadioButton optShortLong;
    private JRadioButton optSkip;
    private JRadioButton optTaxCut1;
    private JRadioButton optTurboTax1;
    private JTextField txt8949;
    private JTextField txtAmount1;
    private JTextField txtBAmount;
    private JTextField txtBDate;
    private JTextField txtDate1;
    private JTextField txtDescription;
    private JTextField txtExpire;
    private JTextField txtGain;
    private JTextField txtQuantity;
    private JTextField txtQuantity1;
    private JTextField txtSAmount;
    private JTextField txtSDate;
    private JTextField txtSymbol1;
    private JTextField txtTerm;
    private JTextField txtType1;
    private JTextField txtYear;

    // rounds to two decimal places
    public static double round2(double num) {
        // For example 12.3456 becomes 1234.56, rounds to 1235, and returns 12.35. Math.round sends
        // exact halves upward.
        double result = num * 100;
        result = Math.round(result);
        result = result / 100;
        return result;
    }
    
    public static String addzero(String num) {
        // wants to add 0 to .1
        String result = num;
        // A value with at most one decimal digit becomes whole after multiplying by 10. For
        // example "0.1" gives 1.0 and returns "0.10", "5" gives 50.0 and returns "5.00", and
        // "0.25" gives 2.5 and is returned unchanged. Non-numeric input throws
        // NumberFormatException.
        double dnum = Double.parseDouble(num) * 10;
        if ((int)dnum == dnum) 
            result = Double.toString(dnum/10) + "0";
        return result;
    }
    
    public static String int_or_double(String num) {
        String result = num;
        // Drops a zero fraction, so "3.0" becomes "3" and "2.50" becomes "2.5". Non-numeric input
        // throws NumberFormatException.
        double dnum = Double.parseDouble(num);
        if ((int)dnum == dnum) 
            result = Integer.toString((int)dnum);
        else
            result = Double.toString(dnum);
        return result;
    }

    public static String join(AbstractCollection<String> s, String delimiter) {
        // An empty collection gives "" and a single element comes back with no delimiter.
        if (s.isEmpty()) return "";
        Iterator<String> iter = s.iterator();
        StringBuffer buffer = new StringBuffer(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        return buffer.toString();
    }    

    // will sort the multi-D matrix based on the compIdx requested
    // cType must be either "date" or "string" to determine the method
    private String[][] bubbleSortMulti(String[][] MultiIn, int compIdx, String cType) {
        String[][] temp = new String[MultiIn.length][MultiIn[0].length];
        Integer intReorder = 0;
        Date datOld = new Date();
        Date datNew = new Date();
        boolean finished = false;

        while (!finished) {
            finished = true;
            for (int i = 0; i < MultiIn[0].length - 1; i++) {
                if (cType.equalsIgnoreCase("string")) {
                    try {   
                        // A null cell on either side makes compareToIgnoreCase throw. That pair is
                        // then left unswapped, so rows with empty cells keep their place relative
                        // to their neighbours.
                        if (MultiIn[compIdx][i].compareToIgnoreCase(MultiIn[compIdx][i + 1]) > 0)
                            intReorder = 1;
                    } catch (NullPointerException nfe) {
                        // empty entries are skipped
                        continue;
                    }
                }
                else if (cType.equalsIgnoreCase("date")) {
                    try {
                        // Uses the deprecated Date(String) parser. A value it cannot parse throws
                        // IllegalArgumentException, and that pair is skipped like an empty string
                        // cell.
                        datOld = new Date(MultiIn[compIdx][i]);  // date for comparison
                        datNew = new Date(MultiIn[compIdx][i + 1]);  
                    } catch (IllegalArgumentException nfe) {
                        continue;
                    }
                    if (datOld.compareTo(datNew) > 0)
                        intReorder = 1;
                }
                // If cType is neither "string" nor "date", intReorder never becomes 1, so one pass
                // runs and the array comes back unchanged.
                if (intReorder == 1) {
                    // Swaps the whole row, rows i and i + 1, across every column so each record
                    // stays together. temp is only a per-cell swap buffer.
                    for (int j = 0; j < MultiIn.length; j++) {  // step through all columns in this row
                        temp[j][i] = MultiIn[j][i];
                        MultiIn[j][i] = MultiIn[j][i + 1];
                        MultiIn[j][i + 1] = temp[j][i];
                    }
                    finished = false;
                    // Reset after each swap so the next pair starts unmarked.
                    intReorder = 0;
                }
            }
        }
        return MultiIn;
    }

    private void cmdSkipMatchActionPerformed(java.awt.event.ActionEvent evt) {                                             
        int intTmp;
        intTmp = JOptionPane.showConfirmDialog(this, "You should only skip this step if you have previously completed it.  Are you sure\nthat you want to skip this step?", "Confirm Skip", JOptionPane.YES_NO_OPTION);
        // Only an explicit "No" cancels. Closing the confirm box also counts as skipping.
        if (intTmp == JOptionPane.NO_OPTION) {
            return;   // do nothing.
        }
        JOptionPane.showMessageDialog(this, "Note: For the final step, make sure to use the new \"..._matched.csv\" file!", "NOTICE!", JOptionPane.INFORMATION_MESSAGE);
        frmMatch.setVisible(false);
    }                                            

    private void optFinFoutMousePressed(java.awt.event.MouseEvent evt) {                                        
        // Clears the other option so only one of optFinFout and optLinFout is selected.
        optLinFout.setSelected(false);
    }                                       

    private void optLinFoutMousePressed(java.awt.event.MouseEvent evt) {                                        
        // Clears the other option so only one of optFinFout and optLinFout is selected.
        optFinFout.setSelected(false);
    }                                       

    private void cmdContinue3ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // The frmTradeStation dialog cannot be continued until an ExpireDate column is chosen.
        if (txtExpire.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Error! You have not selected the \"ExpireDate\" column.  You must select a column \nin order to continue.", "Error!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        frmTradeStation.setVisible(false);
    }                                            

    private void cmdCancel4ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        int intTmp;  
        intTmp = JOptionPane.showConfirmDialog(this, "Warning! This step is required if you have any expired options. Are you sure you want to cancel this step?", "Confirm Exit", JOptionPane.YES_NO_OPTION);
        if (intTmp == JOptionPane.NO_OPTION) {
            return;   // do nothing.
        }
        // Cancelling turns chkTS off, so the frmTradeStation step counts as not used.
        chkTS.setSelected(false);
        frmTradeStation.setVisible(false);
    }         

    private void frmMatchWindowClosing(java.awt.event.WindowEvent evt) {                                       
        int intTmp;
        intTmp = JOptionPane.showConfirmDialog(this, "Are you sure that you want to quit?", "Confirm Exit", JOptionPane.YES_NO_OPTION);
        // Any answer but "No", including closing the confirm box, ends the program.
        if (intTmp != JOptionPane.NO_OPTION) {    //i.e., user did not select "no"
            System.exit(0);
        }        // do nothing
    }                                      

    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        int intTmp;
        intTmp = JOptionPane.showConfirmDialog(this, "Are you sure that you want to quit?", "Confirm Exit", JOptionPane.YES_NO_OPTION);
        // Any answer but "No", including closing the confirm box, ends the program.
        if (intTmp != JOptionPane.NO_OPTION) {    //i.e., user did not select "no"
            System.exit(0);
        }        // do nothing
    }                                  

    private void frmBrokerWindowClosing(java.awt.event.WindowEvent evt) {                                        
        int intTmp;
        intTmp = JOptionPane.showConfirmDialog(this, "Are you sure that you want to quit?", "Confirm Exit", JOptionPane.YES_NO_OPTION);
        // Any answer but "No", including closing the confirm box, ends the program.
        if (intTmp != JOptionPane.NO_OPTION) {    //i.e., user did not select "no"
            System.exit(0);
        }        // do nothing
    }                                       

    private void optShortLongMousePressed(java.awt.event.MouseEvent evt) {                                          
        // txtTerm can be edited only while the mixed short and long choice is selected. Picking
        // only short or only long disables it.
        txtTerm.setEnabled(true);
        optShort.setSelected(false);
        optLong.setSelected(false);
    }                                         

    private void optShortMousePressed(java.awt.event.MouseEvent evt) {                                      
        txtTerm.setEnabled(false);
        optShortLong.setSelected(false);
        optLong.setSelected(false);
    }                                     

    private void optLongMousePressed(java.awt.event.MouseEvent evt) {                                     
        txtTerm.setEnabled(false);
        optShortLong.setSelected(false);
        optShort.setSelected(false);
    }                                    

    private void lblClearAllMouseClicked(java.awt.event.MouseEvent evt) {                                         
        txtQuantity.setText("");
        txtDescription.setText("");
        txtBDate.setText("");
        txtBAmount.setText("");
        txtSDate.setText("");
        txtSAmount.setText("");
        txtGain.setText("");
    }                                        

    private void lblClearAllMouseMoved(java.awt.event.MouseEvent evt) {                                       
        lblClearAll.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }                                      

    private void lblClearAll1MouseClicked(java.awt.event.MouseEvent evt) {                                          
        txtQuantity1.setText("");
        txtSymbol1.setText("");
        txtDate1.setText("");
        txtAmount1.setText("");
        txtType1.setText("");
    }                                         

    private void lblClearAll1MouseMoved(java.awt.event.MouseEvent evt) {                                        
        lblClearAll1.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }                                       

    private void frmHiddenComponentShown(java.awt.event.ComponentEvent evt) {                                         
    }                                        

    private void frmHiddenFocusGained(java.awt.event.FocusEvent evt) {                                      
    }                                     

    private void frmHiddenWindowActivated(java.awt.event.WindowEvent evt) {                                          
    }                                         

    private void cmdContinue4ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // check for empty year, chkBrokerWash, and chkNextJan
        int intTmp;
        int intTmp2;
        // All three conditions must hold. The dialog stays open until the year is filled and both
        // boxes are checked.
        if (txtYear.getText().equals("") || !chkBrokerWash.isSelected() || !chkNextJan.isSelected()) {
                JOptionPane.showMessageDialog(this, "Error! You must enter the current tax year and check both checkboxes before proceeding.", "Error!", JOptionPane.ERROR_MESSAGE);
        } else {
                // The year is compared as text with the current calendar year. A match only raises
                // a warning that suggests the year before, and "No" keeps the dialog open for
                // editing.
                if (txtYear.getText().equals(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)))) {
                    // let's warn the user
                    intTmp2 = Calendar.getInstance().get(Calendar.YEAR) - 1;
                    intTmp = JOptionPane.showConfirmDialog(this, "Warning! The Tax Year entered is the same as the current calendar year. Are you\n" +
                        "sure that you didn't mean " + Integer.toString(intTmp2) + "?  Click \"Yes\" to continue with " + txtYear.getText() + ", or \"No\" to\n" +
                        "change the Tax Year.", "Questionable Tax Year...", JOptionPane.YES_NO_OPTION);
                    if (intTmp == JOptionPane.NO_OPTION) {
                        return;   // do nothing.
                    }
                    txtYear.setText(txtYear.getText());                    
                }
                frmWashMsg.setVisible(false);
            }            
    }                                            

    private void cmdCancel3ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Cancelling the wash-sale dialog also unchecks chkWash, so the option does not stay on
        // without its settings.
        chkWash.setSelected(false);
        frmWashMsg.setVisible(false);
    }                                          

    private void chkVariousItemStateChanged(java.awt.event.ItemEvent evt) {                                            

    }                                           

    private void chkCombineItemStateChanged(java.awt.event.ItemEvent evt) {                                            

    }                                           

    private void chkWashItemStateChanged(java.awt.event.ItemEvent evt) {                                         

    }                                        

    private void frmWashMsgWindowActivated(java.awt.event.WindowEvent evt) {                                           
        if (txtYear.getText().equals("")) {
            // Pre-fills the previous calendar year whenever the dialog is activated with an empty
            // year field. A typed value is never overwritten.
            txtYear.setText(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)-1));
        }
    }                                          

    private void frmWashMsgWindowClosing(java.awt.event.WindowEvent evt) {                                         
        
    }                                        

    private void cmdContinue5ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // A column is required only when opt8949 is chosen. The other version options continue
        // with txt8949 empty.
        if (opt8949.isSelected() && txt8949.getText().equals("")) {
                JOptionPane.showMessageDialog(this, "Error! You have not selected a Form 8949 version indicator column.  You must select\n" +
                                "a column in order to continue, or choose one of the other version options.", "Error!", JOptionPane.ERROR_MESSAGE);
                return;
        }
        frm8949.setVisible(false);
    }                                            

    private void cmdSkipActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // Marks the 8949 step as skipped so that choice is recorded even though the dialog was not
        // completed.
        optSkip.setSelected(true);
        frm8949.setVisible(false);
    }                                       

    private void chkWashActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // The wash-sale dialog opens only when the box becomes checked. Unchecking does nothing
        // here. The dialog is sized to 590 by 620 and centred on the screen.
        if (chkWash.isSelected()) {
            frmWashMsg.setSize(590, 620);
            frmWashMsg.setLocationRelativeTo(null);
            frmWashMsg.setVisible(true);
        }            
    }                                       

    private void chkCombineActionPerformed(java.awt.event.ActionEvent evt) {                                           
        int intTmp;
        if (chkCombine.isSelected()) {
            intTmp = JOptionPane.showConfirmDialog(this, "Historically, both TurboTax & H&R Block have had a 3000 trade limit. If try to\n" +
                    "import a TXF file with more than 3000 trades, you will get an error. By checking\n" +
                    "this box, the program will combine the daily trades for a particular symbol.\n" +
                    "This can often significantly reduce the total number of trades and get you under\n" +
                    "the 3000 trade limit. Do you want to enable this option?", "Confirm Combining Daily Trades...", JOptionPane.YES_NO_OPTION);
            if (intTmp == JOptionPane.NO_OPTION) {
                // Declining turns off both options, keeping chkVarious dependent on chkCombine.
                chkCombine.setSelected(false);
                chkVarious.setSelected(false);
            }
            
        } else {
            // chkVarious is only allowed while chkCombine is checked, so clearing chkCombine
            // clears it too.
            chkVarious.setSelected(false);
        }
    }                                          

    private void chkVariousActionPerformed(java.awt.event.ActionEvent evt) {                                           
        int intTmp;
        if (chkVarious.isSelected()) {
            // Turns chkCombine on before asking, so declining below unchecks only chkVarious and
            // leaves chkCombine checked.
            chkCombine.setSelected(true);
            if (chkVarious.isSelected()) {
                intTmp = JOptionPane.showConfirmDialog(this, "If checking only the box above to combine the daily trades doesn't reduce the\n" +
                        "number of trades to less than the 3000 trade limit, checking this box will attempt\n" +
                        "to further reduce the number of trades by also combining trades with the same sale\n" +
                        "date, but \"various\" purchase dates. This option is only needed for extremely\n" +
                        "active traders. Do you want to enable this option?", "Confirm Combining \"Various\" Dates...", JOptionPane.YES_NO_OPTION);
                if (intTmp == JOptionPane.NO_OPTION) {
                    chkVarious.setSelected(false);
                }                 
            }
        }
    }                                          

    private void lblGainQMouseClicked(java.awt.event.MouseEvent evt) {                                      
        JOptionPane.showMessageDialog(this, "The gain or loss is not carried by the TXF file, rather it is recalculated by your\n" +
                "tax software, so it is not a required input for BrateLix.  It is used for some\n" +
                "error checking, though, so if it is available in your broker's file, include the\n" +
                "column here.", "Optional Entry...", JOptionPane.INFORMATION_MESSAGE);       
    }                                     

    private void lblWashQMouseClicked(java.awt.event.MouseEvent evt) {                                      
        JOptionPane.showMessageDialog(this, "With the new form 8949, some brokers are including a column which gives the disallowed\n" +
                "loss from wash sales.  This corresponds to column G on the new form.  Most brokers,\n" +
                "though, do not provide this column, so it is not required.", "Optional Entry...", JOptionPane.INFORMATION_MESSAGE);       
    }                                     

    private void optBActionPerformed(java.awt.event.ActionEvent evt) {                                     
    }                                    

    private void opt8949MousePressed(java.awt.event.MouseEvent evt) {                                     
    }                                    

    private void opt8949ActionPerformed(ActionEvent evt) {
        // enable(true) is the deprecated form of setEnabled(true). The column field becomes
        // editable once opt8949 is chosen.
        txt8949.enable(true);        
    }
    
    private void optTaxCut1MousePressed(java.awt.event.MouseEvent evt) {                                        
    }                                       

    private void optTurboTax1MousePressed(java.awt.event.MouseEvent evt) {                                          
    }                                         

    private void cmdContinue6ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // One of the two software options must be chosen before frmVarSL can close through this
        // button.
        if (!optTaxCut1.isSelected() & !optTurboTax1.isSelected()) {
            JOptionPane.showMessageDialog(this, "Error! You have not selected a Tax Software option.  You must select one of \n" +
                                            "the software options in order to continue.", "Error!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        frmVarSL.setVisible(false);
    }                                            

    private void cmdCancel5ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        int intTmp;  
        intTmp = JOptionPane.showConfirmDialog(this, "Warning! If you cancel this step, the formatting will default to TurboTax. Are you\n" +
                                        "sure you want to cancel this step?", "Confirm Exit...", JOptionPane.YES_NO_OPTION);
        if (intTmp == JOptionPane.NO_OPTION) {
            return;   // do nothing.
        }
        // Cancelling forces the TurboTax option, matching the default named in the prompt.
        optTaxCut1.setSelected(false);
        optTurboTax1.setSelected(true);
        frmVarSL.setVisible(false);
    }                                          

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread, where Swing components are
        // meant to be created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Excel2TXFUI().setVisible(true);
            }
        });
    }

}
