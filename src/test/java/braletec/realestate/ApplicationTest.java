/*
 * End-to-end tests that start the application once and drive it with an HTTP client. Helpers fetch
 * the main page, follow links found by regex, fill in forms and post them, and each test then
 * checks the agent or property list. All tests share one server and one database, so they use
 * distinct names and compare counts to the count taken at the start.
 */
package braletec.realestate;

import static org.junit.jupiter.api.Assertions.*;

import java.net.*;
import java.net.http.*;
import java.time.LocalDate;
import java.util.regex.*;
import org.junit.jupiter.api.*;

// Uses the pages over HTTP as a browser does; surefire runs in target/, so the database is target/data.
class ApplicationTest {

    static String base;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 yields a free port; the socket is closed again before the server binds
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            base = "http://localhost:" + socket.getLocalPort();
        }
        Application.main(new String[] {"-WOPort", base.substring(17)});
    }

    static String send(String path, String form) throws Exception {
        var request = HttpRequest.newBuilder(URI.create(base + path));
        if (form != null) request.POST(HttpRequest.BodyPublishers.ofString(form));
        var response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        // The body is the failure message, so a 500 reports the server's exception text.
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(m.find(), regex + " in " + page);
        return m.group(1);
    }

    static String follow(String page, String before, String text) throws Exception {
        // Takes the href of the first link whose text starts with text and that comes after a
        // match of before; for example, before "<td>Bea</td>.*?" picks the Edit link in Bea's row.
        return send(find(page, before + "href=\"([^\"]*)\">" + text), null);
    }

    static String list(String name) throws Exception {
        return follow(send("/", null), "", name);
    }

    // Fills the form's fields in order and clicks the button.
    static String submit(String page, String button, String... values) throws Exception {
        // Finds each named input in page order: group 1 marks submit buttons, group 2 is the
        // element id and group 3 is the button's value. Text fields and pop-ups each take the next
        // entry of values, so values needs one entry per field; only the button whose value equals
        // button is sent. For example, fields 1 and 2 and button 4 with values a and b give
        // "1=a&2=b&4=Save".
        Matcher m = Pattern.compile("(submit\" )?name=\"(\\d+)\"(?: value=\"(\\w*))?").matcher(page);
        String form = "";
        for (int i = 0; m.find(); ) {
            form += m.group(1) == null ? m.group(2) + "=" + URLEncoder.encode(values[i++], "UTF-8") + "&"
                : m.group(3).equals(button) ? m.group(2) + "=" + button : "";
        }
        return send(find(page, "action=\"([^\"]*)\""), form);
    }

    static String add(String list, String what, String... values) throws Exception {
        return submit(follow(list(list), "", "Add " + what), "Save", values);
    }

    static int count(String list) throws Exception {
        // Parses the first number that sits between ": " and "<" on the list page.
        return Integer.parseInt(find(list(list), ": (\\d+)<"));
    }

    @Test
    void mainLinksToBothLists() throws Exception {
        assertTrue(send("/", null).matches("(?s).*>Agents</a>.*>Properties</a>.*"));
    }

    @Test
    void addAgent() throws Exception {
        int count = count("Agents");
        assertTrue(add("Agents", "agent", "Ann Lee", "101", "Yes").contains("<h1>Real Estate</h1>"));
        assertEquals(count + 1, count("Agents"));
        assertTrue(list("Agents").contains("<td>Ann Lee</td><td>101</td><td>Yes</td>"));
    }

    @Test
    void editAgent() throws Exception {
        add("Agents", "agent", "Bea", "102", "Yes");
        String edit = follow(list("Agents"), "<td>Bea</td>.*?", "Edit");
        // The edit form shows the stored values: the text fields quoted and Yes selected in the
        // pop-up.
        assertTrue(edit.matches("(?s).*\"Bea\".*\"102\".*<option selected>Yes.*"));
        submit(edit, "Save", "Bee", "103", "No");
        assertTrue(list("Agents").contains("<td>Bee</td><td>103</td><td>No</td>"));
    }

    @Test
    void deleteAgent() throws Exception {
        add("Agents", "agent", "Cy", "104", "No");
        String id = "<td>" + find(list("Agents"), "<td>(\\d+)</td><td>Cy</td>") + "</td>";
        // Field values are posted along with the Delete click as well, so the stored ones are sent
        // again.
        submit(follow(list("Agents"), id + ".*?", "Edit"), "Delete", "Cy", "104", "No");
        assertFalse(list("Agents").contains(id));
    }

    @Test
    void addProperty() throws Exception {
        int count = count("Properties");
        String edit = follow(list("Properties"), "", "Add property");
        // A new property's date field starts at today.
        assertTrue(edit.contains("\"" + LocalDate.now() + "\""));
        submit(edit, "Save", "1 Oak St", "2026-11-30", "250000");
        assertEquals(count + 1, count("Properties"));
        // Prices are listed with two decimals, so 250000 shows as 250000.00.
        assertTrue(list("Properties").contains("<td>1 Oak St</td><td>2026-11-30</td><td>250000.00</td>"));
    }

    @Test
    void editAndDeleteProperty() throws Exception {
        add("Properties", "property", "2 Elm St", "2026-10-01", "1000");
        String edit = follow(list("Properties"), "<td>2 Elm St</td>.*?", "Edit");
        assertTrue(edit.matches("(?s).*\"2 Elm St\".*\"2026-10-01\".*\"1000.00\".*"));
        submit(edit, "Save", "3 Elm St", "2026-10-02", "2000");
        // The bare id cell, wrapped in <td> tags, both picks this row's Edit link and proves
        // afterwards that the row is gone.
        String id = "<td>" + find(list("Properties"), "<td>(\\d+)</td><td>3 Elm St</td><td>2026-10-02</td><td>2000.00<") + "</td>";
        submit(follow(list("Properties"), id + ".*?", "Edit"), "Delete", "3 Elm St", "2026-10-02", "2000");
        assertFalse(list("Properties").contains(id));
    }

    @Test
    void emptyPriceIsZeroEmptyDateIsTodayAndOnlyYesIsActive() throws Exception {
        add("Properties", "property", "4 Fir St", "2026-09-01", "");
        assertTrue(list("Properties").contains("<td>4 Fir St</td><td>2026-09-01</td><td>0.00</td>"));
        add("Properties", "property", "5 Ash St", "", "1");
        assertTrue(list("Properties").contains("<td>5 Ash St</td><td>" + LocalDate.now() + "</td><td>1.00</td>"));
        // Lower-case "yes" does not match the option Yes, so the agent is stored as inactive.
        add("Agents", "agent", "Dee", "105", "yes");
        assertTrue(list("Agents").contains("<td>Dee</td><td>105</td><td>No</td>"));
    }
}
