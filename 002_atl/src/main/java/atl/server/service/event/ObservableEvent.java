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
     * Read from zc.Ϡ() once, at construction, and used only in log lines.
     */
    private String runMode;

    public ObservableEvent()
    {
        runMode = zc.Ϡ();
        Bug.___13("In ObservableEvent, runMode:'" +
                               runMode + "'");
    }

    public Vector getInitialConditions()
    {
        Bug.___13("In ObservableEvent.getInitialConditions");
        Vector events = new Vector();
        try
        {
            EventQueue eventManager = Server.getEventQueue();

            // If getAllEvents throws IOException, the empty Vector created above is returned instead.
            events = eventManager.getAllEvents();
        }
        catch(IOException ioe)
        {
            Bug.___13("Exception in ObservableEvent.getInitialConditions: " + ioe);
        }
        return events;
    }

    /**
     * Synchronized so that concurrent batches reach observers one at a time.
     */
    public synchronized void notifyEvents(Vector events)
    {
        Bug.___13("In EventService.notifyEvents");

        trackChanges(events);
    }

    private void trackChanges(Vector events)
    {
        Bug.___13("In ObservableEvent.trackChanges, runMode is:'" +
                               runMode + "'");

        setChanged();

        notifyObservers(events);

        Bug.___13("Back from notifying observers: " + countObservers());
    }
}
