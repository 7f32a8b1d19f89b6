/*
 * Checks %ARG fill-in in CommandContext. main prints the line before and after resolution. With an
 * event, each known argument becomes a double-quoted value, with inner quotes and '$' escaped by
 * backslashes, while unknown arguments and a '%' that ends a word stay as written.
 */
package atl.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import atl.action.ActionEvent;
import atl.resources.ATLResources;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** CommandContext fills the %ARGs of a command line. */
class CommandContextTest {

    @Test
    void mainPrintsTheOriginalAndTheResolvedLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CommandContext.main(new String[] {"-T %LIBRARY_NAME %NOT_AN_ARG"});
        } finally {
            System.setOut(out);
        }
        String unavailable = ATLResources.getString("atl.resources.command.CommandMessageBundle", "S_ARG_VALUE_UNAVAIL");
        // With no event, %LIBRARY_NAME becomes the "unavailable" text. The resolved line starts
        // with a space, hence the two spaces after the colon.
        assertEquals("Original command line: -T %LIBRARY_NAME %NOT_AN_ARG\n"
            + "New command line:  -T " + unavailable + " %NOT_AN_ARG\n", buf.toString());
    }

    @Test
    void eventValuesAreQuotedAndATrailingPercentStays() {
        ActionEvent ev = new ActionEvent();
        ev.setDescription("the description");
        ev.setTypeSpecificData("2:0x04:0x00");
        ev.setTitle("say \"$HOME\"");
        CommandContext cc = new CommandContext(ev);
        String args = "%EVENT_TYPESPECIFICDATA %EVENT_TITLE 100%";
        // populateArgTable is called on the same text before resolveArgValues fills it.
        cc.populateArgTable(args);
        // For example, the title say "$HOME" becomes "say \"\$HOME\"", while 100% is kept as
        // written.
        assertEquals(" \"2:0x04:0x00\" \"say \\\"\\$HOME\\\"\" 100%", cc.resolveArgValues(args));
    }
}
