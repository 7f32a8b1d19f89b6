package atl.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import atl.server.service.library.Library;
import atl.util.zc;

/**
 * Reads the shipped etc/serial.def; the changer is the simulated one of the scsi stand-in.
 */
class SerialInterfaceDecoderTest {

    @Test
    void libraryOfTheSimulatedModelGetsItsMenuCommands() {
        Library lib = new Library("/dev/changer", (String[])null);
        lib.setDescription(zc.getBaseDirectory());
        lib.setAddress(1);
        lib.setLabel(zc.getSimDensity());
        assertTrue(lib.validate());
        assertEquals(Arrays.asList("COMMAND_LIBRARY_ONLINE", "COMMAND_LIBRARY_OFFLINE",
                                   "COMMAND_ACTUATOR_SELFTEST", "COMMAND_FIRMWARE_DOWNLOAD"),
                     lib.getSerialDevice().getCommands());
    }

    @Test
    void unknownModelEndingLikeAKnownOneGetsNoCommands() {
        assertNull(SerialInterfaceDecoder.getInstance().getCommandList("TL"));
    }
}
