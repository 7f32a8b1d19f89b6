package atl.server.service.event;

import atl.comm.RequestMonitor;
import atl.comm.CommandResult;
import atl.event.Event;
import atl.event.EventQueue;
import atl.event.EventConstants;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.server.ServerMessageKeys;
import atl.server.Server;
import atl.server.service.j;
import atl.server.service.p;
import atl.util.Bug;
import atl.util.zc;

import java.io.IOException;
import java.util.Vector;

/**
 * Routes each request by its operation name (startMonitor, stopMonitor, delete). Any other name
 * gets an S_UNKNOWN_STATE reply sent to rm.requestId.
 */
public class 
EventService
    extends p
    implements EventConstants,
               BundleNames,
               ServerMessageKeys
{
    /**
     * At most one observer exists at a time. startMonitor replaces it, and stopMonitor and ü clear
     * it.
     */
    j   observer;

    /**
     * Drops the observer before super.ü() runs. Calling this when no observer is set does nothing
     * extra.
     */
    public void ü()
    {
        if (observer != null)
        {
            observer.é();
            observer = null;
        }
        super.ü();
    }

    public void þ(RequestMonitor rm)
    {
        // Names match exactly and case-sensitively. A null methodName throws NullPointerException at the
        // first equals.
        String operation = rm.methodName;
        
        if (operation.equals("startMonitor"))
        {
            startMonitor(rm);
            return;
        }

        if (operation.equals("stopMonitor"))
        {
            stopMonitor(rm);
            return;
        }
        if (operation.equals("delete"))
        {
            delete(rm);
            return;
        }
  
        Bug.serviceTrace("Event service unknown method : " + operation);

        į = new CommandResult();

        į = new CommandResult();

        į.setRequestType(operation);
        į.setDetail("event.EventService");
        į.setError
            (ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
        į.clearObjectResult();
        ú(rm.requestId, į);
        return;
    }

    void init() {}

    /**
     * Synchronized with stopMonitor so that replacing and clearing the observer cannot interleave.
     * On success no reply is sent here; the reply and rm.requestId are handed to the new observer.
     */
    private synchronized void startMonitor(RequestMonitor rm)
    {
        Bug.serviceTrace("in startMonitor for EventService");

        į = new CommandResult();

        į.setRequestType("startMonitor");
        į.setDetail("event.EventService");

        // A second start calls é on the earlier observer and drops it before creating a new one.
        if (observer != null)
        {
            observer.é();
            observer = null;
        }

        observer = new j(this, zc.getObservableEventKey(),
                                     į, rm.requestId);

        try
        {
            observer.å();
        }
        catch (Exception e)
        {
            // Any exception from å gets an S_UNKNOWN_STATE reply.
            Bug.serviceTrace("Exception initalizing event service data observer : " +
                                   e);
            į.setError
                (ATLResources.getString
                 ("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
            į.clearObjectResult();
            ú(rm.requestId, į);
            observer.é();
            observer = null;
        }
        Bug.serviceTrace("Leaving startMonitor for EventService: " + Į);
    }

    private synchronized void stopMonitor(RequestMonitor rm)
    {
        Bug.serviceTrace("in stop monitor for EventService");

        į = new CommandResult();

        į.setRequestType("stopMonitor");
        
        į.setDetail("event.EventService");

        // A success reply is sent only when an observer was running; otherwise an error reply is
        // sent.
        if (observer != null)
        {
            į.setOk();
            į.clearObjectResult();
            observer.é();
            observer = null;
        }
        else
        {
            Bug.serviceTrace("Event service data observer not found");
            į.setError(ATLResources.getString
                                   ("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
            į.clearObjectResult();
        }
        ú(rm.requestId, į);
    }

    /**
     * Deletes every id listed in the EventRequest held in rm.moreData. A null moreData, an empty list or an id
     * that is not a number gets an error reply.
     */
    private void delete(RequestMonitor rm)
    {
        Bug.serviceTrace("In EventService.delete");
        // build reply
        į= new CommandResult();
    
        // Set header info
        į.setRequestType("delete");
        į.setDetail("event.EventService");
        if (rm.moreData != null)
        {
            EventRequest erpb = (EventRequest)rm.moreData;
            Vector events = erpb.getEvents();
            if (events.size() != 0)
            {
                EventQueue emgr = Server.getEventQueue();
                boolean allDeleted = true;
                for (int j=0; j < events.size(); j++)
                {
                    String current = (String)events.elementAt(j);
                    Event event = new Event();
                    try
                    {
                        event.setId(Integer.parseInt(current));
                        event.setOriginator(rm.userName);
                    }
                    catch(NumberFormatException nfe)
                    {
                        Bug.serviceTrace
                            ("In delete exception: " + nfe);
                        allDeleted = false;
                        continue;
                    }
                    // A bad id or an IOException for one event does not stop the remaining ids,
                    // but the reply then reports an error.
                    try
                    {
                        emgr.enqueueSpecial(event);
                    }
                    catch(IOException ioe)
                    {
                        Bug.serviceTrace("Unable to delete event: " + event.getId());
                        allDeleted = false;
                    }
                }
                if (allDeleted)
                {
                    į.setOk();
                }
                else
                {
                    į.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                                   "S_UNKNOWN_STATE"));
                }
                į.clearObjectResult();
            }
            else
            {
                Bug.serviceTrace("Bad event delete request");
                į.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                               "S_UNKNOWN_STATE"));
                į.clearObjectResult();
            }
            
        }
        else
        {
            Bug.serviceTrace("Bad event delete request");
            į.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle", 
                                           "S_UNKNOWN_STATE"));
            į.clearObjectResult();
        }
        // Send reply
        ú(rm.requestId, į);
    }

}
