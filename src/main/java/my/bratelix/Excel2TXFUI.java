package my.bratelix;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main window. Its constructor shows a notice, lets the user pick a broker in frmBroker, and then
 * pre-fills the column inputs from that broker's defaults. The dialogs used by the conversion
 * steps belong to it too: cmdRunActionPerformed matches buy and sell trades from a CSV file before
 * TXF generation, and cmdGenTXFActionPerformed turns the rows of a CSV file into a TXF file.
 * CombineDaily reads the column fields and, when it finishes, rewrites them to point at the CSV it
 * produced.
 */
@SuppressWarnings({ "StringConcatenationMissingWhitespace", "UseSpecificCatch", "ConvertToTryWithResources" })
public class Excel2TXFUI extends JFrame {
    
    /**
     * Any value above zero selects the trial notice at startup; zero or below selects the other
     * notice. The field is public, static and mutable, so it only has an effect if it is set
     * before the frame is constructed.
     */
    public static int intTrialVersion = 1;
    
    /**
     * Creates new form Excel2TXFUI
     */
    public Excel2TXFUI() {
        // initComponents must run first, because every component used below stays null until it
        // creates them.
        initComponents();
        // frmHidden is shown only while this constructor runs. It is hidden again at the very end,
        // after the notices and the broker choice are done.
        frmHidden.pack();
        frmHidden.setVisible(true);

        if (intTrialVersion > 0)
            javax.swing.JOptionPane.showMessageDialog(this, "Please Note: This is a trial version of the BrateLix program.  It provides\n" +
                    "all of the functionality of the full version, but is limited to converting just 2 transactions.\n" +
                    "The full (paid for) version will convert an unlimited number of transactions.  If you would\n" +
                    "like to purchase the full version for a mere $5.00, just visit our website:\n" +
                    "www.tradetools.example\n\nI think you'll find that this program is straightforward and easy to use.  But, if you run into any\n" +
                    "problems, or have any questions, send me an email at support@tradetools.example.", "NOTICE!", javax.swing.JOptionPane.WARNING_MESSAGE);
        else
            javax.swing.JOptionPane.showMessageDialog(this, "Please Note: If you did not purchase this program directly from tradetools.example, then you are \n" +
                    "using this program illegally!  The price for this program is very small considering its \n" +
                    "utility and the amount of time and effort that it can save you in preparing your taxes.\n" +
                    "If you have not yet paid, please do the right thing and visit www.tradetools.example.  Simply \n" +
                    "click on the \"Buy Now\" button, which will take  directly to Paypal where you can securely \n" +
                    "pay for this product. Thank you!", "NOTICE!", javax.swing.JOptionPane.WARNING_MESSAGE);
        
        frmBroker.setSize(350, 350);
        frmBroker.setLocationRelativeTo(null);
        // The window close button is ignored, so frmBroker can only be dismissed by code attached
        // to its own controls.
        frmBroker.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        optListed.setSelected(true);
        // The six combos hidden here are never shown. They are lookup tables read by index in
        // parallel with cmbBrokers.
        cmbMatch.setVisible(false);
        cmbMColumns.setVisible(false);
        cmbColumns.setVisible(false);
        cmbSorted.setVisible(false);
        cmbWashed.setVisible(false);
        cmbNoCombine.setVisible(false);
        cmbBrokers.setBackground(java.awt.Color.white);

        // The following sets the default matching row & column assignments for each broker:
        cmbBrokers.addItem("A.G. Edwards (now Wachovia)");
        // Rule for every block below: each broker adds exactly one item to cmbBrokers and one to
        // each of the six hidden combos, in the same order. That keeps index i pointing at the
        // same broker in all seven. Skipping or doubling a single add shifts every later broker's
        // defaults onto its neighbour. cmbMatch, cmbSorted, cmbWashed and cmbNoCombine hold only
        // "0" or "1".
        cmbMatch.addItem("0");
        // cmbMColumns holds six comma-separated fields. ",,,,," means all six are empty, which is
        // what every entry with cmbMatch "0" uses. Where cmbMatch is "1", the sixth field is a
        // digit, as in "D,C,A,H,B,2".
        cmbMColumns.addItem(",,,,,");
        // cmbColumns holds exactly eight fields (seven commas). They are read at the end of the
        // constructor in this order: description, quantity, buy date, buy amount, sell date, sell
        // amount, gain, wash. An empty field leaves that input blank for the user to fill, so
        // ",,,,,,," pre-fills nothing.
        cmbColumns.addItem(",,,,,,,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Ameriprise");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        // A "0" in the quantity position does not name a column. It hides the quantity input
        // instead.
        cmbColumns.addItem("A,0,B,E,C,D,F,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Ameritrade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,F,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
       
        cmbBrokers.addItem("Bank of America");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,B,F,I,G,H,K,J");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Bernstein (AllianceBerstein)");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,B,E,J,F,I,K,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
      
        cmbBrokers.addItem("BNY Mellon");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("BrokersXpress");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("D,C,A,H,B,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Chase");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,F,E,I,D,G,J,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Cobra Trading");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("D,C,A,G,B,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Comerica");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,D,E,F,G,H,K,J");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Curian Capital");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,D,G,F,I,K,N,M");	
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Edward Jones");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("F,E,H,G,A,C,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("eOption");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("F,H,A,L,C,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("E*trade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,B,C,E,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Fidelity");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,C,D,G,E,F,,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("First Allied");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,C,B,F,A,G,H,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Firstrade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,E,H,F,G,I,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("FOLIOfn (Folio Investments)");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,F,E,J,L,M,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("FTJ FundChoice");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,D,F,K,I,J,O,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("FxPro");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("E,D,I,J,C,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("GainsKeeper");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,E,C,G,A,F,,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Genworth");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,C,B,F,A,E,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("GW Henssler");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,C,A,E,B,F,,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Interactive Brokers");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,0,C,F,D,E,I,H");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("IZone (by TDAmeritrade)");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("D,C,A,G,B,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("JMS");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("J,C,L,H,B,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("JP Morgan"); 
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,D,E,G,K,M,,R");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Just2Trade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,J,G,M,H,K,,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("MB Trading");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("K,M,E,R,J,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Merrill Lynch");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,B,F,I,G,H,K,J");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Morgan Stanley");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,L,H,M,N,Q");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Morgan Keegan");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,E,F,G,H,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("National Financial Services");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,F,E,I,D,G,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("NetExchange");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("L,H,O,I,G,J,K,V");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Oppenheimer");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,A,D,F,G,I,J,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("OptionsFirst (by Scottrade)");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,J,G,M,H,K,,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("OptionsHouse");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,B,F,H,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("OptionsXpress");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,E,C,G,A,F,,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Penson Financial Services");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("K,M,E,R,J,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("ProFunds");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("H,F,B,J,E,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Prudential");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Questrade");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("G,F,B,P,E,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Rydex");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("B,H,C,F,E,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Schwab");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,E,D,I,C,H,J,Q");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Scottrade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,F,D,H,E,G,I,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("ShareBuilder (ING Direct)");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,F,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Smith Barney");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,B,C,E,F,H,I,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("SogoTrade/SogoElite");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("F,G,E,J,D,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("SpeedTrader");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("F,J,B,O,I,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("TDAmeritrade");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,F,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Terra Nova");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("H,D,B,E,C,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("ThinkorSwim");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,C,D,F,G,I,J,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("TradeKing");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("D,B,E,G,F,H,I,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("TradeMonster");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("J,L,B,E,C,D,F,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("TradeStation");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("H,E,M,Q,D,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("UBS");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("B,A,C,D,E,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Vanguard");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("G,H,B,L,D,2");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Wachovia");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,D,B,F,C,E,H,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Weatherstone");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,L,F,Q,K,P,R,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        // This is the only entry with cmbNoCombine set to "1".
        cmbNoCombine.addItem("1");
        
        cmbBrokers.addItem("Wells Fargo");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("A,F,D,I,E,G,J,K");
        cmbSorted.addItem("1");
        cmbWashed.addItem("1");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Zecco");
        cmbMatch.addItem("1");
        cmbMColumns.addItem("H,J,B,O,I,1");
        cmbColumns.addItem("A,B,C,E,D,F,G,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Zions Direct");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem("C,F,E,I,D,G,J,");
        cmbSorted.addItem("1");
        cmbWashed.addItem("0"); 
        cmbNoCombine.addItem("0");

        cmbBrokers.addItem("Generic #1 (complete transactions)");
        cmbMatch.addItem("0");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem(",,,,,,,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        cmbBrokers.addItem("Generic #2 (individual buy & sale trades)");
        // This is the only entry with cmbMatch "1" but an all-empty cmbMColumns.
        cmbMatch.addItem("1");
        cmbMColumns.addItem(",,,,,");
        cmbColumns.addItem(",,,,,,,");
        cmbSorted.addItem("0");
        cmbWashed.addItem("0");
        cmbNoCombine.addItem("0");
        
        // The pre-fill below reads the cmbBrokers selection once this call returns. It therefore
        // reflects the user's pick only if frmBroker blocks here until it is closed. The first
        // addItem on an empty combo selects index 0, so with no other choice the first broker's
        // all-empty defaults are used.
        frmBroker.setVisible(true);
        javax.swing.JOptionPane.showMessageDialog(this, "The final step will generate a TXF file that can be easily imported into your tax software.\n\n" +
                    "On the next screen, enter the row numbers for the first and last trades, and the\ncolumn letters (or numbers) for each of the specified columns.  Then just click\n" +
                    "the \"Generate TXF\" button.  For additional details about each input or control on\n" +
                     "the form, just hold the cursor over the control for a few seconds and a message\n" +
                    "will be displayed.\n\n" +
                    "Note: The column letters on the next screen may be pre-populated.  This is based\n" +
                    "on sample files provided by our customers.  However, you should double check the\n" +
                    "column values, since a broker's download format is always subject to change.\n" +
                    "If you notice any discrepancies, it's best to click the \"Clear All\" button and\n" +
                    "then re-select the appropriate rows & columns for all of the required inputs\n" +
                    "(please also send an email to support@tradetools.example to inform us of any format\n" +
                    "changes).", "Final step...", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        
        // Pre-fill the column inputs from the selected broker's default column letters
        String strTmp = cmbColumns.getItemAt(cmbBrokers.getSelectedIndex()).toString();
        // The -1 limit keeps trailing empty fields. "A,0,B,E,C,D,F," yields 8 elements, the last
        // being "". A plain split would drop it and yield 7, and strTmpArray[7] below would then
        // throw. Any cmbColumns entry with fewer than seven commas throws the same way.
        String[] strTmpArray = strTmp.split(",", -1);
        // Example: "A,0,B,E,C,D,F," gives description A, quantity hidden, buy date B, buy amount
        // E, sell date C, sell amount D, gain F and wash empty.
        txtDescription.setText(strTmpArray[0]);
        // The "0" is blanked rather than shown in the field. Nothing in this constructor makes the
        // label and field visible again.
        if (strTmpArray[1].equals("0"))
        {
            strTmpArray[1] = "";
            lblQuantity.setVisible(false);
            txtQuantity.setVisible(false);
        }
        txtQuantity.setText(strTmpArray[1]);
        txtBDate.setText(strTmpArray[2]);
        txtBAmount.setText(strTmpArray[3]);
        txtSDate.setText(strTmpArray[4]);
        txtSAmount.setText(strTmpArray[5]);
        txtGain.setText(strTmpArray[6]);
        txtWash.setText(strTmpArray[7]);
        // Centring happens only after the fields are filled, just before frmHidden is hidden.
        setLocationRelativeTo(null);
        frmHidden.setVisible(false);
        

    }

    /**
     * Builds the main window and every dialog used by the later steps in one pass. The dialogs are
     * only constructed and laid out here and nothing is made visible. Every listener is a one-line
     * forward to a named method of this class, so behaviour lives in those methods, not in the
     * anonymous classes.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jOptionPane1 = new JOptionPane();
        frmBroker = new JDialog();
        optListed = new JRadioButton();
        optNotListed = new JRadioButton();
        cmbBrokers = new JComboBox();
        cmdNext1 = new JButton();
        cmdCancel1 = new JButton();
        cmbMatch = new JComboBox();
        cmbMColumns = new JComboBox();
        cmbColumns = new JComboBox();
        jLabel3 = new JLabel();
        cmbSorted = new JComboBox();
        cmbWashed = new JComboBox();
        cmbNoCombine = new JComboBox();
        frmMatch = new JDialog();
        txtStartRow1 = new JTextField();
        jLabel22 = new JLabel();
        txtEndRow1 = new JTextField();
        jLabel23 = new JLabel();
        cmdRun = new JButton();
        cmdSkipMatch = new JButton();
        jPanel3 = new JPanel();
        jLabel24 = new JLabel();
        txtQuantity1 = new JTextField();
        jLabel26 = new JLabel();
        txtSymbol1 = new JTextField();
        jLabel28 = new JLabel();
        txtDate1 = new JTextField();
        jLabel30 = new JLabel();
        txtAmount1 = new JTextField();
        jLabel34 = new JLabel();
        txtType1 = new JTextField();
        lblClearAll1 = new JLabel();
        jPanel4 = new JPanel();
        optFinFout = new JRadioButton();
        optLinFout = new JRadioButton();
        chkTS = new JCheckBox();
        frmTradeStation = new JDialog();
        jPanel5 = new JPanel();
        txtExpire = new JTextField();
        jLabel25 = new JLabel();
        jLabel27 = new JLabel();
        cmdContinue3 = new JButton();
        cmdCancel4 = new JButton();
        jLabel31 = new JLabel();
        frmVarious = new JDialog();
        jPanel1 = new JPanel();
        txtTerm = new JTextField();
        optTaxCut = new JRadioButton();
        optTurboTax = new JRadioButton();
        jLabel20 = new JLabel();
        optShort = new JRadioButton();
        optShortLong = new JRadioButton();
        optLong = new JRadioButton();
        cmdContinue2 = new JButton();
        cmdCancel2 = new JButton();
        jLabel21 = new JLabel();
        frmHidden = new JFrame();
        frmWashMsg = new JDialog();
        jPanel7 = new JPanel();
        txtYear = new JTextField();
        jLabel29 = new JLabel();
        chkBrokerWash = new JCheckBox();
        chkNextJan = new JCheckBox();
        cmdContinue4 = new JButton();
        cmdCancel3 = new JButton();
        jLabel32 = new JLabel();
        frmProgress = new JDialog();
        txtCPrompt = new JLabel();
        jLabel6 = new JLabel();
        txtCTicker = new JLabel();
        jLabel8 = new JLabel();
        frm8949 = new JDialog();
        jPanel9 = new JPanel();
        optA = new JRadioButton();
        optB = new JRadioButton();
        optC = new JRadioButton();
        opt8949 = new JRadioButton();
        txt8949 = new JTextField();
        cmdContinue5 = new JButton();
        cmdSkip = new JButton();
        jLabel36 = new JLabel();
        optSkip = new JRadioButton();
        buttonGroup1 = new ButtonGroup();
        frmVarSL = new JDialog();
        jPanel10 = new JPanel();
        optTaxCut1 = new JRadioButton();
        optTurboTax1 = new JRadioButton();
        jLabel33 = new JLabel();
        cmdContinue6 = new JButton();
        cmdCancel5 = new JButton();
        jLabel35 = new JLabel();
        txtStartRow = new JTextField();
        jLabel1 = new JLabel();
        txtEndRow = new JTextField();
        jLabel2 = new JLabel();
        cmdGenTXF = new JButton();
        cmdCancel = new JButton();
        jPanel2 = new JPanel();
        lblQuantity = new JLabel();
        txtQuantity = new JTextField();
        jLabel5 = new JLabel();
        txtDescription = new JTextField();
        jLabel7 = new JLabel();
        txtBDate = new JTextField();
        jLabel9 = new JLabel();
        txtBAmount = new JTextField();
        jLabel11 = new JLabel();
        txtSDate = new JTextField();
        jLabel13 = new JLabel();
        txtSAmount = new JTextField();
        txtGain = new JTextField();
        jLabel15 = new JLabel();
        lblClearAll = new JLabel();
        txtWash = new JTextField();
        jLabel16 = new JLabel();
        lblGainQ = new JLabel();
        lblWashQ = new JLabel();
        jPanel6 = new JPanel();
        chkCombine = new JCheckBox();
        chkVarious = new JCheckBox();
        jPanel8 = new JPanel();
        chkWash = new JCheckBox();
        jMenuBar3 = new JMenuBar();
        jMenu3 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jMenu5 = new JMenu();
        jMenu4 = new JMenu();
        jMenuBar4 = new JMenuBar();
        jMenu6 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenu7 = new JMenu();
        jMenu8 = new JMenu();

        // With DO_NOTHING_ON_CLOSE the title-bar close has no built-in effect, and the only
        // response is whatever frmBrokerWindowClosing does. Removing the listener would leave the
        // close button inert.
        frmBroker.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmBroker.setTitle("Select Your Broker...             BrateLix v3.33");
        frmBroker.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Modal, so setVisible(true) on this dialog blocks the calling code until the dialog is
        // hidden. Code that reads the selections right after showing it depends on that blocking.
        frmBroker.setModal(true);
        frmBroker.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                frmBrokerWindowClosing(evt);
            }
        });

        optListed.setText("Listed Brokers");
        // Selection is handled on mousePressed rather than through an action or item listener, so
        // choosing this radio button with the keyboard runs no handler. Neither broker option is
        // added to a ButtonGroup here, so Swing does not clear one when the other is chosen.
        optListed.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optListedMousePressed(evt);
            }
        });

        optNotListed.setText("My broker is not listed");
        optNotListed.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optNotListedMousePressed(evt);
            }
        });

        // Starts with a single placeholder entry, so index 0 is "<select broker>" until the model
        // is replaced. Reading the selection before then yields the placeholder text.
        cmbBrokers.setModel(new DefaultComboBoxModel(new String[]{"<select broker>"}));

        // The HTML caption with a centred div keeps the text centred even if it wraps. The 2-pixel
        // margin leaves room for it inside the fixed 65 x 40 button.
        cmdNext1.setText("<html><div align=center>Next</div></html>");
        cmdNext1.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdNext1.setMargin(new Insets(2, 2, 2, 2));
        cmdNext1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdNext1ActionPerformed(evt);
            }
        });

        cmdCancel1.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel1.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel1.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancel1ActionPerformed(evt);
            }
        });

        // Each of the six combo boxes cmbMatch, cmbMColumns, cmbColumns, cmbSorted, cmbWashed and
        // cmbNoCombine starts with the single entry "0". Each sits at a fixed 40-pixel width
        // beside the broker list.
        cmbMatch.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        cmbMColumns.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        cmbColumns.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        // Wrapping the text in html lets it wrap to the label's width. TOP vertical alignment
        // keeps the text at the top when the layout gives the label more height than it needs.
        jLabel3.setText("<html>Select your broker from the drop-down box below.  If your broker is not listed, select the \"My broker is not listed\" option to receive additional instructions.  If your spreadsheet is your own creation, you can try one of the two generic options at the bottom of the list.<br><br>For additional guidance, refer to the 'Broker Instructions' link on the taxsoft.example home page, or send an email to support@taxsoft.example.</html>");
        jLabel3.setVerticalAlignment(SwingConstants.TOP);

        cmbSorted.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        cmbWashed.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        cmbNoCombine.setModel(new DefaultComboBoxModel(new String[]{"0"}));

        // These layouts come from org.jdesktop.layout, not javax.swing.GroupLayout. Its alignment
        // constants, its add() calls and LayoutStyle.RELATED/UNRELATED belong to that library.
        // Mixing in the javax.swing classes in any of these blocks will not compile.
        GroupLayout frmBrokerLayout = new GroupLayout(frmBroker.getContentPane());
        frmBroker.getContentPane().setLayout(frmBrokerLayout);
        // In every add(min, pref, max) gap or component, equal numbers make a fixed size. For
        // example, add(21, 21, 21) is a rigid 21-pixel indent, and cmbBrokers is pinned to 246
        // pixels. A max of Short.MAX_VALUE lets that piece absorb extra width when the dialog
        // grows.
        frmBrokerLayout.setHorizontalGroup(
                frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmBrokerLayout.createSequentialGroup()
                .addContainerGap()
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmBrokerLayout.createSequentialGroup()
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(optListed)
                .add(GroupLayout.TRAILING, frmBrokerLayout.createSequentialGroup()
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmBrokerLayout.createSequentialGroup()
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(optNotListed)
                .add(frmBrokerLayout.createSequentialGroup()
                .add(21, 21, 21)
                .add(cmbBrokers, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED))
                .add(GroupLayout.TRAILING, frmBrokerLayout.createSequentialGroup()
                .add(cmdNext1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .add(41, 41, 41)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, frmBrokerLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmbMColumns, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmbColumns, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .add(cmbMatch, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .add(cmbSorted, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmbWashed, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmbNoCombine, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
                .add(jLabel3, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE))
                .addContainerGap()));
        // The broker column and the column of 40-pixel combo boxes share one parallel group
        // created with resizable false. Both columns therefore keep their preferred heights, and
        // extra height goes to the trailing container gap.
        frmBrokerLayout.setVerticalGroup(
                frmBrokerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmBrokerLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel3)
                .add(18, 18, 18)
                .add(optListed)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.LEADING, false)
                .add(frmBrokerLayout.createSequentialGroup()
                .add(cmbBrokers, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(14, 14, 14)
                .add(optNotListed)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdNext1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
                .add(frmBrokerLayout.createSequentialGroup()
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(cmbMatch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(cmbWashed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(frmBrokerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(cmbColumns, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(cmbNoCombine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmbMColumns, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(cmbSorted, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // As with frmBroker, the title-bar close only runs frmMatchWindowClosing.
        frmMatch.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmMatch.setTitle("Match Buy & Sell Trades");
        frmMatch.setModal(true);
        frmMatch.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                frmMatchWindowClosing(evt);
            }
        });

        // Any text can be typed into the row fields, including nothing. This method sets no filter
        // or formatter on them, so an empty or non-numeric value can reach whatever reads them.
        txtStartRow1.setHorizontalAlignment(JTextField.CENTER);
        txtStartRow1.setToolTipText("Enter the row number of the FIRST row of trades");

        jLabel22.setText("Starting Row #");

        txtEndRow1.setHorizontalAlignment(JTextField.CENTER);
        txtEndRow1.setToolTipText("Enter the row number of the LAST row of trades");

        jLabel23.setText("Ending Row #");

        cmdRun.setText("<html><div align=center>Run</div></html>");
        cmdRun.setToolTipText("Click to start the matching process");
        cmdRun.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdRun.setMargin(new Insets(2, 2, 2, 2));
        cmdRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdRunActionPerformed(evt);
            }
        });

        cmdSkipMatch.setText("<html><div align=center>Skip</div></html>");
        cmdSkipMatch.setToolTipText("<html>If you previously completed the matching process, click this to skip to the final step</html>");
        cmdSkipMatch.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdSkipMatch.setMargin(new Insets(2, 2, 2, 2));
        cmdSkipMatch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdSkipMatchActionPerformed(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder("Select the Appropriate Columns"));

        jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel24.setText("<html>Quantity<br><div align=center>Column</div></html>");

        // As the tooltips say, the column fields take a column letter or a number, so either form
        // can arrive from them. At 25 pixels wide they show only one or two characters.
        txtQuantity1.setHorizontalAlignment(JTextField.CENTER);
        txtQuantity1.setToolTipText("Enter the letter or number of the QUANTITY column");

        jLabel26.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel26.setText("<html>Symbol<br><div align=center>Column</div></html>");

        txtSymbol1.setHorizontalAlignment(JTextField.CENTER);
        txtSymbol1.setToolTipText("Enter the letter or number of the DESCRIPTION or SYMBOL column");

        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel28.setText("<html>Trade Date<br><div align=center>Column</div></html>");

        txtDate1.setHorizontalAlignment(JTextField.CENTER);
        txtDate1.setToolTipText("Enter the letter or number of the TRADE DATE column");

        jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel30.setText("<html>Total Amount<br><div align=center>Column</div></html>");

        txtAmount1.setHorizontalAlignment(JTextField.CENTER);
        txtAmount1.setToolTipText("Enter the letter or number of the TOTAL AMOUNT column");

        jLabel34.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel34.setText("<html>Column Indicating the Trade Type<br>(Buy/Sell, Bought/Sold, etc)</html>");

        txtType1.setHorizontalAlignment(JTextField.CENTER);
        txtType1.setToolTipText("<html>Enter the letter or number of the TRADE TYPE column<br>(e.g., Buy/Sell, Bought/Sold, etc.)</html>");

        // Pure blue text makes this label look like a link. A JLabel takes no keyboard focus by
        // default, so a mouse click is the only way to trigger the clear. mouseClicked needs the
        // press and release at the same spot, and a drag in between cancels it. mouseMoved is
        // forwarded on every pointer move over the label.
        lblClearAll1.setForeground(new Color(0, 0, 255));
        lblClearAll1.setText("Clear All");
        lblClearAll1.setToolTipText("<html>If the predefined columns do not match your file, click this to clear all entries</html>");
        lblClearAll1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblClearAll1MouseClicked(evt);
            }
        });
        lblClearAll1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                lblClearAll1MouseMoved(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtType1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(jLabel34)
                .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtDate1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(jPanel3Layout.createSequentialGroup()
                .add(9, 9, 9)
                .add(txtSymbol1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))
                .add(47, 47, 47)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jLabel24, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .add(jPanel3Layout.createSequentialGroup()
                .add(34, 34, 34)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(txtAmount1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .add(GroupLayout.TRAILING, txtQuantity1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))))))
                .add(jPanel3Layout.createSequentialGroup()
                .add(jLabel28, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel30, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                .add(jLabel26, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
                .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(163, Short.MAX_VALUE)
                .add(lblClearAll1)
                .addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(jLabel26)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtSymbol1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel28, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .add(jLabel30))
                .add(6, 6, 6)
                .add(txtDate1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(jPanel3Layout.createSequentialGroup()
                .add(jLabel24)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtQuantity1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(40, 40, 40)
                .add(txtAmount1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel34)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(txtType1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(30, 30, 30))
                .add(lblClearAll1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))));

        jPanel4.setBorder(BorderFactory.createTitledBorder("Matching Options"));

        // The HTML caption lets the two-line text fit the 200-pixel column. Like the broker
        // options, optFinFout and optLinFout react on mousePressed only and are not grouped here,
        // and neither starts selected.
        optFinFout.setText("<html>Match from top to bottom<br>(ascending trade dates)</html>");
        optFinFout.setToolTipText("<html>Select this if the oldest dates are at the top of the file</html>");
        optFinFout.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optFinFoutMousePressed(evt);
            }
        });

        optLinFout.setText("<html>Match from bottom to top<br>(descending trade dates)</html>");
        optLinFout.setToolTipText("<html>Select this if the oldest dates are at the bottom of the file</html>");
        optLinFout.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optLinFoutMousePressed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, optLinFout, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, optFinFout, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .add(optFinFout)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optLinFout)
                .addContainerGap()));

        // chkTS has no listener, so its state can only be learned by querying the box.
        chkTS.setText("TradeStation Data");

        GroupLayout frmMatchLayout = new GroupLayout(frmMatch.getContentPane());
        frmMatch.getContentPane().setLayout(frmMatchLayout);
        frmMatchLayout.setHorizontalGroup(
                frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createSequentialGroup()
                .add(frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, frmMatchLayout.createSequentialGroup()
                .addContainerGap()
                .add(frmMatchLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, frmMatchLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createSequentialGroup()
                .add(43, 43, 43)
                .add(cmdRun, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdSkipMatch, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .add(chkTS)))))
                .add(frmMatchLayout.createSequentialGroup()
                .add(21, 21, 21)
                .add(frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(txtStartRow1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .add(jLabel22))
                .add(frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createSequentialGroup()
                .add(46, 46, 46)
                .add(txtEndRow1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .add(frmMatchLayout.createSequentialGroup()
                .add(27, 27, 27)
                .add(jLabel23)))))
                .addContainerGap()));
        frmMatchLayout.setVerticalGroup(
                frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createSequentialGroup()
                .addContainerGap()
                .add(frmMatchLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmMatchLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel22)
                .add(jLabel23))
                .add(frmMatchLayout.createSequentialGroup()
                .add(16, 16, 16)
                .add(frmMatchLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtStartRow1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(txtEndRow1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(4, 4, 4)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(frmMatchLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(cmdSkipMatch, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdRun, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkTS)
                .addContainerGap(16, Short.MAX_VALUE)));

        // DO_NOTHING_ON_CLOSE with no window listener makes the title-bar close button do nothing
        // at all. The dialog stays up until something calls setVisible(false) or dispose on it.
        frmTradeStation.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmTradeStation.setTitle("TradeStation Input");
        frmTradeStation.setModal(true);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Additional Input for TradeStation Options"));

        txtExpire.setHorizontalAlignment(JTextField.CENTER);
        txtExpire.setToolTipText("<html>Enter the letter or number of the \"ExpireDate\" column</html>");

        jLabel25.setText("\"ExpireDate\" Column");

        jLabel27.setText("(options expiration date)");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel25))
                .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel27))
                .add(jPanel5Layout.createSequentialGroup()
                .add(30, 30, 30)
                .add(txtExpire, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(108, Short.MAX_VALUE)));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                .add(jLabel25)
                .add(1, 1, 1)
                .add(jLabel27)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtExpire, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        cmdContinue3.setText("<html><div align=center>Continue</div></html>");
        cmdContinue3.setToolTipText("Click to continue");
        cmdContinue3.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdContinue3.setMargin(new Insets(2, 2, 2, 2));
        cmdContinue3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdContinue3ActionPerformed(evt);
            }
        });

        cmdCancel4.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel4.setToolTipText("Click to cancel this step");
        cmdCancel4.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel4.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancel4ActionPerformed(evt);
            }
        });

        jLabel31.setText("<html>TradeStation data requires additional input for the option expiration column.  Complete the additional field below and click \"Continue\".</html>");

        GroupLayout frmTradeStationLayout = new GroupLayout(frmTradeStation.getContentPane());
        frmTradeStation.getContentPane().setLayout(frmTradeStationLayout);
        frmTradeStationLayout.setHorizontalGroup(
                frmTradeStationLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmTradeStationLayout.createSequentialGroup()
                .add(frmTradeStationLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmTradeStationLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel31, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE))
                .add(frmTradeStationLayout.createSequentialGroup()
                .add(105, 105, 105)
                .add(cmdContinue3, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel4, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .add(94, 94, 94))
                .add(frmTradeStationLayout.createSequentialGroup()
                .add(47, 47, 47)
                .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        frmTradeStationLayout.setVerticalGroup(
                frmTradeStationLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmTradeStationLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel31)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmTradeStationLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel4, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdContinue3, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(75, Short.MAX_VALUE)));

        // No window listener is added here, so with DO_NOTHING_ON_CLOSE the title-bar close does
        // nothing. Only code that hides or disposes the dialog dismisses it.
        frmVarious.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmVarious.setTitle("\"Various\" Dates Found...");
        frmVarious.setModal(true);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Additional Input for \"Various\" Entries"));
        txtTerm.setHorizontalAlignment(JTextField.CENTER);
        txtTerm.setToolTipText("<html>Enter the letter or number of the SHORT- or LONG-TERM indicator column<br>(If there is no such column, choose one of the options below)</html>");
        // Starts disabled and nothing in this method enables it. It accepts input only after
        // something calls setEnabled(true) on it.
        txtTerm.setEnabled(false);
        // optTaxCut and optTurboTax are not grouped and neither starts selected, so both can be
        // unselected when the dialog first opens. Both react on mousePressed only, not to keyboard
        // selection.
        optTaxCut.setText("H&R Block");
        optTaxCut.setToolTipText("<html>Select this if you use H&R Block At Home</html>");
        optTaxCut.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optTaxCutMousePressed(evt);
            }
        });

        optTurboTax.setText("TurboTax / Other");
        optTurboTax.setToolTipText("<html>Select this if you use TurboTax or any other software</html>");
        optTurboTax.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optTurboTaxMousePressed(evt);
            }
        });

        jLabel20.setText("Tax Software");
        optShort.setText("Mark all as short-term");
        optShort.setToolTipText("<html>Select this if there is no indicator column, but the trades are all short-term</html>");
        optShort.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optShortMousePressed(evt);
            }
        });

        // optShortLong is the only one of the three term options selected at start. None of
        // optShort, optShortLong and optLong is in a ButtonGroup, so Swing does not keep only one
        // of them selected.
        optShortLong.setSelected(true);
        optShortLong.setText("<html>Short/Long-term<br>Indicator Column</html>");
        optShortLong.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optShortLongMousePressed(evt);
            }
        });

        optLong.setText("Mark all as long-term");
        optLong.setToolTipText("<html>Select this if there is no indicator column, but the trades are all long-term</html>");
        optLong.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optLongMousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(optLong)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(optShort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(optShortLong, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(jPanel1Layout.createSequentialGroup()
                .add(44, 44, 44)
                .add(txtTerm, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(optTurboTax)
                .add(optTaxCut)
                .add(jLabel20))))
                .addContainerGap(12, Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(optShortLong)
                .addPreferredGap(LayoutStyle.RELATED, 3, Short.MAX_VALUE)
                .add(txtTerm, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optShort)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(optLong)
                .addContainerGap(23, Short.MAX_VALUE))
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel20)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optTaxCut)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optTurboTax)
                .addContainerGap(61, Short.MAX_VALUE)));
        cmdContinue2.setText("<html><div align=center>Continue</div></html>");
        cmdContinue2.setToolTipText("<html>Click to continue</html>");
        cmdContinue2.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdContinue2.setMargin(new Insets(2, 2, 2, 2));
        cmdContinue2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdContinue2ActionPerformed(evt);
            }
        });

        cmdCancel2.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel2.setToolTipText("<html>Click to cancel the step and return to the main form</html>");
        cmdCancel2.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel2.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancel2ActionPerformed(evt);
            }
        });

        jLabel21.setText("<html>There appears to be \"Various\" date values in your file."
                + "  Complete the additional fields below and click \"Continue\".  This requires "
                + "that there be a column which indicates the short or long-term status of the "
                + "trade, or that you mark all trades as either short- or long-term.<br><br>"
                + "If you have any problems at all with this feature, please send your file to "
                + "support@taxsoft.example.</html>");
        GroupLayout frmVariousLayout = new GroupLayout(frmVarious.getContentPane());
        frmVarious.getContentPane().setLayout(frmVariousLayout);
        frmVariousLayout.setHorizontalGroup(
                frmVariousLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVariousLayout.createSequentialGroup()
                .add(frmVariousLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVariousLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel21, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE))
                .add(frmVariousLayout.createSequentialGroup()
                .add(46, 46, 46)
                .add(frmVariousLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVariousLayout.createSequentialGroup()
                .add(80, 80, 80)
                .add(cmdContinue2, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel2, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        frmVariousLayout.setVerticalGroup(
                frmVariousLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVariousLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel21)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmVariousLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel2, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdContinue2, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(40, Short.MAX_VALUE)));

        // The hidden frame gets zero width and height at (1000, 1000), and it is never packed, so
        // showing it puts no visible area on screen. What it contributes are its window-activated,
        // component-shown and focus-gained events, each forwarded to its own handler.
        frmHidden.setBounds(new Rectangle(1000, 1000, 0, 0));
        frmHidden.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                frmHiddenWindowActivated(evt);
            }
        });
        frmHidden.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                frmHiddenComponentShown(evt);
            }
        });
        frmHidden.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                frmHiddenFocusGained(evt);
            }
        });

        GroupLayout frmHiddenLayout = new GroupLayout(frmHidden.getContentPane());
        frmHidden.getContentPane().setLayout(frmHiddenLayout);
        // Both axes hold a single gap from 0 to Short.MAX_VALUE, so the content pane's preferred
        // size is 0 x 0. Nothing in this layout can enlarge the frame past the zero bounds set
        // above.
        frmHiddenLayout.setHorizontalGroup(
                frmHiddenLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 0, Short.MAX_VALUE));
        frmHiddenLayout.setVerticalGroup(
                frmHiddenLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 0, Short.MAX_VALUE));

        // frmWashMsg forwards both activation and closing. windowActivated runs every time the
        // dialog regains focus, not only when it first opens, so its handler can run several times
        // per showing.
        frmWashMsg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmWashMsg.setTitle("Wash Sale Adjustments...");
        frmWashMsg.setModal(true);
        frmWashMsg.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                frmWashMsgWindowActivated(evt);
            }

            public void windowClosing(WindowEvent evt) {
                frmWashMsgWindowClosing(evt);
            }
        });

        jPanel7.setBorder(BorderFactory.createTitledBorder("Additional Input for Wash Sale Calculations"));

        txtYear.setHorizontalAlignment(JTextField.CENTER);
        // The field is meant for a four-digit year, as the label's YYYY asks. It is 37 pixels
        // wide, wider than the one- and two-character column fields.
        txtYear.setToolTipText("<html>Enter the year of the tax return that you are preparing (usually last year)</html>");

        jLabel29.setText("Tax Year (YYYY)");

        // chkBrokerWash and chkNextJan confirm conditions explained in jLabel32. Neither has a
        // listener, so their state is only known by querying them.
        chkBrokerWash.setText("<html>I've verified that my broker has NOT already<br>adjusted for wash sales</html>");

        chkNextJan.setText("<html>I've included any open positions at year's end,<br>and any trades from January of the Next year</html>");

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel7Layout.createSequentialGroup()
                .add(83, 83, 83)
                .add(txtYear, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel29))
                .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(chkBrokerWash))
                .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(chkNextJan)))
                .addContainerGap(28, Short.MAX_VALUE)));
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel29)
                .add(txtYear, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(chkBrokerWash)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkNextJan)
                .addContainerGap(8, Short.MAX_VALUE)));

        cmdContinue4.setText("<html><div align=center>Continue</div></html>");
        cmdContinue4.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdContinue4.setMargin(new Insets(2, 2, 2, 2));
        cmdContinue4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdContinue4ActionPerformed(evt);
            }
        });

        cmdCancel3.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel3.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel3.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancel3ActionPerformed(evt);
            }
        });

        // A literal newline follows each <br> and list tag. HTML rendering treats it as
        // whitespace, so only the tags themselves break lines.
        jLabel32.setText("<html>A \"Wash Sale\" occurs when you sell a position for a loss, and then purchase a "
                + "\"substantially identical\" security within 30 days of the sale. You cannot deduct the loss "
                + "from the sale, so the loss amount is negated with a wash sale adjustment, and is then added "
                + "to the cost basis of the new position.  This postpones the loss until the sale of the new "
                + "position.<br>\n"
                + "<br>\n"
                + "Wash sale calculations are most easily handled by the broker, who has continuous access to your "
                + "trading activity. Unfortunately, most brokers fall short here, but an increasing number each year "
                + "are starting to adjust for wash sales.<br>\n"
                + "<br>\n"
                + "By enabling this option, the program will attempt to find and adjust for any wash sales.  For accurate "
                + "adjustements, you should verify three conditions first:<br>\n"
                + "<ol  style=\"padding-left: 10px; margin-left: 10px;\">\n"
                + "<li>Make sure that your broker has NOT already adjusted for wash sales</li>\n"
                + "<li>Make sure that any required adjustments were made to your January trades for the previous\n"
                + "        tax year (see item #3).  If you didn't use wash sale accounting for the previous tax year, you\n"
                + "        can bypass this step.</li>\n"
                + "<li>Make sure to include any positions that were still open at year's end, as well as your trades\n"
                + "        from January of the following year.  This can be problematic if your broker is only providing\n"
                + "        data for the calendar year, but, ironically, it is only the year end and following January trades\n"
                + "        that can affect your taxes - wash sales completely contained within the calendar year have no\n"
                + "        net effect on your taxes.</li>\n"
                + "</ol>\n"
                + "If you have any questions or problems with this feature, please send an email to support@taxsoft.example.</html>");
        GroupLayout frmWashMsgLayout = new GroupLayout(frmWashMsg.getContentPane());
        frmWashMsg.getContentPane().setLayout(frmWashMsgLayout);
        frmWashMsgLayout.setHorizontalGroup(
                frmWashMsgLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmWashMsgLayout.createSequentialGroup()
                .add(frmWashMsgLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmWashMsgLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel32, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE))
                .add(frmWashMsgLayout.createSequentialGroup()
                .add(89, 89, 89)
                .add(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(frmWashMsgLayout.createSequentialGroup()
                .add(168, 168, 168)
                .add(cmdContinue4, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel3, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // The explanation label takes a preferred height of 338 and may grow. The panel and
        // buttons below keep their preferred sizes, so extra dialog height goes to the text.
        frmWashMsgLayout.setVerticalGroup(
                frmWashMsgLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, frmWashMsgLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel32, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(frmWashMsgLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel3, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdContinue4, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        // Not modal and always on top, so showing it does not block the caller, and the caller can
        // keep working while it is displayed. No close operation is set, so JDialog's default
        // applies and the title-bar close simply hides it.
        frmProgress.setTitle("Combining trades...");
        frmProgress.setAlwaysOnTop(true);

        txtCPrompt.setText("Combining trades for: ");

        jLabel6.setText("Please continue waiting...");

        // A single space rather than an empty string keeps the label's preferred height at one
        // line of text. The baseline row it shares with txtCPrompt then keeps its height when the
        // first ticker is written.
        txtCTicker.setText(" ");

        jLabel8.setText("(for large files this process may take several minutes)");

        GroupLayout frmProgressLayout = new GroupLayout(frmProgress.getContentPane());
        frmProgress.getContentPane().setLayout(frmProgressLayout);
        // The ticker label has a fixed width of 224, so changing its text during progress does not
        // resize the dialog. Text wider than 224 pixels is truncated by the label instead of
        // widening the window.
        frmProgressLayout.setHorizontalGroup(
                frmProgressLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(frmProgressLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel6)
                .add(frmProgressLayout.createSequentialGroup()
                .add(txtCPrompt)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(txtCTicker, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE))
                .add(jLabel8))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        frmProgressLayout.setVerticalGroup(
                frmProgressLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(frmProgressLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtCPrompt)
                .add(txtCTicker))
                .add(18, 18, 18)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel8)
                .addContainerGap()));

        // No window listener is added here, so with DO_NOTHING_ON_CLOSE the title-bar close does
        // nothing. Only code that hides or disposes the dialog dismisses it.
        frm8949.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frm8949.setTitle("Additional Options for 2011 & Later . . .");
        frm8949.setModal(true);

        jPanel9.setBorder(BorderFactory.createTitledBorder("Form 8949 Options"));

        // buttonGroup1 is the only button group built in this method. It ties together optA, optB,
        // optC, opt8949 and optSkip, so selecting any one clears the other four. optA is selected
        // after it is added, because adding an already selected button to a group that has a
        // selection deselects the newcomer.
        buttonGroup1.add(optA);
        optA.setSelected(true);
        optA.setText("<html>Mark all trades as (A):  Transactions reported on Form 1099-B with basis reported to the IRS</html>");

        buttonGroup1.add(optB);
        optB.setText("<html>Mark all trades as (B):  Transactions reported on Form 1099-B but basis not reported to the IRS</html>");
        // Of the grouped buttons only optB and opt8949 get listeners. Picking optA, optC or
        // optSkip runs no handler, so those choices can only be learned by querying the buttons or
        // the group.
        optB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                optBActionPerformed(evt);
            }
        });

        buttonGroup1.add(optC);
        optC.setText("<html>Mark all trades as (C):  Transactions for which you cannot check box A or B</html>");

        buttonGroup1.add(opt8949);
        opt8949.setText("<html>Form 8949 Version Indicator Column<br>(A/B/C, Covered/Uncovered, etc)</html>");
        // opt8949 has both a mousePressed and an action listener. A mouse click runs
        // opt8949MousePressed on the press and opt8949ActionPerformed on the release. Keyboard
        // selection runs only the action handler.
        opt8949.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                opt8949MousePressed(evt);
            }
        });
        opt8949.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                opt8949ActionPerformed(evt);
            }
        });

        txt8949.setHorizontalAlignment(JTextField.CENTER);
        txt8949.setToolTipText("<html>Enter the letter or number of the Form 8949 version indicator column</html>");
        // Starts disabled while optA is the initial selection, and nothing in this method enables
        // it.
        txt8949.setEnabled(false);

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel9Layout.createSequentialGroup()
                .add(44, 44, 44)
                .add(txt8949, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(247, Short.MAX_VALUE))
                .add(jPanel9Layout.createSequentialGroup()
                .add(opt8949, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .add(jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING, false)
                .add(GroupLayout.LEADING, optC, 0, 0, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, optB, 0, 0, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, optA, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel9Layout.createSequentialGroup()
                .addContainerGap(41, Short.MAX_VALUE)
                .add(txt8949, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(8, 8, 8))
                .add(jPanel9Layout.createSequentialGroup()
                .add(opt8949)
                .addPreferredGap(LayoutStyle.RELATED, 24, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optA)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optC)));
        cmdContinue5.setText("<html><div align=center>Continue</div></html>");
        cmdContinue5.setToolTipText("Click to continue with the selection above");
        cmdContinue5.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdContinue5.setMargin(new Insets(2, 2, 2, 2));
        cmdContinue5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdContinue5ActionPerformed(evt);
            }
        });

        cmdSkip.setText("<html><div align=center>Skip</div></html>");
        cmdSkip.setToolTipText("Click to skip this step for tax years prior to 2011");
        cmdSkip.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdSkip.setMargin(new Insets(2, 2, 2, 2));
        cmdSkip.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdSkipActionPerformed(evt);
            }
        });

        // The label's preferred width of 347 bounds the HTML so it wraps into a paragraph instead
        // of running as one long line. The fixed 53-pixel gap after it keeps it narrower than the
        // panel's row.
        jLabel36.setText("<html>Beginning with 2011, individual trades are now reported on Form 8949, rather than "
                + "Schedule D, but there are three versions depending on whether your broker has included the cost "
                + "basis on your 1099-B.  You need to include a separate Form 8949 for each of the three types, if "
                + "applicable.<br><br>Some brokers have added a column to indicate the form version for each trade, and "
                + "some have already separated the trades into sections, but most have no indication of the version.  "
                + "If the trades are in separate sections, you can run the macro separately on each section, or add your "
                + "own indicator column.  If there is no indication of the Form 8949 version, I recommend just using "
                + "(A).  The selection can be changed after importing, but only on a stock-by-stock basis.  "
                + "For data prior to 2011, just click 'Skip'.</html>");
        // optSkip joins the same group as the form options. Selecting it clears whichever of optA,
        // optB, optC or opt8949 was chosen, and selecting any of those clears it.
        buttonGroup1.add(optSkip);
        optSkip.setText("Don't Delete");
        GroupLayout frm8949Layout = new GroupLayout(frm8949.getContentPane());
        frm8949.getContentPane().setLayout(frm8949Layout);
        frm8949Layout.setHorizontalGroup(
                frm8949Layout.createParallelGroup(GroupLayout.LEADING)
                .add(frm8949Layout.createSequentialGroup()
                .add(125, 125, 125)
                .add(frm8949Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, frm8949Layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.RELATED, 90, GroupLayout.PREFERRED_SIZE)
                .add(optSkip))
                .add(frm8949Layout.createSequentialGroup()
                .add(cmdContinue5, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdSkip, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 39, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(129, Short.MAX_VALUE))
                .add(frm8949Layout.createSequentialGroup()
                .add(29, 29, 29)
                .add(frm8949Layout.createParallelGroup(GroupLayout.LEADING)
                .add(frm8949Layout.createSequentialGroup()
                .add(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .add(frm8949Layout.createSequentialGroup()
                .add(jLabel36, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                .add(53, 53, 53)))));
        frm8949Layout.setVerticalGroup(
                frm8949Layout.createParallelGroup(GroupLayout.LEADING)
                .add(frm8949Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel36)
                .add(21, 21, 21)
                .add(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(frm8949Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(cmdSkip, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdContinue5, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optSkip)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // No window listener is added here, so with DO_NOTHING_ON_CLOSE the title-bar close does
        // nothing. Only code that hides or disposes the dialog dismisses it.
        frmVarSL.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frmVarSL.setTitle("TurboTax vs H&R Block . . .");
        frmVarSL.setModal(true);

        jPanel10.setBorder(BorderFactory.createTitledBorder("Additional Input for \"Various\" Entries"));

        // As in frmVarious, these two software options are ungrouped, start unselected and react
        // on mousePressed only.
        optTaxCut1.setText("H&R Block");
        optTaxCut1.setToolTipText("<html>Select this if you use H&R Block At Home</html>");
        optTaxCut1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optTaxCut1MousePressed(evt);
            }
        });

        optTurboTax1.setText("TurboTax / Other");
        optTurboTax1.setToolTipText("<html>Select this if you use TurboTax or any other software</html>");
        optTurboTax1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                optTurboTax1MousePressed(evt);
            }
        });

        jLabel33.setText("Tax Software");
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel10Layout.createSequentialGroup()
                .add(23, 23, 23)
                .add(jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(optTurboTax1)
                .add(optTaxCut1)
                .add(jLabel33))
                .addContainerGap(113, Short.MAX_VALUE)));
        jPanel10Layout.setVerticalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel33)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optTaxCut1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(optTurboTax1)
                .addContainerGap(18, Short.MAX_VALUE)));
        cmdContinue6.setText("<html><div align=center>Continue</div></html>");
        cmdContinue6.setToolTipText("<html>Click to continue</html>");
        cmdContinue6.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdContinue6.setMargin(new Insets(2, 2, 2, 2));
        cmdContinue6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdContinue6ActionPerformed(evt);
            }
        });

        cmdCancel5.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel5.setToolTipText("<html>Click to cancel the step and return to the main form</html>");
        cmdCancel5.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel5.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancel5ActionPerformed(evt);
            }
        });

        jLabel35.setText("<html>Some data elements in your file are handled a little differently "
                + "in TurboTax and H&R Block, so you must specify below which software you plan "
                + "to use.  Then click \"Continue\".</html>");
        GroupLayout frmVarSLLayout = new GroupLayout(frmVarSL.getContentPane());
        frmVarSL.getContentPane().setLayout(frmVarSLLayout);
        frmVarSLLayout.setHorizontalGroup(
                frmVarSLLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVarSLLayout.createSequentialGroup()
                .add(frmVarSLLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVarSLLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel35, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE))
                .add(frmVarSLLayout.createSequentialGroup()
                .add(46, 46, 46)
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(frmVarSLLayout.createSequentialGroup()
                .add(109, 109, 109)
                .add(cmdContinue6, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel5, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        frmVarSLLayout.setVerticalGroup(
                frmVarSLLayout.createParallelGroup(GroupLayout.LEADING)
                .add(frmVarSLLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel35)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(frmVarSLLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel5, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdContinue6, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The main frame also ignores the title-bar close except through formWindowClosing, so
        // neither EXIT_ON_CLOSE nor HIDE_ON_CLOSE behaviour ever applies.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Generate a TXF file...");
        // Sets the component name that getName returns; the visible title is the one set just
        // above.
        setName("frmGenTXF");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        txtStartRow.setHorizontalAlignment(JTextField.CENTER);
        txtStartRow.setToolTipText("Enter the row number of the FIRST row of trades");

        jLabel1.setText("Starting Row #");

        txtEndRow.setHorizontalAlignment(JTextField.CENTER);
        txtEndRow.setToolTipText("Enter the row number of the LAST row of trades");

        jLabel2.setText("Ending Row #");

        cmdGenTXF.setText("<html><div align=center>Next</div></html>");
        cmdGenTXF.setToolTipText("Click to generate your TXF file");
        cmdGenTXF.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdGenTXF.setMargin(new Insets(2, 2, 2, 2));
        cmdGenTXF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdGenTXFActionPerformed(evt);
            }
        });

        cmdCancel.setText("<html><div align=center>Cancel</div></html>");
        cmdCancel.setToolTipText("Click to exit the program");
        cmdCancel.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdCancel.setMargin(new Insets(2, 2, 2, 2));
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("Select the Appropriate Colums"));

        lblQuantity.setHorizontalAlignment(SwingConstants.LEFT);
        lblQuantity.setText("<html><div align=center>Quantity<br>Column</div></html>");

        txtQuantity.setHorizontalAlignment(JTextField.CENTER);
        // The tooltip allows this field to stay blank when the quantity is already part of the
        // description, so an empty quantity column is an accepted input.
        txtQuantity.setToolTipText("<html>Enter the letter or number of the QUANTITY column<br>(If your broker already combines the quantity with the description, just leave this entry blank)</html>");

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("<html><div align=center>Description<br>Column</div></html>");

        txtDescription.setHorizontalAlignment(JTextField.CENTER);
        txtDescription.setToolTipText("Enter the letter or number of the DESCRIPTION or SYMBOL column");

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("<html><div align=center>Purchase Date<br>Column</div></html>");

        txtBDate.setHorizontalAlignment(JTextField.CENTER);
        txtBDate.setToolTipText("Enter the letter or number of the PURCHASE DATE column");

        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText("<html><div align=center>Total Cost<br>Column</div></html>");

        txtBAmount.setHorizontalAlignment(JTextField.CENTER);
        txtBAmount.setToolTipText("Enter the letter or number of the TOTAL COST column");

        jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel11.setText("<html><div align=center>Sale Date<br>Column</div></html>");

        txtSDate.setHorizontalAlignment(JTextField.CENTER);
        txtSDate.setToolTipText("Enter the letter or number of the SALE DATE column");

        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText("<html><div align=center>Total Proceeds<br>Column</div></html>");

        txtSAmount.setHorizontalAlignment(JTextField.CENTER);
        txtSAmount.setToolTipText("Enter the letter or number of the TOTAL PROCEEDS column");

        txtGain.setHorizontalAlignment(JTextField.CENTER);
        // Optional column, so this field may be left empty.
        txtGain.setToolTipText("(Optional) Enter the letter or number of the GAIN/LOSS column");

        jLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel15.setText("<html>(Optional)<br>Gain/Loss Column</html>");

        // The main window's Clear All label works the same way: mouse-only, click without drag,
        // and a separate handler for pointer moves.
        lblClearAll.setForeground(new Color(0, 0, 255));
        lblClearAll.setText("Clear All");
        lblClearAll.setToolTipText("If the predefined columns do not match your file, click this to clear all entries");
        lblClearAll.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblClearAllMouseClicked(evt);
            }
        });
        lblClearAll.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                lblClearAllMouseMoved(evt);
            }
        });

        // Optional column, so this field may be left empty.
        txtWash.setHorizontalAlignment(JTextField.CENTER);
        txtWash.setToolTipText("(Optional) Enter the letter or number of the wash sale DISALLOWED LOSS column");

        jLabel16.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel16.setText("<html>(Optional) Wash Sale<br>Disallowed Loss Col</html>");

        // Bold at 11 points. If Tahoma is not installed, Java substitutes a
        // default font, and the glyph may not fit the label's fixed 12-pixel width.
        lblGainQ.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblGainQ.setForeground(new Color(0, 0, 153));
        lblGainQ.setText("?");
        // The "?" labels respond only to mouseClicked; as labels they get no keyboard focus.
        lblGainQ.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblGainQMouseClicked(evt);
            }
        });

        lblWashQ.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblWashQ.setForeground(new Color(0, 0, 153));
        lblWashQ.setText("?");
        // Same as lblGainQ: mouse-only, and clicked only when press and release happen without a
        // drag.
        lblWashQ.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblWashQMouseClicked(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel7)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jLabel11))
                .add(jPanel2Layout.createSequentialGroup()
                .add(22, 22, 22)
                .add(txtBDate, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(jPanel2Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(txtSDate, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(jLabel15)
                .add(jPanel2Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(txtGain, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblGainQ, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE))
                .add(jPanel2Layout.createSequentialGroup()
                .add(9, 9, 9)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtDescription, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .add(jLabel5))))
                .add(23, 23, 23)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel16)
                .add(jPanel2Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(txtWash, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblWashQ, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE))
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtQuantity, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(lblQuantity)
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtBAmount, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .add(jLabel9)
                .add(jPanel2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(txtSAmount, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))))
                .add(jLabel13))))
                .addContainerGap(15, Short.MAX_VALUE))
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(184, Short.MAX_VALUE)
                .add(lblClearAll)
                .addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(jPanel2Layout.createSequentialGroup()
                .add(lblQuantity)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtQuantity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel7)
                .add(jLabel9))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtBDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(txtBAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel13)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtSAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(52, 52, 52)
                .add(lblClearAll, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel11)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel16)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtWash, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(lblWashQ)))
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel15)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtGain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(lblGainQ))))))
                .add(187, 187, 187)));

        jPanel6.setBorder(BorderFactory.createTitledBorder("Optional Consolidation for Active Traders"));

        chkCombine.setText("<html>Combine the daily trades for a given symbol</html>");
        chkCombine.setToolTipText("Click the checkbox for a complete description of this feature");
        // chkCombine forwards both item and action events. itemStateChanged fires on every change
        // of selection, including setSelected calls made from code. actionPerformed fires only for
        // user activation. A user click therefore runs both handlers, while a programmatic change
        // reaches only chkCombineItemStateChanged.
        chkCombine.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chkCombineItemStateChanged(evt);
            }
        });
        chkCombine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkCombineActionPerformed(evt);
            }
        });

        chkVarious.setText("<html>Further combine trades with the same sale date, but \"various\" purchase dates</html>");
        chkVarious.setToolTipText("Click the checkbox for a complete description of this feature");
        // Same pairing as chkCombine: setSelected from code reaches only
        // chkVariousItemStateChanged, while a user click runs both handlers.
        chkVarious.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chkVariousItemStateChanged(evt);
            }
        });
        chkVarious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkVariousActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, chkCombine, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                .add(chkVarious, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE))
                .addContainerGap()));
        // chkCombine is fixed at 39 pixels high so its two-line HTML caption is not cut off.
        // chkVarious keeps its preferred height, and the flexible gap between them takes any extra
        // space.
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                .add(chkCombine, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(chkVarious)));
        jPanel8.setBorder(BorderFactory.createTitledBorder("Optional Wash Sale Adjustments"));

        chkWash.setText("Calculate & adjust for Wash Sales");
        chkWash.setToolTipText("Click the checkbox for a complete description of this feature.");
        // Same pairing as chkCombine: setSelected from code reaches only chkWashItemStateChanged,
        // while a user click runs both handlers.
        chkWash.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chkWashItemStateChanged(evt);
            }
        });
        chkWash.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkWashActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .add(chkWash, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)));
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                .add(chkWash));
        jMenu3.setText("Help");
        jMenu3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenu1ActionPerformed(evt);
            }
        });

        jMenuItem5.setText("General Instructions");
        // jMenuItem5 forwards both a mouse click and its action event. The action fires for mouse
        // and keyboard activation alike, so jMenuItem5ActionPerformed is reached either way and
        // jMenuItem1MouseClicked only for the mouse.
        jMenuItem5.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMenuItem1MouseClicked(evt);
            }
        });
        jMenuItem5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });

        jMenu3.add(jMenuItem5);

        jMenuItem6.setText("Broker Specific Instructions");
        jMenuItem6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });

        jMenu3.add(jMenuItem6);

        jMenuBar3.add(jMenu3);

        // A menu whose text is only spaces acts as a spacer, pushing the version menu to the right
        // in the bar.
        jMenu5.setText("                                                            ");
        jMenuBar3.add(jMenu5);

        jMenu4.setText("v3.0");
        jMenuBar3.add(jMenu4);

        // jMenu6 and its items forward to the same handlers as jMenu3 and its items, so both menu
        // bars trigger identical actions.
        jMenu6.setText("Help");
        jMenu6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenu1ActionPerformed(evt);
            }
        });

        jMenuItem7.setText("General Instructions");
        jMenuItem7.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMenuItem1MouseClicked(evt);
            }
        });
        jMenuItem7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });

        jMenu6.add(jMenuItem7);

        jMenuItem8.setText("Broker Specific Instructions");
        jMenuItem8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });

        jMenu6.add(jMenuItem8);

        jMenuBar4.add(jMenu6);

        jMenu7.setText("                                                            ");
        jMenuBar4.add(jMenu7);

        jMenu8.setText("v3.33");
        jMenuBar4.add(jMenu8);

        // Only jMenuBar4 is installed on the frame, so it is the bar the user sees.
        setJMenuBar(jMenuBar4);

        // The main window stacks the row fields, the column panel, the wash-sale panel, the
        // consolidation panel and the buttons from top to bottom. jPanel2 and jPanel8 share one
        // non-resizable parallel group, so both take the same width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(28, 28, 28)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(txtStartRow, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .add(jLabel1))
                .add(38, 38, 38)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(19, 19, 19)
                .add(txtEndRow, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .add(jLabel2)))
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(66, 66, 66)
                .add(cmdGenTXF, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmdCancel, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                .add(GroupLayout.LEADING, jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap()));
        // jPanel2 is fixed at 289 pixels high and jPanel6 starts at 102 and may grow, so extra
        // frame height goes to the consolidation panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel2)
                .add(layout.createSequentialGroup()
                .add(16, 16, 16)
                .add(txtEndRow, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .add(jLabel1)
                .add(layout.createSequentialGroup()
                .add(16, 16, 16)
                .add(txtStartRow, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(cmdCancel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(cmdGenTXF, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // pack() sizes only this frame to its layout's preferred size. None of the dialogs built
        // above is packed or sized in this method, and a JDialog starts at 0 x 0. Each one
        // therefore needs a pack() or setSize() before it is shown, or it opens with no content
        // area.
        pack();
    }//GEN-END:initComponents

    /**
     * Asks for confirmation, then ends the process. Only an explicit No returns to the window.
     * Yes, and closing the confirmation box (which returns CLOSED_OPTION, -1, not NO_OPTION), both
     * fall through to System.exit.
     */
    private void cmdCancelActionPerformed(ActionEvent evt) {
        // Passing this as the parent centres the confirmation over the main frame. The call blocks
        // until the user answers or closes it.
        int intTmp = JOptionPane.showConfirmDialog(this, "Are you sure that you want to quit?", "Confirm Exit", JOptionPane.YES_NO_OPTION);
        if (intTmp == JOptionPane.NO_OPTION) {
            return;
        }
        // System.exit(0) stops the JVM at once. Every open dialog goes with it and no
        // windowClosing handler runs. The exit status is 0 whichever way the user got here.
        System.exit(0);
    }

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

        // NO ends the handler; closing the dialog gives -1 and continues.
        if ((txtQuantity.isVisible()) & (txtQuantity.getText().equals(""))) {
            int intTmp = JOptionPane.showConfirmDialog(this, "Warning! You have not selected a Quantity column.  The only reason to leave this \nbox empty is if your description column already contains quantity information.  \nAre you sure you want to continue?", "Warning!", JOptionPane.YES_NO_OPTION);
            if (intTmp == JOptionPane.NO_OPTION) {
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
            // drops the Quantity column.
            if (intQuantity == intDesc) {
                int intTmp = JOptionPane.showConfirmDialog(this, "Warning! You have selected the same column for the Quantity and the Description.\nThe only reason to do this is if your description column already contains quantity\ninformation.  Are you sure you want to continue?", "Warning!", JOptionPane.YES_NO_OPTION);
                if (intTmp == JOptionPane.NO_OPTION) {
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
                    int intIndex = strFileIn.lastIndexOf(".");
                    // Example: "trades.csv" becomes "trades_combined.csv" beside the input.
                    // CombineDaily returning 0 ends the handler without generating.
                    strFileC = strFileIn.substring(0, intIndex) + "_combined.csv";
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
                        int intIndex = strFileIn.lastIndexOf(".");
                        strFileC = strFileIn.substring(0, intIndex) + "_washadj.csv";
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
                            // repeat the last element. A field whose closing quote is nowhere in
                            // the rest of the row is left as it is.
                            for (j=0; j < strTmpArray.length; j++ ) {

                                if (strTmpArray[j].indexOf("\"") == 0){
                                    if ((strTmpArray[j].lastIndexOf("\"") != (strTmpArray[j].length() - 1))
                                            && String.join("", Arrays.asList(strTmpArray).subList(j + 1, strTmpArray.length)).contains("\"")) {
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
                                            strBuyDate = strBuyDate.replace("Long", "");
                                            strBuyDate = strBuyDate.replace("Short", "");
                                            strBuyDate = strBuyDate.trim();

                                            String[] strMSTmpB = strBAmount.trim().split("\n", -1);
                                            strBAmount = strMSTmpB[strMSTmpB.length - 1];
                                            strMSTmpB = strGain.trim().split("\n", -1);
                                            strGain = strMSTmpB[strMSTmpB.length - 1];
                                        }

                                        //Handle expired options:
                                        if (strBAmount.toLowerCase().trim().equals("expired")) {
                                            // "expired" in the cost, or else in the proceeds,
                                            // becomes zero before the checks below parse the
                                            // amounts; only one of the two is changed per row.
                                            strBAmount = "0.00";
                                        } else if (strSAmount.toLowerCase().trim().equals("expired")) {
                                            strSAmount = "0.00";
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
                                            } else if (((Float.parseFloat(strBAmount) == 0) && (strGain.compareTo("") != 0) && (Float.parseFloat(strGain) > 0)) == true) {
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
                                            intIBWash = 1;
                                            strIBWash = strDesc.substring(3);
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
                                            // cost "1000.0", sell date D1, proceeds "900.0". A
                                            // quantity, when there is one, is made positive too.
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
                                                    if (strQuantity.compareTo("") != 0) {
                                                        strQuantity = Double.toString(Math.abs(Double.parseDouble(strQuantity)));
                                                    }

                                                }
                                            }

                                            if (cmbBrokers.getSelectedItem().equals("Wells Fargo")) { //Get rid of the trailing "nc" marker on dates, where necessary

                                                strBuyDate = strBuyDate.replace(" \u00a0nc", "");
                                                strBuyDate = strBuyDate.trim();
                                                strSellDate = strSellDate.replace("  nc", "");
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
                                                }
                                            }

                                            SkipEmptyCheck = 0;

                                            // Any parse failure in this block ends the application
                                            // after the message.
                                            try {
                                                //make sure the amounts are numbers
                                                Double.parseDouble(strBAmount);
                                                Double.parseDouble(strSAmount);

                                                // The disallowed loss must be numeric when present.
                                                // For the first broker a negative value, and for the
                                                // second a positive one, is moved into the cost.
                                                // Example: cost 1000 with -200 gives cost "1200.0"
                                                // and a disallowed loss of 0. Whatever remains is
                                                // written as an absolute value.
                                                if ((txtWash.getText().compareTo("") != 0) && (strWLAmount.compareTo("") != 0)) {
                                                    Double.parseDouble(strWLAmount);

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
                                                            //calculate the days held past one year
                                                            long daysBetween = 0;
                                                            // The days are counted in whole days by stepping
                                                            // forward from the first anniversary of the buy
                                                            // date; any such day is long-term. Example: bought
                                                            // March 1 and sold March 1 a year later is
                                                            // short-term, with or without a February 29 in
                                                            // between, and sold March 2 it is long-term. A sale
                                                            // on or before the anniversary counts 0 days.
                                                            datBuy = new Date(strBuyDate);
                                                            datSell = new Date(strSellDate);
                                                            Calendar cal1 = Calendar.getInstance();
                                                            cal1.setTime(datBuy);
                                                            Calendar cal2 = Calendar.getInstance();
                                                            cal2.setTime(datSell);
                                                            Calendar date = (Calendar) cal1.clone();
                                                            date.add(Calendar.YEAR, 1);
                                                            while (date.before(cal2)) {
                                                                date.add(Calendar.DATE, 1);
                                                                daysBetween++;
                                                            }
                                                            if (daysBetween > 0) {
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
                | intDate == intType | intAmount == intType) {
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
                printwriterU.println(
                        "No matches were found for these transactions.  You should go back and check your records,,,");
                printwriterU.println("\"SYMBOL\",\"QUANTITY\",\"DATE\",\"AMOUNT\"");

                FileWriter filewriterM = new FileWriter(strFileM);
                PrintWriter printwriterM = new PrintWriter(filewriterM);
                // The next row to write: the matched file starts with one header line.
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
                            if ((strTmpArray[j].lastIndexOf("\"") != strTmpArray[j].length() - 1)
                                    && String.join("", Arrays.asList(strTmpArray).subList(j + 1, strTmpArray.length)).contains("\"")) {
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
                                boolean blnFoundBuySell = false;
                                if (strType.compareTo("") != 0) {
                                    // Only the first word of the type decides buy or sell; for
                                    // example, "Buy to Open" is treated as "buy".
                                    String[] varTmp = strType.split(" +"); // split on one or more spaces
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
                                        varTmp[0] = varTmp[0].replaceAll("\"", "");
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
                                        blnFoundBuySell = true;
                                    } else if (intFidelity == 0 & varTmp[0].toLowerCase().equals("purchase")) {
                                        // Don't check for purchase for Fidelity
                                        dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                        blnFoundBuySell = true;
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
                                        blnFoundBuySell = true;
                                    } // check for special cases...
                                    else if (cmbBrokers.getSelectedItem().equals("ProFunds")) {
                                        if (varTmp[0].toLowerCase().equals("distribution")) {
                                            dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                            blnFoundBuySell = true;
                                        } else if (varTmp[0].toLowerCase().equals("exchange")) {
                                            if (varTmp[1].toLowerCase().equals("in")) {
                                                dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                                blnFoundBuySell = true;
                                            } else if (varTmp[1].toLowerCase().equals("out")) {
                                                dblTmpQ = -1.0 * Math.abs(Double.parseDouble(strQuantity));
                                                blnFoundBuySell = true;
                                            }
                                        }
                                    } else if (cmbBrokers.getSelectedItem().equals("Vanguard")) {
                                        if (varTmp[0].toLowerCase().equals("other")) {
                                            // figure out which way the numbers go...
                                            if (Double.parseDouble(strQuantity) > 0) {
                                                dblTmpQ = Math.abs(Double.parseDouble(strQuantity));
                                                blnFoundBuySell = true;
                                            } else {
                                                dblTmpQ = -1.0 * Math.abs(Double.parseDouble(strQuantity));
                                                blnFoundBuySell = true;
                                            }
                                        }
                                    }
                                    // An expiration with no amount is stored as 0.00 so that later
                                    // parsing and gain math have a number.
                                    if (varTmp[0].toLowerCase().contains("expiration") & strAmount.equals("")) {
                                        strAmount = "0.00"; // show a 0.00 gain for this one
                                    }
                                }

                                if (!blnFoundBuySell) {
                                    // It wasn't a buy or sell; must have been something else (e.g., dividend)
                                    boolean blnAlreadyUsed = false;
                                    // strTypeWarning is 1-based and each distinct type is listed
                                    // once. Index 0 is never used, so at most 999 distinct types
                                    // fit.
                                    for (j = 1; j <= intTypeWarning; j++) {
                                        if (strTypeWarning[j].equals(strType)) {
                                            blnAlreadyUsed = true;
                                            break;
                                        }
                                    }
                                    if (!blnAlreadyUsed) {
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

                                boolean blnMatch = false;
                                for (j = 1; j <= intTickers; j++) {
                                    // Symbols match ignoring case and surrounding spaces. Output
                                    // uses the trimmed symbol of entry k, so the case of that
                                    // entry wins.
                                    if (varData[0][j - 1][0].toLowerCase().equals(strSymbol.toLowerCase().trim())) {
                                        // Found an existing buffer for this one.  Add it there...
                                        blnMatch = true;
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
                                if (!blnMatch) {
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
                                            sglAmount = Double.parseDouble(varData[3][j - 1][m]) - Double.parseDouble(varTmpSAmount);
                                            varData[3][j - 1][m] = Double.toString(round2(sglAmount));
                                            // Show this buy as processed
                                            varData[1][j - 1][k] = "0";
                                            varData[2][j - 1][k] = "0";
                                            varData[3][j - 1][k] = "0";
                                        }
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
                                            sglAmount = Double.parseDouble(varData[3][j - 1][k]) - Double.parseDouble(varTmpSAmount);
                                            varData[3][j - 1][k] = Double.toString(round2(sglAmount));
                                            // Show this buy as processed
                                            varData[1][j - 1][m] = "0";
                                            varData[2][j - 1][m] = "0";
                                            varData[3][j - 1][m] = "0";
                                        }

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
                                printwriterU.print("\"" + varData[0][i - 1][j] + "\"");
                                if (Double.parseDouble(varData[1][i - 1][j])
                                        == (int) Double.parseDouble(varData[1][i - 1][j])) {
                                    // No sense in showing a .0 for whole numbers
                                    varData[1][i - 1][j] = Integer.toString((int) Double.parseDouble(varData[1][i - 1][j]));
                                }
                                printwriterU.print(",\"" + varData[1][i - 1][j] + "\"");
                                printwriterU.print(",\"" + varData[2][i - 1][j] + "\"");
                                printwriterU.print(",\"" + varData[3][i - 1][j] + "\"\n");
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
      String strOrder; // working order description
      String strQuantity = ""; //Quantity
      String strGain = ""; //Gain/Loss
      String strWLAmount = ""; //Wash Sale Loss Amount
      String str8949 = ""; //8949 Column indicator
      String strTmp; //Temporary variable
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
      int intTmp; //general temporary variable
      int tmpRow; //for error capture on row number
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
                      // A cell whose closing quote is nowhere later on the line is left as it is.
                      if ((strTmpArray[j].indexOf("\"") == 0) && (strTmpArray[j].lastIndexOf("\"") != (strTmpArray[j].length()-1))
                            && String.join("", Arrays.asList(strTmpArray).subList(j+1, strTmpArray.length)).contains("\"")) {//If we only have one quote, and it's on the first item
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
                          intSRow++; intRow++;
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

                        //Options that expired worthless get a zero cost or proceeds (before the checks below parse them)
                        if (strBAmount.toLowerCase().trim().equals("expired")) {
                            strBAmount = "0.00";
                            varData[iBAmount][intRowC] = strBAmount;
                        }
                        else if (strSAmount.toLowerCase().trim().equals("expired")) {
                            strSAmount = "0.00";
                            varData[iSAmount][intRowC] = strSAmount;
                        }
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
                        //Check for zero proceeds and cost and non-zero gain with a gain column
                        else if (
                              ((Double.parseDouble(strBAmount) == 0.0)&
                               (Double.parseDouble(strSAmount) == 0.0)&
                               !(txtGain.getText().equals("")))&&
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
                        //Add the wash sale loss amount at the same time (empty without a disallowed loss column)
                        varData[iWLAmount][intRowC] = strWLAmount.trim();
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
                           }
                           if (txtTerm.isEnabled()) {
                              try {
                                 intTerm = Integer.parseInt(txtTerm.getText());
                              } catch (NumberFormatException nfe) {
                                 intTerm = letter2num(txtTerm.getText(),"Short/Long Term");
                                 if (intTerm == -1) {return 0;}
                              }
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
                                 else if ((Double.parseDouble(strBAmount) == 0.0)&& (strGain.compareTo("") != 0) && (Double.parseDouble(strGain) > 0.0)) {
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
                                       // 1100 becomes cost 1100 with proceeds 1000. A quantity,
                                       // when there is one, is made positive too.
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
                                             if (strQuantity.compareTo("") != 0) {
                                                strQuantity = Double.toString(Math.abs(Double.parseDouble(strQuantity)));
                                                varData[iQuantity][intRowC] = strQuantity;
                                             }
                                         }
                                     }
                                   //Strip the date suffixes from Wells Fargo dates
                                   if (cmbBrokers.getSelectedItem().equals("Wells Fargo")) {
                                       strBuyDate = strBuyDate.replace(" \u00a0nc", ""); strBuyDate = strBuyDate.trim();
                                       strSellDate = strSellDate.replace("  nc", ""); strSellDate = strSellDate.trim();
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
                                      if (intQuantity > 0) Double.parseDouble(varData[iQuantity][intRowC]);
                                      Double.parseDouble(varData[iBAmount][intRowC]);
                                      Double.parseDouble(varData[iSAmount][intRowC]);
                                      Double.parseDouble(varData[iGain][intRowC]);
                                      if ((txtWash.getText().compareTo("") != 0)&&(varData[iWLAmount][intRowC].compareTo("") != 0)) Double.parseDouble(varData[iWLAmount][intRowC]);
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
                 // A blank disallowed loss becomes "0" so that the arithmetic below can parse it.
                 if (varData[iWLAmount][intRow].equals("")) {strWLAmount="0";} else {strWLAmount=varData[iWLAmount][intRow];}
                 if (txt8949.getText().compareTo("") != 0) str8949=varData[i8949][intRow];
                 varDataC[iQuantity][intRowC] = strQuantity; varDataC[iDesc][intRowC] = strDesc; varDataC[iBuyDate][intRowC] = strBuyDate; varDataC[iBAmount][intRowC] = strBAmount; varDataC[iSellDate][intRowC] = strSellDate; varDataC[iSAmount][intRowC] = strSAmount; varDataC[iGain][intRowC] = strGain; varDataC[iTerm][intRowC] = varData[iTerm][intRow];
                 varDataC[iWLAmount][intRowC] = strWLAmount;
                 if (txt8949.getText().compareTo("") != 0) varDataC[i8949][intRowC] = str8949;
                 if (strCW.equalsIgnoreCase("washadj")) { //also set up the partial quantities and dates
                    varDataC[iPQuantity1][intRowC] = "";
                    varDataC[iPQuantity2][intRowC] = "";
                    varDataC[iPBuyDate][intRowC] = "";
                 }

                 //Split the description into words, ignoring repeated spaces
                 // Splitting on " +" treats runs of spaces as a single gap, but a leading space
                 // yields an empty first word.
                 String[] varTmp = strDesc.split(" +");
                 for (j = 0; (j < varTmp.length)&(j < 20); j++) {varTmp1[j][intRowC] = varTmp[j];}

                 //intCompare[intRowC] is the word of the description used for comparing symbols
                 if ((cmbBrokers.getSelectedItem().equals("Interactive Brokers")) | txtQuantity.getText().equals("")) {
                    if (varTmp1[1][intRowC].toLowerCase().equals("sh.")|(varTmp1[1][intRowC].toLowerCase().equals("of"))) {intCompare[intRowC]=2;} //when Quantity is in description "NNNN sh. TICKER_SYMBOL"
                    else if (varTmp1[1][intRowC].toLowerCase().startsWith("share")&&(varTmp1[2][intRowC].toLowerCase().equals("of"))) {intCompare[intRowC]=3;}
                    else {intCompare[intRowC]=1;} //quantity first, then the description
                 } else {intCompare[intRowC]=0;} //the description is the ticker
                 //Join the rest of the description to the compared word
                 for (k = (intCompare[intRowC]+1); (k < varTmp.length)&(k < 20) ; k++) {varTmp1[intCompare[intRowC]][intRowC] = varTmp1[intCompare[intRowC]][intRowC] + " " + varTmp1[k][intRowC];}

                 txtCTicker.setText(varTmp1[intCompare[intRowC]][intRowC]);
                 frmProgress.paintComponents(frmProgress.getGraphics());

                 //Compare with the rows already in the combined data
                 if (strCW.equalsIgnoreCase("washadj")) j=intTickerChangeRow; else j=intRowC-1;
                 intContinue=1; intVarious=0; intExtraPartialAdjustment=0; intAdjRow=0;
                 while (true) {
                    // The row is kept once the scan leaves the range [0, intRowC) or is stopped. A
                    // partial match that was never completed still gets the earliest matched buy
                    // date here.
                    if (!((intContinue==1) & (j >= 0) & (j < intRowC))) {
                       //Set up the buy date for partial wash sale adjustments that weren't scrubbed on first pass
                       if (strCW.equalsIgnoreCase("washadj") && !varDataC[iPBuyDate][intRowC+intAdjRow].equals("")) {
                          varDataC[iBuyDate][intRowC+intAdjRow] = varDataC[iPBuyDate][intRowC+intAdjRow];
                       }
                       intRowC=intRowC+1+intAdjRow; //also past a "(Wash Adj.)" row inserted for this row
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
                          if (varTmp1[intCompare[j]][j].replace("(Wash Adj.) ", "").trim().compareTo(varTmp1[intCompare[intRowC]][intRowC].replace("(Wash Adj.) ", "").trim()) != 0) {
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
                                if ((calb1.get(Calendar.YEAR) == (Integer.parseInt(txtYear.getText())+1))&&(calb1.get(Calendar.MONTH)==Calendar.JANUARY)) {intNextJan=1;}
                                if ((cals1.get(Calendar.YEAR) == (Integer.parseInt(txtYear.getText())+1))&&(cals1.get(Calendar.MONTH)==Calendar.JANUARY)) {intNextJan=1;}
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
                                      if (intWSFormat==1) {varDataC[iDesc][j+1] = varQuantityL;} varDataC[iDesc][intRowC+intAdjRow] = varTmp1[0][intRowC];
                                      for (k = 0; k < varJoin.length; k++) {if (intWSFormat==1) {varDataC[iDesc][j+1] = varDataC[iDesc][j+1] + " " + varJoin[k];} varDataC[iDesc][intRowC+intAdjRow] = varDataC[iDesc][intRowC+intAdjRow] + " " + varJoin[k];}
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
                                 if (Double.parseDouble(varQuantity2) < Double.parseDouble(varQuantity1)) {
                                     intExtraPartialAdjustment = 1;
                                     varDataC[iPQuantity2][j] = ""; varDataC[iPQuantity1][intRowC+intAdjRow] = Double.toString(Double.parseDouble(varQuantity1) - Double.parseDouble(varQuantity2));
                                     if (varDataC[iPBuyDate][intRowC+intAdjRow].equals("")) {varDataC[iPBuyDate][intRowC+intAdjRow] = varDataC[iBuyDate][j];}
                                 }
                                 else if (Double.parseDouble(varQuantity2) > Double.parseDouble(varQuantity1)) {
                                     // Otherwise row j's sale has shares left over. Its remainder
                                     // is stored in iPQuantity2 so that a later purchase can use
                                     // it, and the scan for the current row stops.
                                     intExtraPartialAdjustment = 0; intContinue=0;
                                     varDataC[iPQuantity2][j] = Double.toString(Double.parseDouble(varQuantity2) - Double.parseDouble(varQuantity1));
                                     varDataC[iPQuantity1][intRowC+intAdjRow] = "";
                                 }

                                dblWLAmountTot = dblWLAmountTot + dblWLAmount;
                                // If row j was held more than a year, the adjustment row keeps
                                // row j's buy date. Otherwise it takes the current row's buy date.
                                if (intWSFormat==1) {
                                      //The adjustment row keeps the original buy date when row j was held over a year (days past its anniversary)
                                      daysBetween = 0;
                                      Calendar c = (Calendar) calb2.clone();
                                      c.add(Calendar.YEAR,1);
                                      while (c.before(cals2)) {
                                         c.add(Calendar.DATE,1);
                                         daysBetween++;
                                      }
                                      if (daysBetween > 0) {varDataC[iBuyDate][j+intAdjRow] = varDataC[iBuyDate][j];}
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
                             //Days held past the first anniversary; any is long-term
                             Calendar c = (Calendar) calb1.clone();
                             c.add(Calendar.YEAR,1);
                             while (c.before(cals1)) {
                                c.add(Calendar.DATE,1);
                                daysBetween++;
                             }
                             if (daysBetween>0) {
                                if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-S") == 0)) {
                                   intRowC++; break;
                                }
                                else if ((varDataC[iBuyDate][j].trim().toUpperCase().compareTo("VAR-L") != 0)) {
                                   datBuy2 = new Date(varDataC[iBuyDate][j]); calb2.setTime(datBuy2);
                                   datSell2 = new Date(varDataC[iSellDate][j]); cals2.setTime(datSell2);
                                   c = (Calendar) calb2.clone();
                                   c.add(Calendar.YEAR,1);
                                   daysBetween = 0;
                                   while (c.before(cals2)) {
                                      c.add(Calendar.DATE,1);
                                      daysBetween++;
                                   }
                                   if (daysBetween==0) {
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
                                   c.add(Calendar.YEAR,1);
                                   daysBetween = 0;
                                   while (c.before(cals2)) {
                                      c.add(Calendar.DATE,1);
                                      daysBetween++;
                                   }
                                   if (daysBetween>0) {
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
                       // j is the run's length, so intRow lands on the run's last row, and the
                       // increment below moves past it. For example, three wash sale rows fold into
                       // one, and intTotRows drops by 2 plus the loop's own decrement.
                       intRow=intRow+j-1;intTotRows=intTotRows-j+1;
                    }
                    else if (varDataC2[iSellDate][intRowC].equalsIgnoreCase("Proceeds Adjustment")) {
                       for (j=1; (((intRow+j)<intTotRows0)&&(varDataC[iSellDate][intRow+j].equalsIgnoreCase("Proceeds Adjustment"))); j++) {
                          varDataC2[iGain][intRowC] = Double.toString(Double.parseDouble(varDataC2[iGain][intRowC]) + Double.parseDouble(varDataC[iGain][intRow+j]));
                          varDataC2[iBAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iBAmount][intRowC]) + Double.parseDouble(varDataC[iBAmount][intRow+j]));
                          varDataC2[iSAmount][intRowC] = Double.toString(Double.parseDouble(varDataC2[iSAmount][intRowC]) + Double.parseDouble(varDataC[iSAmount][intRow+j]));
                       }
                       intRow=intRow+j-1;intTotRows=intTotRows-j+1;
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
              filewriterC.close(); System.exit(0);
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
        // A value with at most one decimal digit gets two, written without an exponent. For
        // example "0.1" returns "0.10", "5" returns "5.00", "12345678" returns "12345678.00", and
        // "0.25" is returned unchanged. Non-numeric input throws NumberFormatException.
        BigDecimal dnum = BigDecimal.valueOf(Double.parseDouble(num));
        if (dnum.scale() <= 1) 
            result = dnum.setScale(2).toPlainString();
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
        int intReorder = 0;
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
        txtWash.setText("");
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
        optTurboTax1.setSelected(false);
    }                                       

    private void optTurboTax1MousePressed(java.awt.event.MouseEvent evt) {                                          
        optTaxCut1.setSelected(false);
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
    // variables declaration - do not modify
    private JOptionPane jOptionPane1;
    private JDialog frmBroker;
    private JRadioButton optListed;
    private JRadioButton optNotListed;
    private JComboBox cmbBrokers;
    private JButton cmdNext1;
    private JButton cmdCancel1;
    private JComboBox cmbMatch;
    private JComboBox cmbMColumns;
    private JComboBox cmbColumns;
    private JLabel jLabel3;
    private JComboBox cmbSorted;
    private JComboBox cmbWashed;
    private JComboBox cmbNoCombine;
    private JDialog frmMatch;
    private JTextField txtStartRow1;
    private JLabel jLabel22;
    private JTextField txtEndRow1;
    private JLabel jLabel23;
    private JButton cmdRun;
    private JButton cmdSkipMatch;
    private JPanel jPanel3;
    private JLabel jLabel24;
    private JTextField txtQuantity1;
    private JLabel jLabel26;
    private JTextField txtSymbol1;
    private JLabel jLabel28;
    private JTextField txtDate1;
    private JLabel jLabel30;
    private JTextField txtAmount1;
    private JLabel jLabel34;
    private JTextField txtType1;
    private JLabel lblClearAll1;
    private JPanel jPanel4;
    private JRadioButton optFinFout;
    // Selected means LIFO matching; otherwise FIFO.
    private JRadioButton optLinFout;
    private JCheckBox chkTS;
    private JDialog frmTradeStation;
    private JPanel jPanel5;
    private JTextField txtExpire;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JButton cmdContinue3;
    private JButton cmdCancel4;
    private JLabel jLabel31;
    private JDialog frmVarious;
    private JPanel jPanel1;
    private JTextField txtTerm;
    private JRadioButton optTaxCut;
    private JRadioButton optTurboTax;
    private JLabel jLabel20;
    private JRadioButton optShort;
    private JRadioButton optShortLong;
    private JRadioButton optLong;
    private JButton cmdContinue2;
    private JButton cmdCancel2;
    private JLabel jLabel21;
    private JFrame frmHidden;
    private JDialog frmWashMsg;
    private JPanel jPanel7;
    private JTextField txtYear;
    private JLabel jLabel29;
    private JCheckBox chkBrokerWash;
    private JCheckBox chkNextJan;
    private JButton cmdContinue4;
    private JButton cmdCancel3;
    private JLabel jLabel32;
    private JDialog frmProgress;
    /**
     * txtCPrompt and txtCTicker are JLabels despite their prefix. setText on them only changes
     * what is shown, and they take no user input.
     */
    private JLabel txtCPrompt;
    private JLabel jLabel6;
    private JLabel txtCTicker;
    private JLabel jLabel8;
    private JDialog frm8949;
    private JPanel jPanel9;
    private JRadioButton optA;
    private JRadioButton optB;
    private JRadioButton optC;
    private JRadioButton opt8949;
    private JTextField txt8949;
    private JButton cmdContinue5;
    private JButton cmdSkip;
    private JLabel jLabel36;
    private JRadioButton optSkip;
    /**
     * The only ButtonGroup in this class's layout code; every other set of radio buttons here is
     * ungrouped.
     */
    private ButtonGroup buttonGroup1;
    private JDialog frmVarSL;
    private JPanel jPanel10;
    private JRadioButton optTaxCut1;
    private JRadioButton optTurboTax1;
    private JLabel jLabel33;
    private JButton cmdContinue6;
    private JButton cmdCancel5;
    private JLabel jLabel35;
    private JTextField txtStartRow;
    private JLabel jLabel1;
    private JTextField txtEndRow;
    private JLabel jLabel2;
    private JButton cmdGenTXF;
    private JButton cmdCancel;
    private JPanel jPanel2;
    private JLabel lblQuantity;
    private JTextField txtQuantity;
    private JLabel jLabel5;
    private JTextField txtDescription;
    private JLabel jLabel7;
    private JTextField txtBDate;
    private JLabel jLabel9;
    private JTextField txtBAmount;
    private JLabel jLabel11;
    private JTextField txtSDate;
    private JLabel jLabel13;
    private JTextField txtSAmount;
    private JTextField txtGain;
    private JLabel jLabel15;
    private JLabel lblClearAll;
    private JTextField txtWash;
    private JLabel jLabel16;
    private JLabel lblGainQ;
    private JLabel lblWashQ;
    private JPanel jPanel6;
    private JCheckBox chkCombine;
    private JCheckBox chkVarious;
    private JPanel jPanel8;
    private JCheckBox chkWash;
    private JMenuBar jMenuBar3;
    private JMenu jMenu3;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenu jMenu5;
    private JMenu jMenu4;
    private JMenuBar jMenuBar4;
    private JMenu jMenu6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenu jMenu7;
    private JMenu jMenu8;
    // End of variables declaration//GEN-END:variables
}
