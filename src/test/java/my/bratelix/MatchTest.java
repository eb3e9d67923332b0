/*
 * Tests the Generic #2 matching step, where single buy and sell rows in
 * Symbol,Type,Quantity,Date,Amount columns are paired by FIFO or LIFO. startMatching reaches the
 * match dialog and fills its boxes, and run presses Run, picks the file and answers the trial box.
 * Each test then answers the closing box with Continue or Stop and reads trades_matched.csv and
 * trades_unmatched.csv. Continue returns to the main window, while Stop leads to an exit recorded
 * in exited.
 */
package my.bratelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import org.junit.Test;

/** Matching individual buy and sell trades. */
public class MatchTest extends Gui {

    /**
     * The unmatched file opens with a notice row padded with commas, then its four-column header;
     * leftover lots follow.
     */
    static final String UNMATCHED = "No matches were found for these transactions.  You should go back and check your records,,,\n"
            + "\"SYMBOL\",\"QUANTITY\",\"DATE\",\"AMOUNT\"\n";
    static final String MATCHED = "\"SYMBOL\",\"QUANTITY\",\"BUY DATE\",\"SELL DATE\",\"TOTAL COST\",\"TOTAL PROCEEDS\",\"GAIN/LOSS\"\n";

    File csv;

    /** Generic #2 up to the match dialog, its boxes filled for Symbol,Type,Quantity,Date,Amount. */
    void startMatching(String... rows) throws Exception {
        pickBroker("Generic #2 (individual buy & sale trades)");
        answerNotes(() -> field("frmMatch", Window.class).isShowing());
        // Written after pickBroker, because the temporary directory is only made in start.
        csv = trades("Symbol,Type,Quantity,Date,Amount", rows);
        set("txtStartRow1", "2");
        set("txtEndRow1", String.valueOf(rows.length + 1));
        set("txtSymbol1", "A");
        set("txtType1", "B");
        set("txtQuantity1", "C");
        set("txtDate1", "D");
        set("txtAmount1", "E");
    }

    /** Run, the file, the trial box after the first match. */
    void run() throws Exception {
        click("cmdRun");
        choose(csv);
        // This box shows after the first match and must be answered before matching can finish.
        answer("Only the first two matches will be shown", "OK");
    }

    String matched() throws Exception {
        return read(new File(dir, "trades_matched.csv"));
    }

    String unmatched() throws Exception {
        return read(new File(dir, "trades_unmatched.csv"));
    }

    /**
     * The dividend row is neither a buy nor a sell, and it raises no box. The one sale of 100
     * consumes one lot, so one buy of 100 is always left unmatched.
     */
    static final String[] TWO_BUYS_AND_A_SELL = {
        "IBM,Buy,100,01/02/2021,1000",
        "IBM,Buy,100,02/02/2021,1200",
        "IBM,Dividend,,03/01/2021,5",
        "IBM,Sell,100,03/02/2021,1500"};

    @Test
    public void fifoMatchesTheFirstBuyAndContinueGoesOn() throws Exception {
        // FIFO takes the 01/02 lot: gain 1500-1000=500, leaving the 02/02 lot of 1200 unmatched.
        startMatching(TWO_BUYS_AND_A_SELL);
        assertTrue(selected("optFinFout"));
        run();
        answer("Finished matching", "Continue");
        answerNotes(() -> app().isShowing());
        assertEquals(MATCHED + "\"IBM\",\"100\",\"01/02/2021\",\"03/02/2021\",\"1000.0\",\"1500.0\",\"500.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"500.0\"\n", matched());
        assertEquals(UNMATCHED + "\"IBM\",\"100\",\"02/02/2021\",\"1200.0\"\n", unmatched());
        assertFalse(exited);
    }

    @Test
    public void lifoMatchesTheLaterBuyAndStopEnds() throws Exception {
        // LIFO takes the 02/02 lot: gain 1500-1200=300, leaving the 01/02 lot of 1000 unmatched.
        startMatching(TWO_BUYS_AND_A_SELL);
        click("optLinFout");
        waitFor(() -> !selected("optFinFout") && selected("optLinFout"));
        run();
        answer("Finished matching", "Stop");
        answer("just re-run the program", "OK");
        waitFor(() -> exited);
        assertEquals(MATCHED + "\"IBM\",\"100\",\"02/02/2021\",\"03/02/2021\",\"1200.0\",\"1500.0\",\"300.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"300.0\"\n", matched());
        assertEquals(UNMATCHED + "\"IBM\",\"100\",\"01/02/2021\",\"1000.0\"\n", unmatched());
    }

    @Test
    public void partialSaleProratesTheCost() throws Exception {
        // Selling 40 of 100 shares takes 40/100 of the cost, 400, for a gain of 500-400=100; the
        // other 60 shares and 600 of cost go to the unmatched file.
        startMatching("IBM,Buy,100,01/02/2021,1000", "IBM,Sell,40,03/02/2021,500");
        run();
        answer("Finished matching", "Stop");
        answer("just re-run the program", "OK");
        assertEquals(MATCHED + "\"IBM\",\"40\",\"01/02/2021\",\"03/02/2021\",\"400.0\",\"500.0\",\"100.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"100.0\"\n", matched());
        assertEquals(UNMATCHED + "\"IBM\",\"60\",\"01/02/2021\",\"600.0\"\n", unmatched());
    }

    @Test
    public void unrecognizedTypeIsListedAndYouBoughtYouSoldMatch() throws Exception {
        // Transfer is listed in a box of unrecognized types. Types holding YOU BOUGHT and YOU SOLD
        // count as buy and sell, so the pair matches and nothing is left unmatched.
        startMatching("IBM,Transfer,10,01/01/2021,100", "IBM, YOU BOUGHT IBM,10,01/02/2021,1000", "IBM, YOU SOLD IBM,10,03/02/2021,1100");
        run();
        assertTrue(answer("following etries were found in the trade type column", "OK").contains("Transfer, "));
        answer("Finished matching", "Stop");
        answer("just re-run the program", "OK");
        assertEquals(MATCHED + "\"IBM\",\"10\",\"01/02/2021\",\"03/02/2021\",\"1000.0\",\"1100.0\",\"100.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"100.0\"\n", matched());
        assertEquals(UNMATCHED, unmatched());
    }

    @Test
    public void tradeStationAsksForTheExpireColumn() throws Exception {
        // TradeStation fixes its columns, so only the row boxes are set. Run opens frmTradeStation
        // with K proposed for the expire column, and clearing it makes Continue refuse. Cancelling
        // that step goes straight to the file chooser with chkTS off, and the trade then matches
        // as usual.
        pickBroker("TradeStation");
        answerNotes(() -> field("frmMatch", Window.class).isShowing());
        // TradeStation's own columns: type D, quantity E, symbol H, date M, amount Q
        csv = write("trades.csv", "header", "x,x,x,Buy,10,x,x,IBM,x,x,x,x,01/02/2021,x,x,x,1000",
                "x,x,x,Sell,10,x,x,IBM,x,x,x,x,03/02/2021,x,x,x,1100");
        set("txtStartRow1", "2");
        set("txtEndRow1", "3");
        click("cmdRun");
        waitFor(() -> field("frmTradeStation", Window.class).isShowing());
        assertEquals("K", text("txtExpire"));
        set("txtExpire", "");
        click("cmdContinue3");
        answer("You have not selected the \"ExpireDate\" column", "OK");
        click("cmdCancel4");
        answer("Are you sure you want to cancel this step?", "Yes");
        choose(csv);
        assertFalse(selected("chkTS"));
        answer("Only the first two matches will be shown", "OK");
        answer("Finished matching", "Stop");
        answer("just re-run the program", "OK");
        assertEquals(MATCHED + "\"IBM\",\"10\",\"01/02/2021\",\"03/02/2021\",\"1000.0\",\"1100.0\",\"100.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"100.0\"\n", matched());
    }

    @Test
    public void checksAndSkip() throws Exception {
        // An empty type box is refused first. Then A in both symbol and type is refused as a
        // reused column while the dialog stays open. Skipping needs confirmation, warns about the
        // matched file, returns to the main window and writes no matched file.
        startMatching(TWO_BUYS_AND_A_SELL);
        set("txtType1", "");
        click("cmdRun");
        answer("You must fill in each input box", "OK");
        set("txtType1", "A");
        click("cmdRun");
        answer("same column for two or more entries", "OK");
        assertTrue(edt(() -> field("frmMatch", Window.class).isShowing()));
        click("cmdSkipMatch");
        answer("Are you sure\nthat you want to skip this step?", "Yes");
        answer("make sure to use the new \"..._matched.csv\" file!", "OK");
        answerNotes(() -> app().isShowing());
        assertFalse(new File(dir, "trades_matched.csv").exists());
    }

    @Test
    public void unclosedQuoteInASymbolIsRead() throws Exception {
        // The stray opening quote is dropped, so the symbol reads IBM and matches the sale.
        startMatching("\"IBM,Buy,10,01/02/2021,1000", "IBM,Sell,10,03/02/2021,1100");
        run();
        answer("Finished matching", "Stop");
        answer("just re-run the program", "OK");
        assertEquals(MATCHED + "\"IBM\",\"10\",\"01/02/2021\",\"03/02/2021\",\"1000.0\",\"1100.0\",\"100.0\"\n"
                + ",,,,,,\n,,,,,\"Total\",\"100.0\"\n", matched());
    }
}
