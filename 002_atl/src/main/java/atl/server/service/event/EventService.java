package atl.server.service.event;

import atl.comm.RequestMonitor;
import atl.comm.b;
import atl.event.Event;
import atl.event.ac;
import atl.event.yb;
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
 * gets an S_UNKNOWN_STATE reply sent to rm.ɿ.
 */
public class 
EventService
    extends p
    implements yb,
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
        // Names match exactly and case-sensitively. A null ɽ throws NullPointerException at the
        // first equals.
        String operation = rm.ɽ;
        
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
  
        Bug.___13("Event service unknown method : " + operation);

        reply = new b();

        reply = new b();

        reply.Z(operation);
        reply.S("event.EventService");
        reply.g
            (ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
        reply.T();
        ú(rm.ɿ, reply);
        return;
    }

    void init() {}

    /**
     * Synchronized with stopMonitor so that replacing and clearing the observer cannot interleave.
     * On success no reply is sent here; the reply and rm.ɿ are handed to the new observer.
     */
    private synchronized void startMonitor(RequestMonitor rm)
    {
        Bug.___13("in startMonitor for EventService");

        reply = new b();

        reply.Z("startMonitor");
        reply.S("event.EventService");

        // A second start calls é on the earlier observer and drops it before creating a new one.
        if (observer != null)
        {
            observer.é();
            observer = null;
        }

        observer = new j(this, zc.ϒ(),
                                     reply, rm.ɿ);

        try
        {
            observer.å();
        }
        catch (Exception e)
        {
            // Any exception from å gets an S_UNKNOWN_STATE reply.
            Bug.___13("Exception initalizing event service data observer : " +
                                   e);
            reply.g
                (ATLResources.getString
                 ("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
            reply.T();
            ú(rm.ɿ, reply);
        }
        Bug.___13("Leaving startMonitor for EventService: " + Į);
    }

    private synchronized void stopMonitor(RequestMonitor rm)
    {
        Bug.___13("in stop monitor for EventService");

        reply = new b();

        reply.Z("stopMonitor");
        
        reply.S("event.EventService");

        // A success reply is sent only when an observer was running; otherwise an error reply is
        // sent.
        if (observer != null)
        {
            reply.d();
            reply.T();
            observer.é();
            observer = null;
        }
        else
        {
            Bug.___13("Event service data observer not found");
            reply.g(ATLResources.getString
                                   ("atl.resources.server.ServerMessageBundle",
                                    "S_UNKNOWN_STATE"));
        }
        ú(rm.ɿ, reply);
    }

    /**
     * Deletes every id listed in the EventRequest held in rm.ʁ. A null ʁ or an empty list gets an
     * error reply.
     */
    private void delete(RequestMonitor rm)
    {
        Bug.___13("In EventService.delete");
        // build reply
        reply= new b();
    
        // Set header info
        reply.Z("delete");
        reply.S("event.EventService");
        if (rm.ʁ != null)
        {
            EventRequest erpb = (EventRequest)rm.ʁ;
            Vector events = erpb.getEvents();
            if (events.size() != 0)
            {
                ac emgr = Server.ȇ();
                for (int j=0; j < events.size(); j++)
                {
                    String current = (String)events.elementAt(j);
                    Event event = new Event();
                    try
                    {
                        event.ė(Integer.parseInt(current));
                        event.Ĝ(rm.ɾ);
                    }
                    catch(NumberFormatException nfe)
                    {
                        Bug.___13
                            ("In delete exception: " + nfe);
                    }
                    // An IOException for one event is only logged. The remaining ids are still
                    // tried, and the reply still reports success.
                    try
                    {
                        emgr.ɮ(event);
                    }
                    catch(IOException ioe)
                    {
                        Bug.___13("Unable to delete event: " + event.ę());
                    }
                }
                reply.d();
                reply.T();
            }
            else
            {
                Bug.___13("Bad event delete request");
                reply.g(ATLResources.getString("atl.resources.server.ServerMessageBundle",
                                               "S_UNKNOWN_STATE"));
                reply.T();
            }
            
        }
        else
        {
            Bug.___13("Bad event delete request");
            reply.g(ATLResources.getString("atl.resources.server.ServerMessageBundle", 
                                           "S_UNKNOWN_STATE"));
            reply.T();
        }
        // Send reply
        ú(rm.ɿ, reply);
    }

}
