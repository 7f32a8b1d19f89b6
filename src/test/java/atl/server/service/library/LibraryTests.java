package atl.server.service.library;


import atl.action.AvailableActionData;
import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.scsi.n;
import atl.server.Server;
import atl.server.ServerHarness;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.function.Predicate;

/** Shared by the library tests: client, simulated library copies, requests, event counts. */
final class LibraryTests {

    static final String SERVICE = "library.LibraryService";
    static final String BUNDLE = "atl.resources.server.service.library.ServiceLibraryMessageBundle";
    static final String SCSI = "atl.resources.scsi.ScsiMessageBundle";

    private LibraryTests() {
    }


    static CommandResult call(ClientDispatch c, String method, String objectId, Object data) throws Exception {
        return (CommandResult) c.executeRequest(SERVICE, method, objectId, data);
    }

    /** A writable copy of the stand-in's simulated library (changer, drive1, drive2). */
    static File simulatedLibrary() throws Exception {
        File dir = Files.createTempDirectory("atl-lib").toFile();
        for (String device : new String[] {"changer", "drive1", "drive2"}) {
            Files.copy(new File("stubs/scsi/sim", device).toPath(), new File(dir, device).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }

    static ee request(String op, File dir, xd data, AvailableActionData changerActions) {
        Vector drives = new Vector();
        drives.add(new File(dir, "drive1").getPath());
        drives.add(new File(dir, "drive2").getPath());
        Vector driveActions = new Vector();
        driveActions.add(new AvailableActionData());
        driveActions.add(new AvailableActionData());
        n mode = new n();
        mode.setValue("AUTO_INIT", "1");
        mode.setValue("NO_BARCODE_LABELS", "0");
        mode.setValue("AUTO_CLEAN", "1");
        mode.setValue("DRIVE_LOAD_RETRY", "1");
        return new ee(op, new File(dir, "changer").getPath(), drives, data, changerActions, driveActions, mode);
    }

    static xd data(String name, String location) {
        xd data = new xd();
        data.setValue("NAME", name);
        data.setValue("LOCATION", location);
        return data;
    }

    static Vector libraries() throws Exception {
        return Server.getDatabase().findAllByClassName(Library.class.getName());
    }

    /** Waits for an event of the title from originator (ServerHarness.awaitEvent); the number of such events. */
    static int events(String title, int type, String originator) throws Exception {
        Predicate<Event> match = e -> e.getTitle().equals(title) && e.getType() == type && e.getOriginator().equals(originator);
        ServerHarness.awaitEvent(match);
        return (int) Server.getEventQueue().getAllEvents().stream().filter(o -> match.test((Event) o)).count();
    }

    static String text(String bundle, String key) {
        return ATLResources.getString(bundle, key);
    }
}
