package atl.event;

import atl.action.ad;
import atl.action.ic;
import atl.util.Bug;

import java.io.IOException;

/**
 * Front end: plain events go to the queue, and action events go to the ic handler.
 */
public class EventManager {

    private EventQueue queue;
    private ic actionHandler;

    public EventManager ( String EventDatabaseFilename ) {
        // Building the queue opens the store and starts the processor thread.
        queue = new EventQueue ( EventDatabaseFilename );
        actionHandler = new ic( this );
    }

    // Add the event to the event queue.
    public void handleEvent ( Event anEvent ) {
        Bug.Պ("In handleEvent(Event Event)" );
        try {
            // Enqueue failures are ignored, so the caller gets no signal.
            queue.enqueue ( anEvent );
        } catch ( IOException e ) {
        }
    }

    // Process the action event.
    public void handleAction ( ad anActionEvent ) {
        Bug.Պ("In handleEvent(ActionEvent actionEvent)" );
        actionHandler.ˆ ( anActionEvent );
    }

    // Return the event queue
    public EventQueue getEventQueue () {
        return queue;
    }

    // Return the action handler.
    public ic getActionHandler() {
        return this.actionHandler;
    }

}
