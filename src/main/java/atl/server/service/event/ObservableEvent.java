/*
 * Gives observers the event data: getInitialConditions returns the event queue's full list as a
 * starting point, and notifyEvents passes a later Vector of events on through trackChanges. The
 * runMode read at construction appears only in trace lines. If reading the queue fails, callers
 * get an empty Vector rather than null.
 */
package atl.server.service.event;

import atl.event.EventQueue;
import atl.server.Server;
import atl.server.service.GenericData;
import atl.util.Bug;
import atl.util.zc;

import java.io.IOException;
import java.util.Vector;

/**
 * ObservableEvent routines.
 */

public class 
ObservableEvent
    extends GenericData
{
    /**
     * Read from zc.getRunMode() once, at construction, and used only in log lines.
     */
    private String runMode;

    public ObservableEvent()
    {
        runMode = zc.getRunMode();
        Bug.serviceTrace("In ObservableEvent, runMode:'" +
                               runMode + "'");
    }

    public Vector getInitialConditions()
    {
        Bug.serviceTrace("In ObservableEvent.getInitialConditions");
        Vector events = new Vector();
        try
        {
            EventQueue eventQueue = Server.getEventQueue();

            // If getAllEvents throws IOException, the empty Vector created above is returned instead.
            events = eventQueue.getAllEvents();
        }
        catch(IOException ioe)
        {
            Bug.serviceTrace("Exception in ObservableEvent.getInitialConditions: " + ioe);
        }
        return events;
    }

    /**
     * Synchronized on this object, so concurrent callers pass their Vectors to the observers one
     * call at a time.
     */
    public synchronized void notifyEvents(Vector events)
    {
        Bug.serviceTrace("In EventService.notifyEvents");

        trackChanges(events);
    }

    private void trackChanges(Vector events)
    {
        Bug.serviceTrace("In ObservableEvent.trackChanges, runMode is:'" +
                               runMode + "'");

        // The object is marked changed before notifyObservers runs, and the same Vector instance
        // is handed to every observer.
        setChanged();

        notifyObservers(events);

        Bug.serviceTrace("Back from notifying observers: " + countObservers());
    }
}
