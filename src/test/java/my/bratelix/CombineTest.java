/*
 * Drives the program's daily-combining and wash-sale passes end to end. Each test writes a
 * trades.csv in the Generic #1 layout and fills the column boxes through Gui. It then calls the
 * private CombineDaily method by reflection on the event dispatch thread, answers the message
 * boxes it raises and compares the CSV it writes. combine only queues the call, so result stays
 * null until it returns, and finished waits on it after answering the closing box. The expected
 * output is a header, one quoted row per trade or group, a blank row and a Total row; wash runs
 * may add a column and a second total.
 */
package my.bratelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * Combining daily trades and wash sale adjustments. The trial build turns both off
 * in cmdGenTXF; the passes behind that check are called as cmdGenTXF calls them.
 */
public class CombineTest extends Gui {

    /**
     * Header line every written CSV starts with; runs that add a disallowed-loss or term column
     * append one more quoted name after it.
     */
    static final String HEAD = "\"SYMBOL\",\"QUANTITY\",\"BUY DATE\",\"SELL DATE\",\"TOTAL COST\",\"TOTAL PROCEEDS\",\"GAIN/LOSS\"";

    /**
     * Broker name that startWith selects in the program's broker list; a test sets it before
     * calling startWith to use another layout.
     */
    String broker = "Generic #1 (complete transactions)";
    /**
     * Holds either CombineDaily's return value or the reflection exception, set on the event
     * dispatch thread; volatile so the test thread's waitFor sees it, and null while the call has
     * not returned.
     */
    volatile Object result;
    /**
     * Input file written by startWith.
     */
    File csv;
    /**
     * File that combine told CombineDaily to write, read back by finished.
     */
    File out;

    /** Generic #1; the trades go from row 2 on, under a header row; the boxes take the columns given. */
    void startWith(String[] columns, String... rows) throws Exception {
        startWith(broker);
        // The header takes file row 1, so the trades span rows 2 to rows.length + 1; with five
        // rows the end row is 6.
        csv = trades("Description,Quantity,Bought,Cost,Sold,Proceeds,Gain,Wash", rows);
        set("txtStartRow", "2");
        set("txtEndRow", String.valueOf(rows.length + 1));
        // Column letters go to these boxes in order, and a shorter array leaves the rest blank:
        // six letters leave both the gain and the wash box empty.
        String[] boxes = {"txtDescription", "txtQuantity", "txtBDate", "txtBAmount", "txtSDate", "txtSAmount", "txtGain", "txtWash"};
        for (int i = 0; i < boxes.length; i++) {
            set(boxes[i], i < columns.length ? columns[i] : "");
        }
        set("txtYear", "2021");
    }

    /**
     * Seven letters map A to G onto description through gain, leaving the wash box empty.
     */
    static final String[] WITH_GAIN = {"A", "B", "C", "D", "E", "F", "G"};

    /** CombineDaily(in, out, mode) on the running program, as cmdGenTXF calls it; it does not wait. */
    void combine(File in, String mode) throws Exception {
        // The output name replaces ".csv" with "_" + mode + ".csv", so trades.csv with mode
        // combined becomes trades_combined.csv in the test's temporary directory.
        out = new File(dir, in.getName().replace(".csv", "_" + mode + ".csv"));
        // CombineDaily is private, so it is looked up by its three String parameters and made
        // accessible.
        Method m = Excel2TXFUI.class.getDeclaredMethod("CombineDaily", String.class, String.class, String.class);
        m.setAccessible(true);
        // The window is fetched on the test thread before queueing, since the lambda runs later on
        // the dispatch thread.
        Excel2TXFUI ui = app();
        // Cleared before the call is queued so a value left by an earlier combine cannot end the
        // next wait.
        result = null;
        // Queued through later, so a System.exit inside the pass is caught as Exit and ends only
        // this action, while the test thread stays free to answer the boxes the pass raises.
        later(() -> {
            try {
                // The tests expect the Integer 1 here after a pass that finished.
                result = m.invoke(ui, in.getPath(), out.getPath(), mode);
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, including an exception thrown inside CombineDaily, is
                // stored so the wait ends and the check for 1 fails showing that exception.
                result = e;
            }
        });
    }

    String finished(String words) throws Exception {
        // The closing box is answered before waiting on result, matching the order in which the
        // call returns only after that box is pressed.
        String text = answer(words, "OK");
        waitFor(() -> result != null);
        assertEquals(1, result);
        return read(out);
    }

    /**
     * Quotes each cell and joins them with commas, so row("IBM", "30") gives "IBM","30", the form
     * the program writes.
     */
    static String row(String... cells) {
        return "\"" + String.join("\",\"", cells) + "\"";
    }

    @Test
    public void combinesOneRowPerSymbolAndSaleDate() throws Exception {
        // The IBM rows sold 03/01 merge: 100+50=150 shares, cost 1000+500=1500, proceeds
        // 1100+600=1700, gain 200. MSFT gives 30 shares, cost 900, proceeds 840, gain -60, and the
        // IBM sale of 03/02 stays apart. Five rows become three and the total is 200+30-60=170.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"},
                "IBM,100,01/04/2021,1000,03/01/2021,1100",
                "MSFT,10,01/05/2021,300,03/01/2021,280",
                "IBM,50,01/04/2021,500,03/01/2021,600",
                "IBM,30,01/04/2021,300,03/02/2021,330",
                "MSFT,20,01/05/2021,600,03/01/2021,560");
        combine(csv, "combined");
        // The closing box is answered here rather than through finished, so its text can be
        // checked for the row count.
        assertTrue(answer("Finished combining!", "OK").contains("reduced from 5 to 3"));
        waitFor(() -> result != null);
        assertEquals(HEAD + "\n"
                + row("IBM", "150", "01/04/2021", "03/01/2021", "1500.0", "1700.0", "200.0") + "\n"
                + row("IBM", "30", "01/04/2021", "03/02/2021", "300.0", "330.0", "30.0") + "\n"
                + row("MSFT", "30", "01/05/2021", "03/01/2021", "900.0", "840.0", "-60.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"170.0\"\n", read(out));
        // After combining, the end-row box holds the last row of the combined file: three rows
        // under the header end at row 4.
        assertEquals("4", text("txtEndRow"));
    }

    @Test
    public void variousCombiningJoinsPurchaseDates() throws Exception {
        startWith(new String[] {"A", "B", "C", "D", "E", "F"},
                "IBM,100,01/04/2021,1000,03/01/2021,1100",
                "IBM,50,02/04/2021,550,03/01/2021,600");
        // With chkVarious selected, IBM rows sold the same day but bought on different dates still
        // merge and take VAR-S as buy date: cost 1000+550=1550, proceeds 1700, gain 150.
        edt(() -> {
            field("chkVarious", AbstractButton.class).setSelected(true);
            return null;
        });
        combine(csv, "combined");
        assertEquals(HEAD + "\n"
                + row("IBM", "150", "VAR-S", "03/01/2021", "1550.0", "1700.0", "150.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"150.0\"\n", finished("Finished combining!"));
    }

    /**
     * A loss of 100 on a sale of 03/01/2021, then a repurchase nine days later on 03/10/2021,
     * which puts the second lot inside the wash window.
     */
    static final String[] LOSS_AND_REPURCHASE = {
        "IBM,100,01/04/2021,1000,03/01/2021,900,-100",
        "IBM,100,03/10/2021,950,06/01/2021,1000,50"};

    @Test
    public void washSaleGoesToTheDisallowedLossColumn() throws Exception {
        startWith(WITH_GAIN, LOSS_AND_REPURCHASE);
        combine(csv, "washadj");
        // The year box holds 2021 and no trade falls in January 2022, so this notice comes first
        // and must be answered before the closing box.
        answer("No trades were detected from January 2022", "OK");
        // The disallowed 100 moves into the repurchased lot: cost 950+100=1050, gain
        // 1000-1050=-50, keeping the first buy date. The first total sums gains, -100-50=-150; the
        // second sums the disallowed column, 100; the last line adds them, -50.
        assertEquals(HEAD + ",\"DISALLOWED LOSS\"\n"
                + row("IBM", "100", "01/04/2021", "03/01/2021", "1000.0", "900.0", "-100.0", "100.0") + "\n"
                + row("(Wash Adj.) IBM", "100", "01/04/2021", "06/01/2021", "1050.0", "1000.0", "-50.0", "0.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-150.0\",\"100.0\"\n,,,,,,,\"-50.0\"\n", finished("encountered  1  wash sales"));
        // The disallowed-loss column is placed after the seven data columns, so the wash box now
        // names H.
        assertEquals("H", text("txtWash"));
    }

    @Test
    public void washAdjFormatInsertsAnOffsettingRow() throws Exception {
        startWith(WITH_GAIN, LOSS_AND_REPURCHASE[0], LOSS_AND_REPURCHASE[1], "MSFT,10,06/01/2021,100,08/01/2021,110,10");
        edt(() -> {
            // With optSkip, no disallowed column is written. An offsetting Wash Adj. row, with the
            // repurchase date as buy date and a cost of -100, cancels the loss with a gain of
            // +100, and the repurchased lot still carries cost 1050. The total is
            // -100+100-50+10=-40.
            field("optSkip", AbstractButton.class).setSelected(true);
            return null;
        });
        combine(csv, "washadj");
        answer("No trades were detected from January 2022", "OK");
        assertEquals(HEAD + "\n"
                + row("IBM", "100", "01/04/2021", "03/01/2021", "1000.0", "900.0", "-100.0") + "\n"
                + row("(Wash Adj.) IBM", "100", "03/10/2021", "03/01/2021", "-100.0", "0.0", "100.0") + "\n"
                + row("(Wash Adj.) IBM", "100", "01/04/2021", "06/01/2021", "1050.0", "1000.0", "-50.0") + "\n"
                + row("MSFT", "10", "06/01/2021", "08/01/2021", "100.0", "110.0", "10.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-40.0\"\n", finished("encountered  1  wash sales"));
    }

    @Test
    public void repurchaseAfterThirtyDaysIsNoWashSale() throws Exception {
        // The repurchase on 04/01/2021 comes 31 days after the 03/01/2021 sale, so both rows pass
        // through unchanged and the total is -100+50=-50.
        startWith(WITH_GAIN, "IBM,100,01/04/2021,1000,03/01/2021,900,-100", "IBM,100,04/01/2021,950,06/01/2021,1000,50");
        combine(csv, "washadj");
        answer("No trades were detected from January 2022", "OK");
        assertEquals(HEAD + "\n"
                + row("IBM", "100", "01/04/2021", "03/01/2021", "1000.0", "900.0", "-100.0") + "\n"
                + row("IBM", "100", "04/01/2021", "06/01/2021", "950.0", "1000.0", "50.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-50.0\"\n", finished("did not encounter any wash sales"));
    }

    @Test
    public void januaryTradesSilenceTheNotice() throws Exception {
        // A trade bought in January 2022 means the January notice is not raised, so the closing
        // box is the only one.
        startWith(WITH_GAIN, "IBM,100,01/04/2021,1000,03/01/2021,900,-100", "IBM,100,01/10/2022,950,01/20/2022,1000,50");
        combine(csv, "washadj");
        finished("Finished the wash sale adjustments!");
    }

    @Test
    public void washSaleRowsFold() throws Exception {
        // Rows with an empty description and Wash Sale as sale date fold into one row of quantity
        // 1: cost 10+20=30, gain -10-20=-30. The total 200-30+10=180 includes them.
        startWith(WITH_GAIN,
                "IBM,100,01/04/2021,1000,03/01/2021,1200,200",
                ",1,,10,Wash Sale,0,-10",
                ",1,,20,Wash Sale,0,-20",
                "MSFT,10,06/01/2021,100,08/01/2021,110,10");
        combine(csv, "washadj");
        answer("No trades were detected from January 2022", "OK");
        String text = finished("did not encounter any wash sales");
        assertTrue(text, text.contains(row("", "1", "", "Wash Sale", "30.0", "0.0", "-30.0") + "\n"));
        assertTrue(text, text.contains(row("MSFT", "10", "06/01/2021", "08/01/2021", "100.0", "110.0", "10.0") + "\n"));
        assertTrue(text, text.endsWith(",,,,,\"Total\",\"180.0\"\n"));
    }

    @Test
    public void zeroCostAndProceedsTakeTheGain() throws Exception {
        // With cost and proceeds both zero, the gain column decides: the -80 loss is written as
        // cost 80 and proceeds 0.
        startWith(WITH_GAIN, "IBM,100,01/04/2021,0,03/01/2021,0,-80");
        combine(csv, "combined");
        answer("zero values in both the Cost AND Proceeds", "OK");
        assertEquals(HEAD + "\n"
                + row("IBM", "100", "01/04/2021", "03/01/2021", "80.0", "0.0", "-80.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-80.0\"\n", finished("Finished combining!"));
    }

    @Test
    public void zeroCostAndProceedsWithoutGainColumn() throws Exception {
        // The empty seventh entry leaves the gain box blank and sends G to the wash box, so a
        // DISALLOWED LOSS column appears. With every value zero the row stays at 0.0, and finished
        // would time out if the zero-value box showed.
        startWith(new String[] {"A", "B", "C", "D", "E", "F", "", "G"}, "IBM,100,01/04/2021,0,03/01/2021,0,0");
        combine(csv, "combined");
        assertEquals(HEAD + ",\"DISALLOWED LOSS\"\n"
                + row("IBM", "100", "01/04/2021", "03/01/2021", "0.0", "0.0", "0.0", "0.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"0.0\"\n", finished("Finished combining!"));
    }

    @Test
    public void sharesOfDescriptionsWithoutQuantityColumn() throws Exception {
        // With no quantity column, counts come from the descriptions: 1 share and 100 shares merge
        // into 101 shares of IBM with cost 1010, proceeds 1212 and gain 202, and the quantity cell
        // stays empty.
        startWith(new String[] {"A", "", "C", "D", "E", "F", "G"},
                "1 share of IBM,,01/04/2021,10,03/01/2021,12,2",
                "100 shares of IBM,,01/04/2021,1000,03/01/2021,1200,200");
        combine(csv, "combined");
        assertEquals(HEAD + "\n"
                + row("101 shares of IBM", "", "01/04/2021", "03/01/2021", "1010.0", "1212.0", "202.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"202.0\"\n", finished("Finished combining!"));
    }

    @Test
    public void washSaleWithoutQuantityColumn() throws Exception {
        // The 150-share repurchase absorbs the 100 loss into its cost, 1500+100=1600, for a gain
        // of 0 and the first buy date. Without a quantity column, Wash Adj. is appended to the
        // description instead of prefixed.
        startWith(new String[] {"A", "", "C", "D", "E", "F", "G"},
                "100 shares of IBM,,01/04/2021,1000,03/01/2021,900,-100",
                "150 shares of IBM,,03/10/2021,1500,06/01/2021,1600,100");
        combine(csv, "washadj");
        answer("No trades were detected from January 2022", "OK");
        assertEquals(HEAD + ",\"DISALLOWED LOSS\"\n"
                + row("100 shares of IBM", "", "01/04/2021", "03/01/2021", "1000.0", "900.0", "-100.0", "100.0") + "\n"
                + row("150 shares of IBM (Wash Adj.)", "", "01/04/2021", "06/01/2021", "1600.0", "1600.0", "0.0", "0.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-100.0\",\"100.0\"\n,,,,,,,\"0.0\"\n", finished("encountered  1  wash sales"));
    }

    @Test
    public void washAdjustmentAfterCombiningKeepsTheTermColumn() throws Exception {
        // A Various buy date stops the pass at frmVarious until the term column G, the TurboTax
        // option and Continue are given. A second washadj pass, run on the combined output, keeps
        // that column as S/L TERM and leaves the second total empty.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"}, "IBM,100,Various,1000,03/01/2021,900,Short");
        combine(csv, "combined");
        waitFor(() -> field("frmVarious", Window.class).isShowing());
        set("txtTerm", "G");
        click("optTurboTax");
        click("cmdContinue2");
        finished("Finished combining!");
        // The term column is written one past the data columns, so the box now names H.
        assertEquals("H", text("txtTerm"));
        combine(out, "washadj");
        answer("No trades were detected from January 2022", "OK");
        assertEquals(HEAD + ",\"S/L TERM\"\n"
                + row("IBM", "100", "Various", "03/01/2021", "1000.0", "900.0", "-100.0", "Short") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-100.0\",\n", finished("did not encounter any wash sales"));
    }

    @Test
    public void errorsNameTheFileRow() throws Exception {
        // Start row 1 makes the header the first row read. The empty description of the second
        // trade, file row 3, is reported by its file row, and the program then exits.
        startWith(WITH_GAIN, "IBM,100,01/04/2021,1000,03/01/2021,900,-100", ",100,01/04/2021,1000,03/01/2021,900,-100");
        set("txtStartRow", "1");
        combine(csv, "combined");
        answer("empty cell at row 3.", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void trialTurnsCombiningAndWashOff() throws Exception {
        // Enables combining, which asks Yes/No first, and wash adjustments, which need both
        // checkboxes in frmWashMsg. Generating the TXF then meets the trial check, which turns
        // both off, so the single trade is written as one TXF record and no combined CSV appears.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"}, "IBM,100,01/04/2021,1000,03/01/2021,1100");
        click("chkCombine");
        answer("Do you want to enable this option?", "Yes");
        click("chkWash");
        waitFor(() -> field("frmWashMsg", Window.class).isShowing());
        click("chkBrokerWash");
        click("chkNextJan");
        click("cmdContinue4");
        waitFor(() -> !field("frmWashMsg", Window.class).isShowing());
        assertTrue(selected("chkCombine") && selected("chkWash"));
        click("cmdGenTXF");
        waitFor(() -> field("frm8949", Window.class).isShowing());
        click("cmdContinue5");
        // The first chooser takes the input CSV, the second the TXF file to write.
        File txf = new File(dir, "trades.txf");
        choose(csv);
        choose(txf);
        answer("The wash sale & consolidation options are not available in the trial versioin", "OK");
        assertFalse(selected("chkCombine") || selected("chkWash"));
        answer("All done!", "OK");
        waitFor(() -> exited);
        assertEquals(TxfTest.header() + TxfTest.record("N321", "100 IBM", "01/04/2021", "03/01/2021", "1000.00", "1100.00"), read(txf));
        assertFalse(new File(dir, "trades_combined.csv").exists());
    }

    @Test
    public void washDialogChecksItsInput() throws Exception {
        // An empty year box is filled with last year when the wash dialog opens. Continue needs
        // both checkboxes, and a year equal to the current one asks for confirmation, where No
        // keeps the dialog open; Cancel closes it and clears chkWash.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"}, "IBM,100,01/04/2021,1000,03/01/2021,1100");
        set("txtYear", "");
        // Read before the dialog opens, so the expected default, year - 1, is based on the same
        // calendar year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click("chkWash");
        waitFor(() -> field("frmWashMsg", Window.class).isShowing());
        assertEquals("Wash Sale Adjustments...", edt(() -> ((java.awt.Dialog) field("frmWashMsg", Window.class)).getTitle()));
        waitFor(() -> text("txtYear").equals(String.valueOf(year - 1)));
        click("chkBrokerWash");
        click("cmdContinue4");
        answer("check both checkboxes", "OK");
        click("chkNextJan");
        set("txtYear", String.valueOf(year));
        click("cmdContinue4");
        answer("same as the current calendar year", "No");
        assertTrue(edt(() -> field("frmWashMsg", Window.class).isShowing()));
        click("cmdCancel3");
        waitFor(() -> !field("frmWashMsg", Window.class).isShowing());
        assertFalse(selected("chkWash"));
    }

    @Test
    public void unclosedQuoteAndExpiredProceedsCombine() throws Exception {
        // An opening quote without a closing one is dropped from IBM CORP. Proceeds written as
        // expired count as 0, so the option's cost of 150 becomes a -150 loss, and the total is
        // 100-150=-50.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"},
                "\"IBM CORP,100,01/04/2021,1000,03/01/2021,1100",
                "MSFT CALL,1,01/04/2021,150,03/19/2021,expired");
        combine(csv, "combined");
        assertEquals(HEAD + "\n"
                + row("IBM CORP", "100", "01/04/2021", "03/01/2021", "1000.0", "1100.0", "100.0") + "\n"
                + row("MSFT CALL", "1", "01/04/2021", "03/19/2021", "150.0", "0.0", "-150.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"-50.0\"\n", finished("Finished combining!"));
    }

    @Test
    public void writeErrorEndsTheRun() throws Exception {
        // N/A as quantity gets past the Various dialog but fails when rows are written, giving a
        // numerical error on file row 2 and an exit.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"}, "IBM,N/A,Various,1000,03/01/2021,1100");
        combine(csv, "combined");
        waitFor(() -> field("frmVarious", Window.class).isShowing());
        click("optShort");
        click("optTurboTax");
        click("cmdContinue2");
        answer("numerical error in one of the cells on row #2", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void variousCombiningCountsTheYearFromTheAnniversary() throws Exception {
        // The first lot, held from 03/01/2019 to 03/01/2020, still counts as short term, so both
        // lots merge as VAR-S with cost 1550, proceeds 1700 and gain 150.
        startWith(new String[] {"A", "B", "C", "D", "E", "F"},
                "IBM,100,03/01/2019,1000,03/01/2020,1100",
                "IBM,50,01/10/2020,550,03/01/2020,600");
        edt(() -> {
            field("chkVarious", AbstractButton.class).setSelected(true);
            return null;
        });
        combine(csv, "combined");
        assertEquals(HEAD + "\n"
                + row("IBM", "150", "VAR-S", "03/01/2020", "1550.0", "1700.0", "150.0") + "\n"
                + ",,,,,,\n,,,,,\"Total\",\"150.0\"\n", finished("Finished combining!"));
    }

    @Test
    public void washAdjRowOfALossHeldExactlyAYearTakesTheRepurchaseDate() throws Exception {
        // The loss is held exactly one year, yet with optSkip its offsetting row takes the
        // repurchase date 03/10/2020 as buy date. A year box of 2020 moves the January notice to
        // 2021.
        startWith(WITH_GAIN, "IBM,100,03/01/2019,1000,03/01/2020,900,-100", "IBM,100,03/10/2020,950,06/01/2020,1000,50");
        edt(() -> {
            field("optSkip", AbstractButton.class).setSelected(true);
            return null;
        });
        set("txtYear", "2020");
        combine(csv, "washadj");
        answer("No trades were detected from January 2021", "OK");
        String text = finished("encountered  1  wash sales");
        assertTrue(text, text.contains(row("(Wash Adj.) IBM", "100", "03/10/2020", "03/01/2020", "-100.0", "0.0", "100.0") + "\n"));
    }

    @Test
    public void chaseRowWithoutBuyDateOrGainColumnHasAnInvalidDate() throws Exception {
        // In the Chase layout, an empty buy date with no gain column leaves an invalid date,
        // reported on file row 2, and the program exits.
        broker = "Chase";
        startWith(new String[] {"A", "B", "C", "D", "E", "F"}, "IBM,100,,100,03/04/2021,0");
        combine(csv, "combined");
        answer("One or both of your dates appears to be invalid on row 2", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void etradeBuyToCloseWithoutQuantityColumnIsReordered() throws Exception {
        // A row ending in BC is taken as a short sale: after the notice, its dates and amounts
        // swap sides, so 03/04/2021 and 1000 become the buy side and the -900 is written as
        // proceeds 900.
        broker = "E*trade";
        startWith(new String[] {"A", "", "B", "C", "D", "E"}, "100 IBM,01/02/2021,-900,03/04/2021,1000,BC");
        combine(csv, "combined");
        answer("short-sale transactions would be in the", "OK");
        String text = finished("Finished combining!");
        assertTrue(text, text.contains(row("100 IBM", "", "03/04/2021", "01/02/2021", "1000.0", "900.0")));
    }
}
