/*
 * Writes three description files before the server starts: a full one, one with only NAME, and one
 * without NAME. Starting the harness must store the two with a NAME as UserCommandDefn objects and
 * report the third through a type-2 event whose description names bad.des.
 */
package atl.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.Server;
import atl.server.ServerHarness;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Server.buildUserCommands stores the description files and reports the bad ones. */
class BuildUserCommandsTest {

    static {
        try {
            File base = Files.createTempDirectory("atl-build").toFile();
            File dir = new File(base, "etc/usercmd");
            dir.mkdirs();
            // The '#' line is not stored as a field, and the two ARGUMENTS lines come back joined
            // by one newline.
            Files.writeString(new File(dir, "page.des").toPath(),
                "# page the operator\nNAME\npage.sh\nTITLE\nPage operator\nPATH\n/opt/x/bin\n"
                + "DESCRIPTION\nSends a page.\nARGUMENTS\n-to %CONTACT_PAGE\n-msg %EVENT_TITLE\n");
            // log.des has only NAME and is still stored, while bad.des, lacking NAME, is rejected.
            Files.writeString(new File(dir, "log.des").toPath(), "NAME\nlog.sh\n");
            Files.writeString(new File(dir, "bad.des").toPath(), "TITLE\nNo name\n");
            System.setProperty("atl.base", base.getPath());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Test
    void goodFilesAreStoredAndABadOneIsAnEvent() throws Exception {
        ServerHarness.start();
        Vector stored = Server.getDatabase().findAllByClassName("atl.command.UserCommandDefn");
        assertEquals(2, stored.size());
        // The store gives no order, so the page command is picked out by its title.
        UserCommandDefn page = (UserCommandDefn) stored.elementAt(0);
        if (!page.getTitle().equals("Page operator")) {
            page = (UserCommandDefn) stored.elementAt(1);
        }
        assertEquals("page.sh", page.getName());
        assertEquals("/opt/x/bin", page.getPath());
        assertEquals("Sends a page.", page.getDescription());
        assertEquals("-to %CONTACT_PAGE\n-msg %EVENT_TITLE", page.getArguments());

        String title = ATLResources.getString("atl.resources.command.CommandMessageBundle", "S_CMD_BUILD_ERROR");
        // The error event is found by its title from the command bundle, and its type must be 2.
        Event error = ServerHarness.awaitEvent(e -> e.getTitle().equals(title));
        assertEquals(2, error.getType());
        // The description is passed as the assertion message, so a failure shows what was
        // reported.
        assertTrue(error.getDescription().contains("bad.des"), error.getDescription());
    }
}
