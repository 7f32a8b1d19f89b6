package atl.server.service.contact;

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

class ContactServiceTest implements ContactServiceConstants {

    static final String BUNDLE = "atl.resources.server.service.contact.ServiceContactMessageBundle";


    static Contact contact(String name) {
        Contact c = new Contact();
        c.setName(name);
        c.setEmailAddresses(name + "@example.com");
        return c;
    }

    static Contact named(Vector contacts, String name) {
        for (Object o : contacts) {
            if (((Contact) o).getName().equals(name)) {
                return (Contact) o;
            }
        }
        throw new AssertionError(name + " not in " + contacts);
    }

    @Test
    void contactsThroughTheService() throws Exception {
        ClientDispatch client = ServerHarness.client();
        ServerHarness.Monitor monitor = new ServerHarness.Monitor();
        client.executeRequestAsync(SERVICE_NAME, START_MONITOR, null, null, monitor);
        assertEquals(0, monitor.next().size());

        assertTrue(((CommandResult) client.executeRequest(SERVICE_NAME, CREATE, null, contact("Ann"))).isOk());
        assertEquals(1, monitor.next().size());
        assertTrue(((CommandResult) client.executeRequest(SERVICE_NAME, CREATE, null, contact("Bob"))).isOk());
        Vector two = monitor.next();
        assertEquals(2, two.size());

        Contact bob = named(two, "Bob");
        bob.setPhoneNumber("555-0100");
        CommandResult r = (CommandResult) client.executeRequest(SERVICE_NAME, UPDATE, null, bob);
        assertTrue(r.isOk());
        assertEquals("555-0100", ((Contact) r.getObject()).getPhoneNumber());
        assertEquals("555-0100", named(monitor.next(), "Bob").getPhoneNumber());

        Contact ann = named(two, "Ann");
        r = (CommandResult) client.executeRequest(SERVICE_NAME, DELETE, ann.getIdString(), ann);
        assertTrue(r.isOk());
        assertEquals(ann.getIdString(), r.getDeletedObjectKey());
        assertEquals("Bob", ((Contact) monitor.next().elementAt(0)).getName());
        assertEquals(1, Server.getDatabase().findAllByClassName(Contact.class.getName()).size());

        r = (CommandResult) client.executeRequest(SERVICE_NAME, DELETE, "Ann", ann);
        assertFalse(r.isOk());
        assertEquals(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"),
            r.getErrorMessage());

        assertTrue(((CommandResult) client.executeRequest(SERVICE_NAME, STOP_MONITOR, null, null)).isOk());
        assertFalse(((CommandResult) client.executeRequest(SERVICE_NAME, STOP_MONITOR, null, null)).isOk());

        // One audit event per change, by the requesting user, saved by the event processor.
        String[] titles = {
            ATLResources.getString(BUNDLE, "S_CNTCT_CR8_CMPLT"),
            ATLResources.getString(BUNDLE, "S_CNTCT_UPD_CMPLT"),
            ATLResources.getString(BUNDLE, "S_CNTCT_DEL_CMPLT") };
        // Events are saved in order, so once the delete's is stored the others are too.
        assertNotNull(ServerHarness.awaitEvent(e -> e.getTitle().equals(titles[2])));
        int[] found = new int[3];
        for (Object o : Server.getEventQueue().getAllEvents()) {
            Event e = (Event) o;
            for (int i = 0; i < 3; i++) {
                if (e.getTitle().equals(titles[i]) && e.getOriginator().equals("root")) {
                    found[i]++;
                }
            }
        }
        assertEquals("[2, 1, 1]", java.util.Arrays.toString(found));
    }
}
