package atl.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class pcTest {

    private static String dumps(String owner) {
        return "SerialDeviceMgr dump before adding:\n\n"
            + "SerialDevice.reserved = true\n"
            + "SerialDeviceMgr dump after adding:\n"
            + "\nLIBRARY_ID             = testLibraryID\n"
            + "RESERVED               = true\n"
            + "OWNER_ID               = " + owner + "\n\n"
            + "SerialDeviceMgr dump after removing:\n\n";
    }

    @Test
    void mainReservesTheTestLibraryForTheOwnerAndRemovesIt() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            pc.main(new String[] { "owner1" });
            pc.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertEquals(dumps("owner1") + dumps("ATL"), out.toString());
    }

    @Test
    void aReservedLibraryRefusesAnotherOwner() {
        SerialDevice lib = pc.getInstance().getLibrary("lib1");
        assertTrue(lib.reserve("a"));
        assertFalse(lib.reserve("b"));
        assertTrue(pc.getInstance().getLibrary("lib1").reserve("a"));
        pc.getInstance().removeLibrary("lib1");
    }
}
