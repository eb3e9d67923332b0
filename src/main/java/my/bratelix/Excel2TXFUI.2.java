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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main window of BrateLix, together with the dialogs used by the
 * conversion steps.
 */
public class Excel2TXFUI extends JFrame {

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
        frmWashMsg.setTitle("\"Various\" Dates Found");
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
        txt8949.setToolTipText("<html>Enter the letter or number of the SHORT- or LONG-TERM indicator column<br>(If there is no such column, choose one of the options below)</html>");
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
        txtWash.setToolTipText("(Optional) Enter the letter or number of the GAIN/LOSS column");

        jLabel16.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel16.setText("<html>(Optional) Wash Sale<br>Disallowed Loss Col</html>");

        // Style 1 is Font.BOLD at 11 points. If Tahoma is not installed, Java substitutes a
        // default font, and the glyph may not fit the label's fixed 12-pixel width.
        lblGainQ.setFont(new Font("Tahoma", 1, 11));
        lblGainQ.setForeground(new Color(0, 0, 153));
        lblGainQ.setText("?");
        // The "?" labels respond only to mouseClicked; as labels they get no keyboard focus.
        lblGainQ.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblGainQMouseClicked(evt);
            }
        });

        lblWashQ.setFont(new Font("Tahoma", 1, 11));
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
