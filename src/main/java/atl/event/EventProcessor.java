package atl.event;

import atl.server.service.GenericData;
import atl.server.service.event.ObservableEvent;
import atl.util.Bug;
import atl.util.zc;

import java.util.Vector;

/**
 * A single background thread that saves or deletes queued events and notifies observers.
 */
public class EventProcessor extends Thread {

    private EventQueue queue;
    private ObservableEvent observableEvent;
    private static boolean shutdownFlag;

    public EventProcessor (EventQueue queue) {
        super ( "Event Processor" );
        Bug.eventTrace("Starting Event Processor...");

        // Get the reference to the observable event object.
        this.observableEvent = (ObservableEvent)GenericData.getInstance( zc.getObservableEventKey() );

        this.queue = queue;
        // Started last so queue and observableEvent are set before run() reads them.
        start();
    }

    /**
     * run holds this thread's monitor except while inside wait(2000), so the synchronized
     * setShutdownFlag can only get in during the wait.
     */
    public synchronized void run () {

        Event anEvent;
        Vector eventsToDelete = null;

        Bug.eventTrace("Event Processor Thread Running!");

        // shutdownFlag is static and shared by every processor. Once set, it is seen after the
        // current drain, at most about two seconds later.
        while ( ! shutdownFlag ) {

            try {
                // Wait for two seconds then check to see if we should shutdown.
                wait(2000);
            } catch (InterruptedException e) {
            }

            while ( queue.hasEvents() ) {		// While there are elements in the queue
                anEvent = queue.removeEvent();	// Remove the next element

                try {

                    // Delete this event.
                    if ( anEvent.getType() == EventConstants.TYPE_DELETE) {
                        if ( eventsToDelete == null ) {
                            eventsToDelete = new Vector();
                        }
                        // The store deletion happens at once, while the notification waits until
                        // the queue is drained.
                        queue.eventDatabase.deleteEvent(anEvent);

                        // Save this event so all deletions are reported together
                        // once the queue is drained.
                        eventsToDelete.addElement ( anEvent );
                    }
                    else {

                        // A new vector for each saved event gives every notification its own list.
                        Vector savedEvent = new Vector();
                        queue.eventDatabase.saveEvent(anEvent);

                        // Put only the current event in a new vector so that events processed
                        // before the observable queue runs do not overwrite each other.
                        savedEvent.addElement ( anEvent );

                        // Notify players who are interested that a new event has occurred.
                        this.observableEvent.notifyEvents (savedEvent );

                    }

                } catch (EventException e) {
                    // On a store failure the event is logged and dropped. A failed delete is not
                    // added to eventsToDelete.
                    Bug.eventTrace(e.getMessage());
                }
            }

            // Check to see if we have any events to delete.
            if ( eventsToDelete != null ) {

                // Notify Players who are interested that events were deleted.
                this.observableEvent.notifyEvents (eventsToDelete );
                // Cleared so each batch of deletions is reported only once.
                eventsToDelete = null;
            }
        }

        Bug.eventTrace ( "Event Processor Thread Exiting" );

    }

    // Sets the shutdown flag informing the processor to wrap things up.
    public synchronized void setShutdownFlag() {
        Bug.eventTrace ( "In EventProcessor.setShutdownFlag" );
        shutdownFlag = true;
    }

}
