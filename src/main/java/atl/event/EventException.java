/*
 * Checked exception that carries a message for failures in the event store.
 */
package atl.event;

public class EventException extends Exception {

    public EventException () {
    }

    public EventException (String s) {
        super (s);
    }
}
