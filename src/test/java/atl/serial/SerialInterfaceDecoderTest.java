package atl.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import atl.util.zc;

/**
 * Reads the shipped etc/serial.def, with a section for model "XATL" appended, from a temporary base directory.
 */
class SerialInterfaceDecoderTest {

    static {
        try {
            Path base = Files.createTempDirectory("serial");
            System.setProperty("atl.base", base.toString());
            Files.createDirectory(base.resolve("etc"));
            Files.writeString(base.resolve("etc").resolve(zc.ό()),
                Files.readString(Paths.get("etc", "serial.def"))
                + "\nDEVICE_DEF_SERIAL = XATL\n"
                + "COMMAND_LIBRARY_STATUS = STATUS\n"
                + "COMMAND_CLIENT_MENU_START\n"
                + "COMMAND_LIBRARY_STATUS\n"
                + "COMMAND_LIBRARY_ONLINE\n"
                + "COMMAND_CLIENT_MENU_STOP\n"
                + "END_SERIAL_INTERFACE_DEFINITION\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void simulatedModelGetsOnlyItsOwnMenuCommands() {
        assertEquals(Arrays.asList("COMMAND_LIBRARY_ONLINE", "COMMAND_LIBRARY_OFFLINE",
                                   "COMMAND_ACTUATOR_SELFTEST", "COMMAND_FIRMWARE_DOWNLOAD"),
                     SerialInterfaceDecoder.getInstance().getCommandList("ATL"));
        assertEquals("NOT_SUPPORTED",
                     SerialInterfaceDecoder.getInstance().getValue("ATL", "COMMAND_LIBRARY_STATUS"));
    }

    @Test
    void unknownModelGetsNoCommands() {
        assertNull(SerialInterfaceDecoder.getInstance().getCommandList("NOSUCH"));
    }

    @Test
    void bareMenuEntryKeepsItsDefault() {
        assertEquals("STATUS",
                     SerialInterfaceDecoder.getInstance().getValue("XATL", "COMMAND_LIBRARY_STATUS"));
        assertEquals("NOT_SUPPORTED",
                     SerialInterfaceDecoder.getInstance().getValue("XATL", "COMMAND_LIBRARY_ONLINE"));
    }
}
