/*
 * Tests an updater that swaps yellow Info placeholder cells in ConsolidatedReport.html for green
 * Pass or red Fail cells. Each test builds its files under a temporary folder with write, runs
 * main, UpdatePassFail or readTextFileStatus, then rereads the report and compares it line by line
 * with the expected list.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PassFailUpdateInHTMLTest {

    /**
     * INFO is the placeholder line the updater looks for. PASS and FAIL are the exact lines the
     * tests expect in its place.
     */
    static final String INFO = "<td class=\"info\" bgcolor=\"yellow\">Info821</td>";
    static final String PASS = "<td class=\"info\" bgcolor=\"green\">Pass</td>";
    static final String FAIL = "<td class=\"info\" bgcolor=\"red\">Fail</td>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the folder if needed and writes one line per argument. It returns the folder rather
     * than the file, because the updater takes folder paths.
     */
    File write(String folder, String name, String... lines) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return dir;
    }

    List<String> report(File dir) throws Exception {
        return Files.readAllLines(new File(dir, "ConsolidatedReport.html").toPath(), StandardCharsets.UTF_8);
    }

    /**
     * Three placeholders show which one gets replaced and that the later ones stay.
     */
    File threePlaceholders() throws Exception {
        return write("rep", "ConsolidatedReport.html", "<table>", INFO, INFO, INFO, "</table>");
    }

    @Test
    public void mainFillsPlaceholdersInStatusOrder() throws Exception {
        File st = write("st", "onlyStatus.txt", "Pass", "Fail");
        File rep = threePlaceholders();
        // main takes the status folder first, then the report folder. Two statuses fill the first
        // two placeholders and leave the third.
        PassFailUpdateInHTML.main(new String[] {st.getPath(), rep.getPath()});
        assertEquals(Arrays.asList("<table>", PASS, FAIL, INFO, "</table>"), report(rep));
    }

    @Test
    public void eachCallFillsOnlyTheFirstPlaceholderWithTrimmedStatus() throws Exception {
        File rep = threePlaceholders();
        PassFailUpdateInHTML.UpdatePassFail(" Pass ", rep.getPath());
        assertEquals(Arrays.asList("<table>", PASS, INFO, INFO, "</table>"), report(rep));
        // The assertion expects lowercase pass to put the red Fail cell into the next placeholder.
        PassFailUpdateInHTML.UpdatePassFail("pass", rep.getPath());
        assertEquals(Arrays.asList("<table>", PASS, FAIL, INFO, "</table>"), report(rep));
    }

    @Test
    public void statusWithoutPlaceholderLeavesReport() throws Exception {
        // With no placeholder in the report, the status has nowhere to go and the report must come
        // back unchanged.
        File rep = write("rep", "ConsolidatedReport.html", "<table>", PASS, "</table>");
        PassFailUpdateInHTML.UpdatePassFail("Fail", rep.getPath());
        assertEquals(Arrays.asList("<table>", PASS, "</table>"), report(rep));
    }

    @Test
    public void missingStatusFileThrowsNothingAndLeavesReport() throws Exception {
        File rep = threePlaceholders();
        // This path names a file that was never created. The call must return normally and leave
        // the report untouched.
        PassFailUpdateInHTML.readTextFileStatus(new File(tmp.getRoot(), "none").getPath(), rep.getPath());
        assertEquals(Arrays.asList("<table>", INFO, INFO, INFO, "</table>"), report(rep));
    }
}
