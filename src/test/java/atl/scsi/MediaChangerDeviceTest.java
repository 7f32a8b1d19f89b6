package atl.scsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.event.Event;
import atl.server.ServerHarness;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Check conditions of the medium changer, reported by the SCSI stand-in (stubs/scsi), decide its availability
 * through the sense data bundles. Run from the repository root.
 */
class MediaChangerDeviceTest {
    @TempDir
    Path dir;

    @Test
    void senseDataDecidesAvailability() throws Exception {
        Path changer = dir.resolve("changer");
        Files.copy(Paths.get("stubs/scsi/sim/changer"), changer);
        MediaChangerDevice mc = new MediaChangerDevice();
        mc.setName(changer.toString());
        assertTrue(mc.determineProduct());
        mc.setState(0);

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
        assertEquals(2, mc.getResults().Ǥ(3));
    }
}
