package atl.server.service.library;

import static atl.server.service.library.LibraryTests.BUNDLE;
import static atl.server.service.library.LibraryTests.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.resources.ATLResources;
import atl.scsi.gc;
import atl.server.ServerHarness;
import atl.util.FieldRecord;
import atl.util.StatusSlots;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Library probe in SIM run mode (the harness default): a changer path that does not exist is simulated. */
class LibraryProbeTest {

    @Test
    void initialStateProbesTheChanger() throws Exception {
        ClientDispatch client = ServerHarness.client();

        CommandResult r = call(client, "initialState", "/dev/changer", null);
        assertTrue(r.isOk(), r.getErrorMessage());
        StatusSlots changer = ((t) r.getObject()).getChanger();
        assertEquals("SIMLIB", ((FieldRecord) changer.getData(1)).getValue("PRODUCT_ID"));
        assertEquals(2, ((gc) changer.getData(3)).getDrives().size());

        String missing = "/nonexistent/atl-probe";
        r = call(client, "initialState", missing, null);
        assertFalse(r.isOk());
        assertEquals(ATLResources.getMessage(BUNDLE, "M_DEVNAMEFILE_NO_EXIST", new Object[] {missing}),
            r.getErrorMessage());

        String dir = Files.createTempDirectory("atl-probe").toString();
        r = call(client, "initialState", dir, null);
        assertFalse(r.isOk());
        assertEquals(ATLResources.getMessage(BUNDLE, "M_DEVNAMEFILE_IS_DIR", new Object[] {dir}),
            r.getErrorMessage());
    }
}
