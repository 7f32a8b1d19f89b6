package atl.server.service.event;

import atl.util.Bug;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A request to the event service carrying a list of event ids.
 */

public class 
EventRequest
    implements Streamable
{
    /**
     * Wire form, read by read and written by write in this order: requestType as UTF, an int count, then
     * count event ids as UTF.
     */
    public static final String DELETE_TYPE = "delete";
    Vector  events;

    /**
     * Starts as "" rather than null, since writeUTF throws NullPointerException on a null type or
     * event.
     */
    private String requestType = "";

    // ------------

    /**
     * Constructs an empty event request
     */

    public 
    EventRequest()
    {
        
        reset();
    }

    /**
     * Clears the event list
     */

    public void                 
    reset()
    {
        // Creates a fresh Vector, so one obtained earlier from getEvents keeps its old entries.
        events = new Vector();
        
    }

    /**
     * Returns a String describing the type of request
     * 
     * @return type
     */

    public String           
    getRequestType()
    {
        return requestType;
    }
    
    /**
     * Sets the request type.
     *
     * @param type  type of the request
     */

    public void
    setRequestType(String type)
    {
        requestType = type;
    }

    /**
     * There is no check for duplicates or null. Duplicates are kept, and each one is sent.
     */
    public void
    addEvent(String event)
    {
        events.addElement(event);
    }

    /**
     * Return the number of events
     *
     * @return events.size()
     */

    public int                  
    getEventCount()
    {
        return
            events.size();
    }
    
    /**
     * Gets the i'th event
     *
     * @return event
     */

    public String       
    getEvent(int i)
    {
        // Throws ArrayIndexOutOfBoundsException when i is outside 0..count-1.
        return
            (String)events.elementAt(i);
    }

    /**
     * Gets the events.
     *
     * @return events
     */

    public Vector               
    getEvents()
    {
        // Returns the live Vector; changes made through it alter this request.
        return events;
    }
    
    /**
     * Returns the request as a ASCII string.
     *
     */

    public String
    toString()
    {
        
        String  output = new String();
        output += "REQUEST TYPE: " + requestType + "\n";
        output += "EVENTS TO DELETE :\n";
        for (int i = 0; i < events.size(); i++)
        {
            output += "EVENT " + i  + ": "  + 
                (String)events.elementAt(i) + "\n";
        }
        
        
        return output;
    }

    // ------------

    /**
     * Decodes this object from the provided data input stream.
     *
     * @param in            decode source
     * @param fileVersion   file version of the source
     * @throws              IOException if an I/O error occurs
     */

    public void
    read
    (DataInputStream        in, 
     int                    fileVersion)
        throws IOException
    {
        Bug.serviceTrace("In EventRequest.readObject");
        // Resets first so that decoding replaces earlier events rather than appending to them.
        // fileVersion is not consulted.
        reset();
        
        requestType     = in.readUTF();
        // A negative count reads no events. A count beyond the available data ends in
        // EOFException.
        int             count = in.readInt();
        for (int i = 0; i < count; i++)
        {
            events.addElement
                (in.readUTF());
        }
    }

    /**
     * Encodes this object onto the supplied data output stream.
     *
     * @param out           encode target
     * @param fileVersion   file version to use
     * @throws              IOException if an I/O error occurs
     */

    public void
    write
    (DataOutputStream       out, 
     int                    fileVersion)
        throws IOException
    {
        // writeUTF throws UTFDataFormatException for any string over 65535 encoded bytes.
        out.writeUTF
            (requestType);
        
        int             count = events.size();
        
        out.writeInt(count);
        
        for (int i = 0; i < count; i++)
        {
            out.writeUTF
                ((String)events.elementAt(i));
        }
        
    }
}
