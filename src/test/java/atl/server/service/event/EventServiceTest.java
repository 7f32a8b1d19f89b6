package atl.server.service.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.server.Server;
import atl.server.ServerHarness;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class EventServiceTest {

    static final String SERVICE = "event.EventService";


    static boolean stored(String id) throws Exception {
        for (Object o : Server.getEventQueue().getAllEvents()) {
            if (((Event) o).getIdString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void eventsThroughTheService() throws Exception {
        ClientDispatch client = ServerHarness.client();
        ServerHarness.Monitor monitor = new ServerHarness.Monitor();
        client.executeRequestAsync(SERVICE, "startMonitor", null, null, monitor);
        assertNotNull(monitor.next());

        Event event = new Event();
        event.setType(1);
        event.setSeverity(0);
        event.setOriginator("test");
        event.setTitle("Test event");
        event.setDescription("saved and pushed");
        Server.getEventStore().handleEvent(event);
        // Each saved event comes as a one-element list (a start-up system event may come first).
        Vector update;
        do {
            update = monitor.next();
            assertEquals(1, update.size());
        } while (!((Event) update.elementAt(0)).getTitle().equals("Test event"));
        Event saved = (Event) update.elementAt(0);
        assertTrue(stored(saved.getIdString()));

        EventRequest request = new EventRequest();
        request.getEvents().addElement(saved.getIdString());
        assertTrue(((CommandResult) client.executeRequest(SERVICE, "delete", null, request)).isOk());
        assertEquals(saved.getIdString(), ((Event) monitor.next().elementAt(0)).getIdString());
        assertFalse(stored(saved.getIdString()));

        CommandResult r = (CommandResult) client.executeRequest(SERVICE, "delete", null, new EventRequest());
        assertFalse(r.isOk());
        assertEquals(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"),
            r.getErrorMessage());
        assertTrue(((CommandResult) client.executeRequest(SERVICE, "stopMonitor", null, null)).isOk());
    }
}
