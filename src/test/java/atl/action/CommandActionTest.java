/*
 * Builds a throwaway base directory holding a shell script and one user-command description file,
 * and points atl.base at it before any test runs. The test then starts the server harness, stores
 * a library, and sends action events whose command title selects the stored command. It checks the
 * follow-up event's description, the file the script writes, and the failure message for a title
 * that no command has.
 */
package atl.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.Server;
import atl.server.ServerHarness;
import atl.server.service.library.Library;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** An action with a command title runs the stored user command with its %ARGs filled. */
class CommandActionTest {

    /**
     * Bundle whose M_USR_CMD_* messages the expected descriptions are built from.
     */
    static final String BUNDLE = "atl.resources.action.ActionMessageBundle";
    static final File BASE;
    static final File OUT;

    static {
        try {
            // A static initializer runs once, when the class loads, so the files and atl.base
            // exist before ServerHarness.start is called in the test.
            BASE = Files.createTempDirectory("atl-cmd").toFile();
            OUT = new File(BASE, "out.txt");
            File dir = new File(BASE, "etc/usercmd");
            dir.mkdirs();
            File script = new File(BASE, "write.sh");
            // The script writes its first argument to OUT; echo adds a newline, which is why the
            // test later expects "Lib B\n".
            Files.writeString(script.toPath(), "#!/bin/sh\necho \"$1\" > " + OUT + "\n");
            script.setExecutable(true);
            // TITLE differs from NAME: actions hold the TITLE.
            Files.writeString(new File(dir, "write.des").toPath(),
                "NAME\nwrite.sh\nTITLE\nWrite library name\nPATH\n" + BASE + "\nARGUMENTS\n%LIBRARY_NAME\n");
            System.setProperty("atl.base", BASE.getPath());
        } catch (Exception e) {
            // Any I/O failure stops the class from loading, instead of letting the test run
            // against half-written files.
            throw new ExceptionInInitializerError(e);
        }
    }

    static Event followUp(String title) throws Exception {
        // Waits for a type-4 event with the given title; action() sets the title to the command
        // title, so the two match.
        return ServerHarness.awaitEvent(e -> e.getType() == 4 && e.getTitle().equals(title));
    }

    static ActionEvent action(String libraryId, String commandTitle) {
        ActionDefn defn = new ActionDefn();
        defn.setCommandEnabled(true);
        defn.setCommandTitle(commandTitle);
        ActionEvent ev = new ActionEvent();
        ev.setType(4);
        ev.setTitle(commandTitle);
        ev.setDescription("changer stopped");
        ev.setContainerId(libraryId);
        ev.setActionDefn(defn);
        return ev;
    }

    @Test
    void storedCommandRunsWithItsArguments() throws Exception {
        ServerHarness.start();
        Library lib = new Library();
        lib.setName("Lib B");
        Server.getDatabase().insert(lib);
        String id = Integer.toString(lib.getObjectId());

        Server.getEventStore().handleAction(action(id, "Write library name"));
        Event result = followUp("Write library name");
        assertNotNull(result);
        // The expected description joins the invoked message, the resolved command line (the
        // library name quoted by the %LIBRARY_NAME fill-in) and the event's own description, with
        // " : " between them.
        String invoked = ATLResources.getMessage(BUNDLE, "M_USR_CMD_INVOK", new Object[] {"Write library name"});
        String line = ATLResources.getMessage(BUNDLE, "M_USR_CMD_LINE",
            new Object[] {BASE + "/write.sh \"Lib B\""});
        assertEquals(invoked + " : " + line + " : changer stopped", result.getDescription());
        // The script may finish after the event arrives, so this polls up to 100 times at 100 ms
        // (about 10 s) until OUT has content.
        for (int i = 0; i < 100 && !(OUT.exists() && OUT.length() > 0); i++) {
            Thread.sleep(100);
        }
        assertEquals("Lib B\n", Files.readString(OUT.toPath()));

        // No stored command has this title, so only the failure message's prefix is checked.
        Server.getEventStore().handleAction(action(id, "No such command"));
        result = followUp("No such command");
        assertNotNull(result);
        assertTrue(result.getDescription().startsWith(
            ATLResources.getMessage(BUNDLE, "M_USR_CMD_FAIL", new Object[] {"No such command"})));
    }
}
