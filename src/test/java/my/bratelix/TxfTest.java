/*
 * Converts small CSV trade files to TXF through the whole dialog sequence and compares the written
 * file with header() plus one record() per row. Each test fills the column boxes with startGeneric
 * or startBroker, passes the Form 8949 dialog through next or generate, and ends with finish.
 * Error cases answer their message and then wait for exit instead. The expected codes show optA
 * giving 321 or 323 by holding period, optB giving 711 or 713, and an indicator column choosing
 * the codes row by row.
 */
package my.bratelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Generating the TXF file, and "Various" purchase dates. */
public class TxfTest extends Gui {

    /**
     * Seven columns, so Indicator is column G, which is where txt8949 and txtTerm point.
     */
    static final String HEADER = "Description,Quantity,Bought,Cost,Sold,Proceeds,Indicator";

    File csv;
    File txf;

    /** Generic #1 with the columns of HEADER, from start row 2 to the end row. */
    void startGeneric(String endRow, String... rows) throws Exception {
        startBroker("Generic #1 (complete transactions)", endRow, rows);
    }

    /** The broker with the columns of HEADER and no gain column, from start row 2 to the end row. */
    void startBroker(String broker, String endRow, String... rows) throws Exception {
        // The broker is chosen before the CSV is written and the boxes are filled. Start row 2
        // skips HEADER, and the gain box is cleared because none of these files has a gain column.
        startWith(broker);
        csv = trades(HEADER, rows);
        txf = new File(dir, "trades.txf");
        set("txtStartRow", "2");
        set("txtEndRow", endRow);
        set("txtDescription", "A");
        set("txtQuantity", "B");
        set("txtBDate", "C");
        set("txtBAmount", "D");
        set("txtSDate", "E");
        set("txtSAmount", "F");
        set("txtGain", "");
    }

    /** Next, then the Form 8949 option and Continue. */
    void next(String option) throws Exception {
        click("cmdGenTXF");
        waitFor(() -> field("frm8949", Window.class).isShowing());
        click(option);
        click("cmdContinue5");
    }

    /** Next, the Form 8949 option, Continue and both files. */
    void generate(String option) throws Exception {
        // The input file is chosen before the output file, and the assertions read txf back.
        next(option);
        choose(csv);
        choose(txf);
    }

    /**
     * Expected TXF header: format tag, program name, today's date and the record end mark ^. The
     * date is taken from the clock when the expected text is built.
     */
    static String header() {
        return "V042\nATxfConverter\nD" + new SimpleDateFormat("MM/dd/yyyy").format(new Date()) + "\n^\n";
    }

    /**
     * One TD record: the code, two fixed lines, the description as quantity and name, buy and sell
     * dates, then cost and proceeds, closed by ^.
     */
    static String record(String code, String desc, String buy, String sell, String cost, String proceeds) {
        return "TD\n" + code + "\nC1\nL1\nP" + desc + "\nD" + buy + "\nD" + sell + "\n$" + cost + "\n$" + proceeds + "\n^\n";
    }

    void finish() throws Exception {
        answer("All done!", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void writesTheRecordsOfTheTrialRows() throws Exception {
        // End row 10 covers all three rows, but the trial limit keeps only the first two, so AAPL
        // is absent. The quoted "$2,000.00" cost becomes 2000.00. IBM, held from 01/02/2020 to
        // 03/04/2021, gets N323; MSFT, held three months, gets N321.
        startGeneric("10",
                "IBM,100,01/02/2020,\"$2,000.00\",03/04/2021,2500.00",
                "MSFT,50,02/03/2021,1000,05/06/2021,900",
                "AAPL,10,02/03/2021,100,05/06/2021,200");
        // The limit message comes between the 8949 dialog and the file choosers, so next and
        // choose are called separately.
        next("optA");
        answer("The trial version is limited to only 2 transactions", "OK");
        choose(csv);
        choose(txf);
        finish();
        assertEquals(header()
                + record("N323", "100 IBM", "01/02/2020", "03/04/2021", "2000.00", "2500.00")
                + record("N321", "50 MSFT", "02/03/2021", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void optionBWritesTheBCodes() throws Exception {
        // Same holding periods as the trial test, but optB turns 323 into 713 and 321 into 711.
        startGeneric("3", "IBM,100,01/02/2020,2000,03/04/2021,2500", "MSFT,50,02/03/2021,1000,05/06/2021,900");
        generate("optB");
        finish();
        assertEquals(header()
                + record("N713", "100 IBM", "01/02/2020", "03/04/2021", "2000.00", "2500.00")
                + record("N711", "50 MSFT", "02/03/2021", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void indicatorColumnChoosesTheCodesPerRow() throws Exception {
        // Column G holds B and C. B on the long-held IBM gives 713, and C on the short-held MSFT
        // gives 712.
        startGeneric("3", "IBM,100,01/02/2020,2000,03/04/2021,2500,B", "MSFT,50,02/03/2021,1000,05/06/2021,900,C");
        click("cmdGenTXF");
        waitFor(() -> field("frm8949", Window.class).isShowing());
        click("opt8949");
        click("cmdContinue5");
        // opt8949 without a column in txt8949 is refused, and the dialog stays up until G is
        // typed.
        answer("You have not selected a Form 8949 version indicator column", "OK");
        assertTrue(edt(() -> field("frm8949", Window.class).isShowing()));
        set("txt8949", "G");
        click("cmdContinue5");
        choose(csv);
        choose(txf);
        waitFor(() -> field("frmVarSL", Window.class).isShowing());
        click("optTurboTax1");
        click("cmdContinue6");
        finish();
        assertEquals(header()
                + record("N713", "100 IBM", "01/02/2020", "03/04/2021", "2000.00", "2500.00")
                + record("N712", "50 MSFT", "02/03/2021", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void unknownIndicatorDefaultsToATheWarningListsIt() throws Exception {
        // Boxed is no indicator, so IBM falls back to the A code 323 and Boxed appears in the
        // warning with a trailing comma and space. A on MSFT gives 321.
        startGeneric("3", "IBM,100,01/02/2020,2000,03/04/2021,2500,Boxed", "MSFT,50,02/03/2021,1000,05/06/2021,900,A");
        click("cmdGenTXF");
        waitFor(() -> field("frm8949", Window.class).isShowing());
        click("opt8949");
        set("txt8949", "G");
        click("cmdContinue5");
        choose(csv);
        choose(txf);
        assertTrue(answer("not recognized", "OK").contains("Boxed, "));
        finish();
        assertEquals(header()
                + record("N323", "100 IBM", "01/02/2020", "03/04/2021", "2000.00", "2500.00")
                + record("N321", "50 MSFT", "02/03/2021", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void inputChecksStopBeforeAnyFile() throws Exception {
        startGeneric("3", "IBM,100,01/02/2020,2000,03/04/2021,2500");
        set("txtSDate", "");
        click("cmdGenTXF");
        answer("You must fill in each input box", "OK");
        set("txtSDate", "C");
        next("optA");
        answer("same column for two or more entries", "OK");
        assertTrue(edt(() -> app().isShowing()));
        assertFalse(exited);
    }

    @Test
    public void emptyCellNamesItsRow() throws Exception {
        // The second data row lacks a description. Rows count as in the sheet, with the header as
        // row 1, so the message names row 3.
        startGeneric("3", "IBM,100,01/02/2020,2000,03/04/2021,2500", ",50,02/03/2021,1000,05/06/2021,900");
        generate("optA");
        answer("empty cell at row 3.", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void invalidCostIsNamed() throws Exception {
        startGeneric("3", "IBM,100,01/02/2020,abc,03/04/2021,2500");
        generate("optA");
        answer("For input string: \"abc\"", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void variousDatesTakeTheTermColumnAndTurboTaxSpelling() throws Exception {
        // Various buy dates open frmVarious, which demands a term column and then a software
        // choice. With TurboTax the date stays Various and column G sets the code: Long gives 323,
        // Short gives 321.
        startGeneric("3", "IBM,100,Various,2000,03/04/2021,2500,Long", "MSFT,50,Various,1000,05/06/2021,900,Short");
        generate("optA");
        waitFor(() -> field("frmVarious", Window.class).isShowing());
        click("cmdContinue2");
        answer("You have not selected a Short/Long-Term column", "OK");
        set("txtTerm", "G");
        click("cmdContinue2");
        answer("You have not selected a Tax Software option", "OK");
        click("optTurboTax");
        click("cmdContinue2");
        finish();
        assertEquals(header()
                + record("N323", "100 IBM", "Various", "03/04/2021", "2000.00", "2500.00")
                + record("N321", "50 MSFT", "Various", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void variousDatesMarkedLongWithHrBlockSpelling() throws Exception {
        // Without a term column, optLong applies to every row, so the short-held MSFT also gets
        // 323, and optTaxCut spells the date var-l.
        startGeneric("3", "IBM,100,Various,2000,03/04/2021,2500", "MSFT,50,Various,1000,05/06/2021,900");
        generate("optA");
        waitFor(() -> field("frmVarious", Window.class).isShowing());
        click("optLong");
        click("optTaxCut");
        click("cmdContinue2");
        finish();
        assertEquals(header()
                + record("N323", "100 IBM", "var-l", "03/04/2021", "2000.00", "2500.00")
                + record("N323", "50 MSFT", "var-l", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void varDatesTakeTheLastSoftwareChosen() throws Exception {
        // VAR-S and VAR-L carry their own term, giving 321 and 323. Only the later of the two
        // software clicks stays selected, and its spelling, Various, is written.
        startGeneric("3", "IBM,100,VAR-S,2000,03/04/2021,2500", "MSFT,50,VAR-L,1000,05/06/2021,900");
        generate("optA");
        waitFor(() -> field("frmVarSL", Window.class).isShowing());
        click("optTaxCut1");
        click("optTurboTax1");
        waitFor(() -> !selected("optTaxCut1") && selected("optTurboTax1"));
        click("cmdContinue6");
        finish();
        assertEquals(header()
                + record("N321", "100 IBM", "Various", "03/04/2021", "2000.00", "2500.00")
                + record("N323", "50 MSFT", "Various", "05/06/2021", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void unclosedQuoteAndExpiredProceedsConvert() throws Exception {
        // The lone opening quote is dropped and the commas still split the row. "expired" proceeds
        // are written as 0.00.
        startGeneric("3", "\"IBM CORP,100,01/02/2021,2000,03/04/2021,2500", "MSFT CALL,1,01/02/2021,150,03/19/2021,expired");
        generate("optA");
        finish();
        assertEquals(header()
                + record("N321", "100 IBM CORP", "01/02/2021", "03/04/2021", "2000.00", "2500.00")
                + record("N321", "1 MSFT CALL", "01/02/2021", "03/19/2021", "150.00", "0.00"), read(txf));
    }

    @Test
    public void soldOnTheAnniversaryAcrossFebruary29IsShortTerm() throws Exception {
        // Sold 03/01/2020 is 366 days after 03/01/2019 because of 02/29/2020, yet the sale is
        // still short-term (321). One day later gives 323, so the term follows the calendar date
        // rather than a 365-day count.
        startGeneric("3", "IBM,100,03/01/2019,2000,03/01/2020,2500", "MSFT,50,03/01/2019,1000,03/02/2020,900");
        generate("optA");
        finish();
        assertEquals(header()
                + record("N321", "100 IBM", "03/01/2019", "03/01/2020", "2000.00", "2500.00")
                + record("N323", "50 MSFT", "03/01/2019", "03/02/2020", "1000.00", "900.00"), read(txf));
    }

    @Test
    public void chaseRowWithoutBuyDateOrGainColumnIsAnEmptyCell() throws Exception {
        startBroker("Chase", "2", "IBM,100,,100,03/04/2021,0");
        generate("optA");
        answer("empty cell at row 2.", "OK");
        waitFor(() -> exited);
    }

    @Test
    public void etradeBuyToCloseWithoutQuantityColumnIsReordered() throws Exception {
        // One column fewer: the description holds quantity and name, so Quantity is emptied,
        // confirmed with Yes, and the other boxes move to B through E. The BC row is written as a
        // short sale. Its dates are swapped, cost is the 1000 of column E, and proceeds are 900
        // from the -900 of column C.
        startBroker("E*trade", "2", "100 IBM,01/02/2021,-900,03/04/2021,1000,BC");
        for (String[] box : new String[][] {{"txtQuantity", ""}, {"txtBDate", "B"}, {"txtBAmount", "C"}, {"txtSDate", "D"}, {"txtSAmount", "E"}}) {
            set(box[0], box[1]);
        }
        click("cmdGenTXF");
        answer("You have not selected a Quantity column", "Yes");
        waitFor(() -> field("frm8949", Window.class).isShowing());
        click("optA");
        click("cmdContinue5");
        choose(csv);
        choose(txf);
        answer("short-sale transactions would be in the", "OK");
        finish();
        assertEquals(header() + record("N321", "100 IBM", "03/04/2021", "01/02/2021", "1000.00", "900.00"), read(txf));
    }
}
