package atl.event;

import atl.db.Database;
import atl.db.DatabaseException;

import java.util.Vector;

/**
 * Every DatabaseException from the database is rethrown as EventException with the same message.
 */
public class EventStore {

    Database database = new Database();

    // This function closes the current event store.
    public void close() {
        database.close();
    }

    // Saves the specified event.
    public synchronized void saveEvent (Event anEvent)
            throws EventException {

        try {
            database.insert ( anEvent );
        } catch (DatabaseException e) {
            throw new EventException (e.getMessage());
        }

    }

    // Deletes the specified event.
    public synchronized void deleteEvent (Event anEvent)
            throws EventException {

        try {
            // Deletion and lookup pass anEvent.getObjectKey() rather than the event itself, while saveEvent
            // passes the whole event.
            database.delete ( anEvent.getObjectKey() );
        } catch (DatabaseException e) {
            throw new EventException (e.getMessage());
        }

    }

    /**
     * open and close are not synchronized, unlike the other methods.
     */
    public void open (String FileName)
            throws EventException {

        try {
            database.open(FileName);
        } catch (DatabaseException e) {
            throw new EventException (e.getMessage());
        }
    }

    // Return all stored events
    public synchronized Vector getAllEvents ()
            throws EventException {

        // The Event is built only for its class name, which selects the stored objects returned.
        Event event = new Event();

        try {
            return database.findAllByClassName( event.getClass().getName() );
        } catch (DatabaseException e) {
            throw new EventException (e.getMessage());
        }
    }

    // Return the stored event with the incoming event's ID
    public synchronized Event getEvent ( Event incomingEvent )
            throws EventException {

        try {
            return (Event)database.retrieve(incomingEvent.getObjectKey() );
        } catch (DatabaseException e) {
            throw new EventException (e.getMessage());
        }
    }
    public EventStore ( ) {
        super();
    }
}
