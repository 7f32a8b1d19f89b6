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
import atl.server.service.DataObserver;
import atl.server.service.BaseService;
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
    extends BaseService
    implements EventConstants,
               BundleNames,
               ServerMessageKeys
{
    /**
     * At most one observer exists at a time. startMonitor replaces it, and stopMonitor and destroy clear
     * it.
     */
    DataObserver   observer;

    /**
     * Drops the observer before super.destroy() runs. Calling this when no observer is set does nothing
     * extra.
     */
    public void destroy()
    {
        if (observer != null)
        {
            observer.stop();
            observer = null;
        }
        super.destroy();
    }

    public void handleRequest(RequestMonitor rm)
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

        reply = new CommandResult();

        reply.setRequestType(operation);
        reply.setDetail("event.EventService");
        reply.setError
            (ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
        reply.clearObjectResult();
        sendReply(rm.requestId, reply);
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

        reply = new CommandResult();

        reply.setRequestType("startMonitor");
        reply.setDetail("event.EventService");

        // A second start calls stop on the earlier observer and drops it before creating a new one.
        if (observer != null)
        {
            observer.stop();
            observer = null;
        }

        observer = new DataObserver(this, zc.getObservableEventKey(),
                                     reply, rm.requestId);

        try
        {
            observer.start();
        }
        catch (Exception e)
        {
            // Any exception from start gets an S_UNKNOWN_STATE reply.
            Bug.serviceTrace("Exception initalizing event service data observer : " +
                                   e);
            reply.setError
                (ATLResources.getString
                 ("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
            reply.clearObjectResult();
            sendReply(rm.requestId, reply);
            observer.stop();
            observer = null;
        }
        Bug.serviceTrace("Leaving startMonitor for EventService: " + monitorId);
    }

    private synchronized void stopMonitor(RequestMonitor rm)
    {
        Bug.serviceTrace("in stop monitor for EventService");

        reply = new CommandResult();

        reply.setRequestType("stopMonitor");
        
        reply.setDetail("event.EventService");

        // A success reply is sent only when an observer was running; otherwise an error reply is
        // sent.
        if (observer != null)
        {
            reply.setOk();
            reply.clearObjectResult();
            observer.stop();
            observer = null;
        }
        else
        {
            Bug.serviceTrace("Event service data observer not found");
            reply.setError(ATLResources.getString
                                   ("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
            reply.clearObjectResult();
        }
        sendReply(rm.requestId, reply);
    }

    /**
     * Deletes every id listed in the EventRequest held in rm.moreData. A null moreData, an empty list or an id
     * that is not a number gets an error reply.
     */
    private void delete(RequestMonitor rm)
    {
        Bug.serviceTrace("In EventService.delete");
        // build reply
        reply= new CommandResult();
    
        // Set header info
        reply.setRequestType("delete");
        reply.setDetail("event.EventService");
        if (rm.moreData != null)
        {
            EventRequest erpb = (EventRequest)rm.moreData;
            Vector events = erpb.getEvents();
            if (events.size() != 0)
            {
                EventQueue eventQueue = Server.getEventQueue();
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
                        eventQueue.enqueueSpecial(event);
                    }
                    catch(IOException ioe)
                    {
                        Bug.serviceTrace("Unable to delete event: " + event.getId());
                        allDeleted = false;
                    }
                }
                if (allDeleted)
                {
                    reply.setOk();
                }
                else
                {
                    reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                                   "S_UNKNOWN_STATE"));
                }
                reply.clearObjectResult();
            }
            else
            {
                Bug.serviceTrace("Bad event delete request");
                reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                               "S_UNKNOWN_STATE"));
                reply.clearObjectResult();
            }
            
        }
        else
        {
            Bug.serviceTrace("Bad event delete request");
            reply.setError(ATLResources.getString("atl.resources.server.ServerMessageBundle", 
                                           "S_UNKNOWN_STATE"));
            reply.clearObjectResult();
        }
        // Send reply
        sendReply(rm.requestId, reply);
    }

}
