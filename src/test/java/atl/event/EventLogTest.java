package atl.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import atl.server.Server;
import atl.server.ServerHarness;
import atl.server.service.GenericData;
import atl.util.zc;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Event log: EventManager -> EventQueue -> EventProcessor -> repository and monitors. */
class EventLogTest {

    static Event stored(String title) throws Exception {
        for (Object o : Server.getEventQueue().getAllEvents()) {
            if (((Event) o).getTitle().equals(title)) {
                return (Event) o;
            }
        }
        return null;
    }

    @Test
    void eachEventGetsAFreshIdAndADeleteRemovesOnlyItsEvent() throws Exception {
        ServerHarness.start();
        LinkedBlockingQueue<Vector> pushed = new LinkedBlockingQueue<>();
        GenericData.getInstance(zc.getObservableEventKey()).addObserver((o, arg) -> pushed.add((Vector) arg));

        Event event = new Event();
        event.setTitle("first");
        Server.getEventStore().handleEvent(event);
        Event first = ServerHarness.awaitEvent(e -> e.getTitle().equals("first"));
        assertNotNull(first);

        // A follow-up carries the id of the event it came from (as an action result does).
        Event copy = new Event(first);
        copy.setTitle("second");
        Server.getEventStore().handleEvent(copy);
        Event second = ServerHarness.awaitEvent(e -> e.getTitle().equals("second"));
        assertNotNull(second);
        assertNotEquals(first.getId(), second.getId());
        assertNotNull(stored("first"));

        Server.getEventQueue().enqueueSpecial(first);
        for (int i = 0; i < 100 && stored("first") != null; i++) {
            Thread.sleep(100);
        }
        assertNull(stored("first"));
        assertNotNull(stored("second"));

        Vector last = null;
        for (Vector v; (v = pushed.poll(5, TimeUnit.SECONDS)) != null; ) {
            last = v;
        }
        assertEquals(first.getId(), ((Event) last.elementAt(0)).getId());
    }
}
