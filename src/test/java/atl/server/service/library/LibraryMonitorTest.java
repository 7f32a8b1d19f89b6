package atl.server.service.library;

import static atl.server.service.library.LibraryTests.SCSI;
import static atl.server.service.library.LibraryTests.call;
import static atl.server.service.library.LibraryTests.events;
import static atl.server.service.library.LibraryTests.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.action.ActionDefn;
import atl.action.ActionList;
import atl.action.AvailableActionData;
import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.scsi.f;
import atl.server.ServerHarness;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Library monitoring in SIM run mode (the harness default), on a writable copy of the simulated library: the
 * changer stops answering and answers again, then a log counter passes its threshold; then a drive's
 * counter passes its threshold and its sense changes. The actions send e-mail; the library has no
 * contact, so each action leaves a follow-up event (type 4).
 */
class LibraryMonitorTest {

    @Test
    void monitoringRaisesEventsAndActions() throws Exception {
        ClientDispatch client = ServerHarness.client();
        File dir = LibraryTests.simulatedLibrary();
        File changer = new File(dir, "changer");
        AvailableActionData actions = new AvailableActionData();
        ((ActionDefn) actions.getData(0)).setEmailEnabled(true);
        ((ActionDefn) actions.getData(1)).setEmailEnabled(true);
        CommandResult r = call(client, "create", null,
            LibraryTests.request("create", dir, LibraryTests.data("Lib M", ""), actions));
        assertTrue(r.isOk(), r.getErrorMessage());
        Library lib = (Library) LibraryTests.libraries().elementAt(0);
        String key = lib.getPersistentData().getValue("KEY");

        ServerHarness.Monitor monitor = new ServerHarness.Monitor();
        client.executeRequestAsync(LibraryTests.SERVICE, "startMonitor", key, null, monitor);
        Vector statuses = monitor.next();
        assertEquals(1, statuses.size());
        assertEquals(0, ((t) statuses.elementAt(0)).getState());

        // The client enables the e-mail action of the changer's PICK_RETRIES threshold.
        AvailableActionData stored = lib.getMediumChanger().getActions();
        ((ActionList) stored.getData(2)).getAction(0).setEmailEnabled(true);
        assertTrue(call(client, "update", null,
            LibraryTests.request("update", dir, lib.getPersistentData(), stored)).isOk());
        monitor.next();

        ServerHarness.setState(changer, "ANSWER=", "ANSWER=no");
        assertTrue(call(client, "refresh", null, null).isOk());
        assertEquals(1, ((t) monitor.next().elementAt(0)).getState());
        assertEquals(1, events(text(SCSI, "S_SYSTEM_ERROR"), 0, "Lib M"));
        assertEquals(1, events(text(SCSI, "S_DVC_UNAVAIL_ACTN_INIT"), 4, "Lib M"));

        ServerHarness.setState(changer, "ANSWER=", "ANSWER=yes");
        assertTrue(call(client, "refresh", null, null).isOk());
        assertEquals(0, ((t) monitor.next().elementAt(0)).getState());
        assertEquals(1, events(text(SCSI, "S_DVC_IS_AVAIL"), 0, "Lib M"));
        assertEquals(1, events(text(SCSI, "S_DVC_AVAIL_ACTN_INIT"), 4, "Lib M"));

        ServerHarness.setState(changer, "LOG=0x3e:PICK_RETRIES:", "LOG=0x3e:PICK_RETRIES:51:50");
        assertTrue(call(client, "refresh", null, null).isOk());
        assertEquals(1, events(text(SCSI, "S_DVC_THRSHLD_X_ACTN_INIT"), 4, "Lib M"));

        // Drive 1: its WRITE_ERRORS_CORRECTED limit set to 90 with e-mail on, then a counter of 95
        // and a sense change; the drive's own events and actions reach the event log.
        f drive = (f) lib.getTransports().elementAt(0);
        AvailableActionData driveActions = drive.getActions();
        ActionList thresholds = (ActionList) driveActions.getData(2);
        for (int i = 0; i < thresholds.size(); i++) {
            if (thresholds.getAction(i).getThresholdData().getName().equals("WRITE_ERRORS_CORRECTED")) {
                thresholds.getAction(i).getThresholdData().setLimit("90");
                thresholds.getAction(i).setEmailEnabled(true);
            }
        }
        ee update = LibraryTests.request("update", dir, lib.getPersistentData(), stored);
        update.getDriveActions().set(0, driveActions);
        assertTrue(call(client, "update", null, update).isOk());
        monitor.next();
        File drive1 = new File(dir, "drive1");
        ServerHarness.setState(drive1, "LOG=0x02:WRITE_ERRORS_CORRECTED:", "LOG=0x02:WRITE_ERRORS_CORRECTED:95:100");
        assertTrue(call(client, "refresh", null, null).isOk());
        String driveName = drive.getName();
        assertEquals(1, events(text(SCSI, "S_DVC_THRSHLD_X_ACTN_INIT"), 4, driveName));
        ServerHarness.setState(drive1, "SENSE=", "SENSE=2:0x04:0x00");
        assertTrue(call(client, "refresh", null, null).isOk());
        assertEquals(1, events("Drive not ready", 0, driveName));

        assertTrue(call(client, "stopMonitor", null, null).isOk());
    }
}
