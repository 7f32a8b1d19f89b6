package atl.event;

import atl.util.Bug;

import java.io.IOException;
import java.util.Vector;

/**
 * FIFO of event copies, drained by the EventProcessor thread that the constructor starts.
 */
public class EventQueue implements EventConstants {

    private Vector events = new Vector();
    private EventProcessor processor;
    EventStore eventDatabase = new EventStore();

    public EventQueue (String InputFilename ) {

        // A failed open is reported on the console, and the processor is still started.
        try {
            eventDatabase.open ( InputFilename );
        } catch ( EventException e ) {
            Bug.message ( e.getMessage() );
        }

        processor = new EventProcessor (this);
    }

    public void enqueue ( Event anEvent) throws IOException {
        // Queues a copy so later changes by the caller do not reach the queued event.
        addEvent(new Event(anEvent));
    }

    // Enqueue a copy of the event marked for deletion.
    public void enqueueSpecial ( Event anEvent) throws IOException {
        Event event = new Event(anEvent);
        // TYPE_DELETE tells the processor to delete the event from the store instead of saving it.
        event.setType ( EventConstants.TYPE_DELETE );
        addEvent(event);
    }

    // Return all events in the event store
    public Vector getAllEvents () throws IOException {
        try {
            return eventDatabase.getAllEvents();
        } catch ( EventException e ) {
            throw new IOException ( e.getMessage() );
        }
    }

    // Return the stored event with the given event's ID
    public Event getEvent ( Event anEvent) throws IOException {
        try {
            return eventDatabase.getEvent ( anEvent );
        } catch ( EventException e ) {
            throw new IOException ( e.getMessage() );
        }
    }

    protected synchronized void addEvent (Event anEvent) {

        events.addElement (anEvent);

        Bug.eventTrace("<<Enqueue>> " + anEvent.getId() + " [" + anEvent.getType() + "]");
    }

    protected synchronized Event removeEvent () {

        Event anEvent;

        // Precondition: the queue is non-empty, otherwise firstElement throws
        // NoSuchElementException. Callers check hasEvents() first.
        anEvent = (Event)events.firstElement();
        events.removeElementAt(0);

        Bug.eventTrace("<<Dequeue>> " + anEvent.getId() + " [" + anEvent.getType() + "]" );

        return anEvent;
    }

    protected synchronized boolean hasEvents () {

        if (events.isEmpty()) {
            return false;
        }

        return true;
    }


    // This function tells the queue and its associated threads to wrap things up
    // and shutdown. Not synchronized: the processor holds its own lock while it takes from this
    // queue, so holding both here would deadlock.
    public void shutdown () {

        // Tell the event processor thread to shutdown.
        processor.setShutdownFlag();

    }

}
