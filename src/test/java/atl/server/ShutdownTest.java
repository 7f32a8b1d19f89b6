package atl.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.action.ActionDefn;
import atl.action.ActionEvent;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.service.GenericData;
import atl.util.zc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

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
        // The shutdown reaches each queue while its processor is busy with an entry: the event
        // processor held up by the event monitors, the action processor by the repository.
        ActionDefn email = new ActionDefn();
        email.setEmailEnabled(true);
        ActionEvent action = new ActionEvent();
        action.setContainerId("0");
        action.setActionDefn(email);
        synchronized (Server.getDatabase()) {
            synchronized (GenericData.getInstance(zc.getObservableEventKey())) {
                Server.getEventStore().handleAction(action);
                Server.getEventStore().handleEvent(new Event());
                assertTrue(blockedIn(" Action Processor", "atl.db.Database"));
                assertTrue(blockedIn("Event Processor", "atl.server.service.event.ObservableEvent"));
                Shutdown.main(new String[0]);
                assertTrue(blockedIn("ServerHarness accept loop", "atl.event.EventProcessor"));
            }
            assertTrue(blockedIn("ServerHarness accept loop", "atl.action.ActionProcessor"));
        }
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

    /** Waits up to 10 s for the thread of that name to be blocked with a frame of the class on its stack. */
    private static boolean blockedIn(String thread, String className) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (t.getKey().getName().equals(thread) && t.getKey().getState() == Thread.State.BLOCKED
                    && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals(className))) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
