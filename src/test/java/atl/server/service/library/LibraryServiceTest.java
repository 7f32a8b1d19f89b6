package atl.server.service.library;

import static atl.server.service.library.LibraryTests.BUNDLE;
import static atl.server.service.library.LibraryTests.call;
import static atl.server.service.library.LibraryTests.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.action.ActionList;
import atl.action.AvailableActionData;
import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.Server;
import atl.server.ServerHarness;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Library create, update and delete in LIVE run mode, duplicates refused. */
class LibraryServiceTest {

    static {
        System.setProperty("atl.mode", "LIVE");
        System.setProperty("atl.duplicates", "NO");
    }

    @Test
    void createUpdateDelete() throws Exception {
        ClientDispatch client = ServerHarness.client();
        ServerHarness.Monitor monitor = new ServerHarness.Monitor();
        client.executeRequestAsync(LibraryTests.SERVICE, "startMonitor", null, null, monitor);
        assertEquals(0, monitor.next().size());
        File dir = LibraryTests.simulatedLibrary();

        CommandResult r = call(client, "create", null,
            LibraryTests.request("create", dir, LibraryTests.data("Lib A", "Room 1"), new AvailableActionData()));
        assertTrue(r.isOk(), r.getErrorMessage());
        Library lib = (Library) LibraryTests.libraries().elementAt(0);
        assertEquals("Room 1", lib.getLocation());
        assertEquals(2, lib.getTransports().size());
        ActionList thresholds = (ActionList) lib.getMediumChanger().getActions().getData(2);
        assertEquals("PICK_RETRIES", thresholds.getAction(0).getThresholdData().getName());
        String changerState = Files.readString(new File(dir, "changer").toPath());
        assertTrue(changerState.contains("MODE_SELECT_0x00=a_init=1 nbl=0"), changerState);
        assertTrue(changerState.contains("MODE_SELECT_0x20=auto_clean=1 drive_load_retry=1"), changerState);
        assertEquals(1, monitor.next().size());

        r = call(client, "create", null,
            LibraryTests.request("create", dir, LibraryTests.data("Lib B", ""), new AvailableActionData()));
        assertFalse(r.isOk());
        assertTrue(r.getErrorMessage().startsWith(text(BUNDLE, "S_DUP_DEV_NAME")), r.getErrorMessage());
        assertTrue(r.getErrorMessage().contains(new File(dir, "changer").getPath()));
        assertEquals(1, LibraryTests.libraries().size());

        String key = lib.getPersistentData().getValue("KEY");
        xd moved = LibraryTests.data("Lib A", "Room 2");
        moved.setValue("KEY", key);
        r = call(client, "update", null, LibraryTests.request("update", dir, moved, new AvailableActionData()));
        assertTrue(r.isOk(), r.getErrorMessage());
        assertEquals("Room 2", ((Library) LibraryTests.libraries().elementAt(0)).getLocation());
        assertEquals("Room 2", ((t) monitor.next().elementAt(0)).getPersistentData().getValue("LOCATION"));

        r = call(client, "delete", key, moved);
        assertTrue(r.isOk(), r.getErrorMessage());
        assertEquals(key, r.getDeletedObjectKey());
        assertEquals(0, LibraryTests.libraries().size());
        assertEquals(0, monitor.next().size());

        String name = ATLResources.getMessage(BUNDLE, "M_LIB_NAME", new Object[] {"Lib A"});
        for (String title : new String[] {"S_LIB_CR8_COMPLETE", "S_LIB_UPD_COMPLETE", "S_LIB_DEL_COMPLETE"}) {
            assertEquals(1, LibraryTests.events(text(BUNDLE, title), 1, "root"), title);
        }
        for (Object o : Server.getEventQueue().getAllEvents()) {
            if (((Event) o).getTitle().equals(text(BUNDLE, "S_LIB_DEL_COMPLETE"))) {
                assertEquals(name, ((Event) o).getDescription());
            }
        }
    }
}
