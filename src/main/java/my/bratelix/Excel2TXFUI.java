package my.bratelix;

/**
 * Main window. Its constructor shows a notice, lets the user pick a broker in frmBroker, and then
 * pre-fills the column inputs from that broker's defaults.
 */
public class Excel2TXFUI extends javax.swing.JFrame {
    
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
  
    private javax.swing.JDialog frmBroker;
    private javax.swing.JFrame frmHidden;
    private javax.swing.JRadioButton optListed;
    private javax.swing.JComboBox cmbBrokers;
    private javax.swing.JComboBox cmbColumns;
    private javax.swing.JComboBox cmbMatch;
    private javax.swing.JComboBox cmbMColumns;
    private javax.swing.JComboBox cmbSorted;
    private javax.swing.JComboBox cmbWashed;
    private javax.swing.JComboBox cmbNoCombine;
    private javax.swing.JTextField txtBAmount;
    private javax.swing.JTextField txtBDate;
    private javax.swing.JTextField txtDescription;
    private javax.swing.JLabel lblQuantity;
    private javax.swing.JTextField txtQuantity;
    private javax.swing.JTextField txtSAmount;
    private javax.swing.JTextField txtSDate;
    private javax.swing.JTextField txtGain;
    private javax.swing.JTextField txtWash;
}
