package atl.scsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.action.ActionList;
import atl.event.Event;
import atl.server.ServerHarness;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Check conditions of the medium changer, reported by the SCSI stand-in (stubs/scsi), decide its availability
 * through the sense data bundles; its thresholds and mode pages. Run from the repository root.
 */
class MediaChangerDeviceTest {
    @TempDir
    Path dir;

    private MediaChangerDevice changer(Path changer) throws Exception {
        Files.copy(Paths.get("stubs/scsi/sim/changer"), changer);
        MediaChangerDevice mc = new MediaChangerDevice();
        mc.setName(changer.toString());
        assertTrue(mc.determineProduct());
        mc.setState(0);
        return mc;
    }

    @Test
    void senseDataDecidesAvailability() throws Exception {
        Path changer = dir.resolve("changer");
        MediaChangerDevice mc = changer(changer);

        // a unit attention leaves the changer available
        ServerHarness.setState(changer.toFile(), "SENSE=", "SENSE=6:0x29:0x00");
        mc.queryState();
        assertEquals(0, mc.getState());
        Event event = mc.getEvent(mc.getEventCount() - 1);
        assertEquals("Medium changer reset", event.getTitle());
        assertEquals(1, event.getSeverity());

        // not ready makes it unavailable
        ServerHarness.setState(changer.toFile(), "SENSE=", "SENSE=2:0x04:0x00");
        mc.queryState();
        assertEquals(1, mc.getState());
        assertEquals(2, mc.getEvent(mc.getEventCount() - 1).getSeverity());

        // no check condition any more: available again
        ServerHarness.setState(changer.toFile(), "SENSE=", "SENSE=");
        mc.queryState();
        assertEquals(0, mc.getState());
        assertEquals(2, mc.getResults().getStatus(3));
    }

    @Test
    void aCrossingIsFoundAfterAThresholdThatIsNotCrossed() throws Exception {
        Path changer = dir.resolve("changer");
        MediaChangerDevice mc = changer(changer);
        ServerHarness.setState(changer.toFile(), "LOG=0x3e:PICKS:", "LOG=0x3e:PICKS:1520:2000");
        mc.buildThresholdActions();
        ActionList thresholds = (ActionList) mc.getActions().getData(2);
        assertEquals("PICK_RETRIES", thresholds.getAction(1).getThresholdData().getName());
        // One action counted as enabled, two enabled by the time of the poll.
        thresholds.getAction(0).setEmailEnabled(true);
        thresholds.recount();
        thresholds.getAction(1).setEmailEnabled(true);

        ServerHarness.setState(changer.toFile(), "LOG=0x3e:PICK_RETRIES:", "LOG=0x3e:PICK_RETRIES:51:50");
        mc.queryState();
        assertTrue(mc.isThresholdCrossed());
        assertFalse(thresholds.getAction(1).isEmailEnabled());
        assertTrue(thresholds.getAction(0).isEmailEnabled());
    }

    @Test
    void aSecondModeSelectSendsOnlyItsOwnValues() throws Exception {
        Path changer = dir.resolve("changer");
        MediaChangerDevice mc = changer(changer);
        n mode = new n();
        mode.setValue("AUTO_INIT", "1");
        mode.setValue("NO_BARCODE_LABELS", "0");
        mode.setValue("AUTO_CLEAN", "1");
        mode.setValue("DRIVE_LOAD_RETRY", "1");
        mc.setModeSelectData(mode);
        assertTrue(mc.sendModeSelect());
        mode.setValue("AUTO_INIT", "0");
        assertTrue(mc.sendModeSelect());
        String state = Files.readString(changer);
        assertTrue(state.contains("MODE_SELECT_0x00=a_init=0 nbl=0\n"), state);
        assertTrue(state.contains("MODE_SELECT_0x20=auto_clean=1 drive_load_retry=1\n"), state);
    }
}
