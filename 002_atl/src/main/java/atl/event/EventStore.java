package atl.event;

import atl.db.Database;
import atl.db.y;

import java.util.Vector;

/**
 * Every y from the database is rethrown as EventException with the same message.
 */
public class EventStore {

    Database database = new Database();

    // This function closes the current event store.
    public void close() {
        database.ɘ();
    }

    // Saves the specified event.
    public synchronized void saveEvent (Event anEvent)
            throws EventException {

        try {
            database.ɠ ( anEvent );
        } catch (y e) {
            throw new EventException (e.getMessage());
        }

    }

    // Deletes the specified event.
    public synchronized void deleteEvent (Event anEvent)
            throws EventException {

        try {
            // Deletion and lookup pass anEvent.Ӡ() rather than the event itself, while saveEvent
            // passes the whole event.
            database.ɝ ( anEvent.Ӡ() );
        } catch (y e) {
            throw new EventException (e.getMessage());
        }

    }

    /**
     * open and close are not synchronized, unlike the other methods.
     */
    public void open (String FileName)
            throws EventException {

        try {
            database.ɖ(FileName);
        } catch (y e) {
            throw new EventException (e.getMessage());
        }
    }

    // Return all stored events
    public synchronized Vector getAllEvents ()
            throws EventException {

        // The Event is built only for its class name, which selects the stored objects returned.
        Event event = new Event();

        try {
            return database.ɜ( event.getClass().getName() );
        } catch (y e) {
            throw new EventException (e.getMessage());
        }
    }

    // Return the stored event with the incoming event's ID
    public synchronized Event getEvent ( Event incomingEvent )
            throws EventException {

        try {
            return (Event)database.ɚ(incomingEvent.Ӡ() );
        } catch (y e) {
            throw new EventException (e.getMessage());
        }
    }
    public EventStore ( ) {
        super();
    }
}
