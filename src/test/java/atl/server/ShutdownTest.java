package atl.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.resources.ATLResources;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ShutdownTest {

    @Test
    void shutdownWithAndWithoutServer() throws Exception {
        ServerHarness.configure();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Shutdown.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains(
            ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_NO_SRVR_RUN")));

        ServerHarness.start();
        Shutdown.main(new String[0]);
        assertTrue(ServerHarness.awaitStop(10000));
        assertTrue(Server.shutdownRequested);
        assertNull(Server.serverSocket);
        assertEquals(0, Server.requestMonitors.size());
        // The event processor and the library poll thread end as well.
        Thread.sleep(3000);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertFalse(t.getName().equals("Event Processor") || t.getName().equals("Library Tracker"),
                t.getName() + " still running");
        }
    }
}
