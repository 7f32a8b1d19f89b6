package atl.event;

import atl.action.ActionEvent;
import atl.action.ActionSystem;
import atl.util.Bug;

import java.io.IOException;

/**
 * Front end: plain events go to the queue, and action events go to the ActionSystem handler.
 */
public class EventManager {

    private EventQueue queue;
    private ActionSystem actionHandler;

    public EventManager ( String EventDatabaseFilename ) {
        // Building the queue opens the store and starts the processor thread.
        queue = new EventQueue ( EventDatabaseFilename );
        actionHandler = new ActionSystem( this );
    }

    // Add the event to the event queue.
    public void handleEvent ( Event anEvent ) {
        Bug.eventTrace("In handleEvent(Event Event)" );
        try {
            // An enqueue failure is reported on the console; the caller gets no signal.
            queue.enqueue ( anEvent );
        } catch ( IOException e ) {
            Bug.message ( "Cannot queue the event: " + e.getMessage() );
        }
    }

    // Process the action event.
    public void handleAction ( ActionEvent anActionEvent ) {
        Bug.eventTrace("In handleEvent(ActionEvent actionEvent)" );
        actionHandler.addEvent ( anActionEvent );
    }

    // Return the event queue
    public EventQueue getEventQueue () {
        return queue;
    }

    // Return the action handler.
    public ActionSystem getActionHandler() {
        return this.actionHandler;
    }

}
