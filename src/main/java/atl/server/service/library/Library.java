package atl.server.service.library;

import atl.db.Database;
import atl.db.StoredObject;
import atl.db.DatabaseException;
import atl.event.EventManager;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.server.ServerMessageKeys;
import atl.resources.server.service.library.ServiceLibraryMessageKeys;
import atl.scsi.cc;
import atl.scsi.f;
import atl.scsi.fe;
import atl.scsi.ScsiConstants;
import atl.scsi.MediaChanger;
import atl.scsi.MediaChangerDevice;
import atl.serial.SerialInterfaceDecoder;
import atl.serial.tc;
import atl.server.Server;
import atl.util.Bug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A library made of a medium changer and its data transports.
 */

public class 
Library
    extends StoredObject
    implements ScsiConstants,
               BundleNames,
               ServiceLibraryMessageKeys,
               ServerMessageKeys
{
    /**
     * Name, contact, location, e-mail, serial number and KEY live in persistentData under string
     * keys. Description, label, address, status and event setting are kept in fields and pushed to
     * the devices; they are not part of the stream written by write.
     */
    private xd     persistentData;
    private MediaChangerDevice       mediumChanger;
    private Vector                          transports;
    private t            status;
    private tc           serialDevice;
    private EventManager              eventSetting;
    private String                          description;
    private String                          label;
    private int                             address = 0;
    private Vector                          problems;
    /**
     * The -1 never survives construction. Every constructor calls initialize, which sets 0 through
     * setState.
     */
    private int                             state = -1;
    
    public 
    Library()
    {
        initialize();
    }
    
    /**
     * The changer and every transport receive the same key from nextKey. A null array leaves no
     * transports.
     */
    public 
    Library
    (String                 name, 
     String[]               transports)
    {
        initialize();
        mediumChanger.setName(name);
        mediumChanger.setContainerId(nextKey());

        if (transports != null) {
            for (int i = 0; i < transports.length; i++) {
                addTransport(transports[i]);
            }
        }
    }
    /**
     * Constructs a library with a medium changer name and transport names.
     *
     * @param name         name of the medium changer
     * @param transports   the transports for this library
     */

    public 
    Library
    (String                 name, 
     Vector                 transports)
    {
        initialize();
        mediumChanger.setName(name);
        mediumChanger.setContainerId(nextKey());

        if (transports != null) {
            for (int i = 0; i < transports.size(); i++) {
                addTransport((String)transports.elementAt(i));
            }
        }
    }

    /**
     * Adds a transport to the vector.
     * 
     * @param transport  transport to add
     */

    public void
    addTransport(f transport)
    {
        transport.setContainerId(nextKey());
        transports.addElement(transport);
    }

    /**
     * Adds a transport to the vector, given the primary transport name.
     * 
     * @param transportName  name of the transport
     */

    public void             
    addTransport
    (String                         transportName)
    {
        // Created as f because the rest of the class casts each element of transports to f.
        MediaChanger  transport = new f();

        transport.setName(transportName);
        transport.setContainerId(nextKey());
        transports.addElement(transport);
    }
    /**
     * Updates the medium changer and all transports.
     */

    public void
    update()
    {
        int     size;
        
        mediumChanger.buildThresholdActions();
        size = transports.size();
        for (int i = 0; i < size; i++)
            ((f)transports.elementAt(i)).buildThresholdActions();
    }

    /**
     * Sets variables to initial values.
     */

    public void
    initialize()
    {
        persistentData          = new xd();
        mediumChanger             = new MediaChangerDevice();
        transports              = new Vector();
        status                  = new t();
        serialDevice            = new tc();
        eventSetting            = null;
        description             = new String("");
        label                   = new String("");
        address                 = 0;
        problems                = new Vector();
        
        setState
        (0);
    }
    
    /**
     * Clear the library transports.
     */

    public void
    clearTransports()
    {
        // Replaces the Vector, so one obtained earlier from getTransports keeps the old
        // transports.
        transports = new Vector();
    }
    
    /**
     * Validate this library.
     *
     * @return valid true if the library was successfully validated.
     */

    public boolean
    validate()
    {
        boolean             valid = true;
            String    serial;
        
        problems    = new Vector();

        //---- Make sure the media changer is valid

        valid = mediumChanger.determineProduct();

        if (valid != true)
        {
            valid = false;
            problems.addElement(mediumChanger);
        }

        //---- Build a serial device out of the medium changer information

        if (valid == true)
        {
            serial =
                mediumChanger.getSetting
                ("DEVICE_DEF_SERIAL");
            
            // Without DEVICE_DEF_SERIAL, the current serial device is kept unchanged.
            if (serial != null) {
                serialDevice.setCommands(SerialInterfaceDecoder.getInstance().getCommandList
                                            (serial));
            }
            setSerialDevice(serialDevice);
        }

        //---- Make sure the data transports are valid

        int     size = transports.size();

        for (int i = 0; i < size; i++)
        {
            f      transport;

            transport = (f)transports.elementAt(i);

            if (transport.determineProduct() != true)
            {
                valid = false;
                problems.addElement(transport);
            }
        }

        return(valid);
    }
    /**
     * Gets the library state
     * 
     * @return state  state of the library.
     */

    public int              
    getState()
    {
        // Reads the state from status on every call and caches it, so the result can differ from
        // the last value passed to setState.
        state = status.getState();
        return state;
    }
    /**
     * Gets the library description
     * 
     * @return description  description of the library.
     */

    public String           
    getDescription()
    {
        // Returns a copy; getLabel does the same.
        return new String
            (description);
    }
    /**
     * Gets the previously set contact id.
     *
     * @return contactId  contact id of the library.
     */

    public String           
    getContactId()
    {
        return persistentData.getValue("CONTACT_ID");
    }
    /**
     * Gets a data transport for this library.
     * 
     * @param transport  The transport to get.
     * @return a datatransort based on the supplied transport value.
     */

    public f                 
    getTransport
    (int                    transport)
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..getTransportCount()-1.
        return(f)transports.elementAt(transport);
    }
    /**
     * Gets the transport vector for this library.
     * 
     * @return transports      transports vector for the library.
     */

    public Vector               
    getTransports()
    {
        // Returns the live Vector. Elements added through it skip the key assignment done in
        // addTransport.
        return transports;
    }
    /**
     * Gets the library notification address. Notifcations may be sent to this.
     * 
     * @return email  email notification address.
     */

    public String           
    getEmailNotification()
    {
        return persistentData.getValue("EMAIL_NOTIFICATION");
    }
    /**
     * Gets the library events setting.
     * 
     * @return event  event setting as an EventSetting object.
     */

    public EventManager                 
    getEventSetting()
    {
        // Returns null until setEventSetting is called, and initialize resets it to null.
        return eventSetting;
    }
    /**
     * Returns this library's key as a string and stores it in the
     * persistent data.
     * 
     * @return key.
     */

    public String           
    nextKey()
    {
        // Returns getObjectId() as decimal text, after storing the same text under KEY. For example, 42
        // gives "42".
        int key;
        key = getObjectId();
        String strKey = Integer.toString(key);
        persistentData.setValue("KEY", strKey);
        return Integer.toString(key);
    }
    /**
     * Gets the libary location.
     * 
     * @return location  location of the library
     */

    public String           
    getLocation()
    {
        return persistentData.getValue("LOCATION");
    }
    /**
     * Gets the library medium changer
     * 
     * @return mediumChanger  mediumchanger for the library.
     */

    public MediaChangerDevice                  
    getMediumChanger()
    {
        return mediumChanger;
    }
    /**
     * Gets the library medium changer product ID.
     * 
     * @return ProductId  product ID of the library.
     */

    public String           
    getProductId()
    {
        if (mediumChanger != null) {
            return mediumChanger.getSetting
                ("DEVICE_DEF_PRODUCT_ID");
        } else {
            return new String
                (ATLResources.getString
                 ("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                  "S_UNKOWN"));
        }
       
    }
    /**
     * Gets the library name
     * 
     * @return name  name of the library
     */

    public String           
    getName()
    {
        return persistentData.getValue("NAME");
    }
    /**
     * Gets the library transport count.
     * 
     * @return transports size
     */

    public int              
    getTransportCount()
    {
        return transports.size();
    }
    /**
     * Gets the library address.
     * 
     * @return address  address of the library
     */

    public int              
    getAddress()
    {
        return address;
    }
    /**
     * Gets the peristent data object for this library.
     * 
     * @return persistentData.
     */

    public xd    
    getPersistentData()
    {
        // Rewrites KEY from getObjectId() before handing out the object, so callers see the current key.
        // getStatus does the same.
        int     key;

        key = getObjectId();
        persistentData.setValue("KEY", Integer.toString(key));
        return persistentData;
    }

    /**
     * Gets the library serial number
     * 
     * @return serialNumber
     */

    public String           
    getSerialNumber()
    {
        return persistentData.getValue("SERIAL_NUMBER");
    }

    /**
     * Gets the library label
     * 
     * @return label  label of the library.
     */

    public String           
    getLabel()
    {
        return new String
            (label);
    }
    /**
     * Gets the library status
     * 
     * @return status  status of the library
     */

    public t          
    getStatus()
    {
        int     key;
        key = getObjectId();
        persistentData.setValue("KEY", Integer.toString(key));    
        return status;
    }
    /**
     * Gets the library serial device.
     * 
     * @return serial device
     */

    public tc           
    getSerialDevice()
    {
        return serialDevice;
    }

    /**
     * Gets the library problems vector
     * 
     * @return problems vector of the library
     */

    public Vector   
    getProblems()
    {
        return problems;
    }

    // --------------- Persistance

    /**
     * Decode this object from the provided data input stream.
     *
     * @param in                decode source
     * @param fileVersion       file version of the source
     * @throws IOException      if an I/O error occurs
     */

    public void
    read
    (DataInputStream        in, 
     int                    fileVersion)
        throws IOException
    {
        // Starts from initialize, so fields not in the stream come back at their defaults. The
        // read order must mirror write: super, persistentData, changer, transport count and
        // transports, then serial device.
        initialize();
        
        super.read(in, fileVersion);
        persistentData.read
            (in, fileVersion);
        mediumChanger.read
            (in, fileVersion);

        int             size;
        MediaChanger     transport;

        size = in.readInt();
        
        for (int i = 0; i < size; i++)
        {
            transport = new f();
            
            transport.read
                (in, fileVersion);
            transports.addElement
                (transport);
        }
        
        serialDevice.read
            (in, fileVersion);
        
        // Keys read from the stream are replaced by getObjectId() and pushed to the changer and every
        // transport, so all parts agree after loading.
        int     key = getObjectId();
        persistentData.setValue("KEY", Integer.toString(key));
        updateKey(Integer.toString(key));
    }
    /**
     * Explicitly set the state of the library.
     *
     * @param state state of the library.
     */

    public void
    setState
    (int                    state)
    {
        // The value goes to status and the changer before it is cached. getState later reads it
        // back from status.
        status.setState
            (state);
        mediumChanger.setState
            (state);
        this.state = state;
    }
    /**
     * Explicitly set the description of the library.
     *
     * @param description     description of the library.
     */

    public void
    setDescription
    (String                 description)
    {
        // A null description throws NullPointerException here, as a null label does in setLabel.
        // Only transports present now receive the value; ones added later do not. The same holds
        // for setAddress and setLabel.
        this.description = new String(description);
        mediumChanger.setBaseDirectory
            (description);

        for (int i=0; i < transports.size(); i++)
        {
            f       transport;

            transport = (f)transports.elementAt(i);
            transport.setBaseDirectory
                (description);
        }
    }
    /**
     * Explicitly set the contact ID of the library.
     *
     * @param contactId contact Id of the library.
     */

    public void
    setContactId
    (String                 contactId)
    {
        persistentData.setValue("CONTACT_ID", contactId);
    }
    /**
     * Explicitly set the library e-mail notification address.
     *
     * @param emailNotification         library e-mail
     */

    public void
    setEmailNotification
    (String                 emailNotification)
    {
        persistentData.setValue
            ("EMAIL_NOTIFICATION", emailNotification);
    }
    /**
     * Explicitly set the library Event Setting.
     *
     * @param eventSetting            library event setting.
     */

    public void
    setEventSetting
    (EventManager eventSetting)
    {
        this.eventSetting = eventSetting;
        mediumChanger.setEventHandler
            (eventSetting);
        for (int i = 0; i < transports.size(); i++)
            ((f)transports.elementAt(i)).setEventHandler(eventSetting);
    }
    /**
     * Explicitly set the library location.
     *
     * @param location  library location
     */

    public void
    setLocation
    (String                 location)
    {
        persistentData.setValue("LOCATION", location);
    }
    /**
     * Explicitly set the library key.
     *
     * @param key library key
     */

    public void
    setKey
    (String                 key)
    {
        // A key that is null or not an integer is replaced by -1; for example, "abc" is stored as
        // "-1". The key is then set through setObjectId, stored under KEY and given to every device.
        int     intkey = -1;
        try {
            intkey = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            key = Integer.toString(intkey);
        }
        setObjectId(Integer.parseInt(key));
        persistentData.setValue("KEY", key);
        updateKey(key);
    }
    /**
     * Explicitly set the library medium changer.
     *
     * @param newmc     medium changer to be set
     */

    public void
    setMediumChanger
    (MediaChangerDevice           newmc)
    {
        // The new changer gets the current key. Description, label, address and event setting are
        // not copied onto it; setMediumChangerKey behaves the same way.
        mediumChanger = newmc;
        mediumChanger.setContainerId(nextKey());
    }

    /**
     * Explicitly set the library medium changer key.
     *
     * @param newMediumChanger         key to specify medium changer
     */

    public void
    setMediumChangerKey
    (String          newMediumChanger)
    {
        // Builds a fresh changer and passes the argument to setName, as the constructors do with the
        // changer name.
        mediumChanger = new MediaChangerDevice();
        mediumChanger.setName
            (newMediumChanger);
        mediumChanger.setContainerId(nextKey());
    }
    /**
     * Explicitly set the library address.
     *
     * @param address   library address
     */

    public void
    setAddress
    (int                    address)
    {
        this.address = address;
        mediumChanger.setSimulated
            (address);

        for (int i=0; i < transports.size(); i++)
        {
            f       transport;

            transport = (f)transports.elementAt(i);
            transport.setSimulated(address);
        }
    }
    /**
     * Explicitly set the library name.
     *
     * @param name name.
     */

    public void
    setName
    (String                 name)
    {
        // The name is kept in three places: persistentData NAME, the changer's
        // DEVICE_DEF_NICKNAME, and setObjectName.
        persistentData.setValue("NAME", name);
        mediumChanger.setSetting
            ("DEVICE_DEF_NICKNAME", name);
        setObjectName(name);
    }
    /**
     * Explicitly set the library persistent data.
     *
     * @param persistentData    persistentData
     */

    public void
    setPersistentData
    (xd persistentData)
    {
        int     newKey;
        
        // The object is adopted as given, not copied. Its KEY is overwritten with getObjectId(), and that
        // key is pushed to all devices. The nickname is taken from its NAME, but setObjectName is not called
        // as it is in setName.
        this.persistentData = persistentData;
        mediumChanger.setSetting
            ("DEVICE_DEF_NICKNAME",
             persistentData.getValue("NAME"));

        newKey = getObjectId();
        persistentData.setValue("KEY", Integer.toString(newKey));
        updateKey(Integer.toString(newKey));
    }

    /**
     * Explicitly set the library serial number
     *
     * @param serialNumber library serial number
     */

    public void
    setSerialNumber
    (String                 serialNumber)
    {
        persistentData.setValue
            ("SERIAL_NUMBER", serialNumber);
    }
    /**
     * Explicitly set the library label.
     *
     * @param label     library label
     */

    public void
    setLabel
    (String                 label)
    {
        this.label = new String(label);
        mediumChanger.setDensity(label);

        for (int i=0; i < transports.size(); i++)
        {
            f transport;
            
            transport = (f)transports.elementAt(i);
            transport.setDensity(label);
        }
    }
    /**
     * Explicitly set the library status.
     *
     * @param status     library status
     */

    public void
    setStatus
    (t          status)
    {
        int     key;
        key = getObjectId();
        persistentData.setValue("KEY", Integer.toString(key));    
        // Later setState and refreshStatus calls write into this new status object.
        this.status = status;
    }
    /**
     * Explicitly set the library serialDevice.
     *
     * @param serialDevice     library serialDevice
     */

    public void 
    setSerialDevice
    (tc serialDevice)
    {
        this.serialDevice = serialDevice;
    }
    // --------------- Toys

    /**
     * Return this object represented as a string.
     *
     * @return  string
     */

    public String
    toString()
    {
        // Serial device, status, description and label are not included.
        String      output =
            new String("");

        output +=
            "PERSISTENT DATA:\n" +
            persistentData.toString() +
            "\n";

        output +=
            "MEDIUM CHANGER:\n" +
            mediumChanger.toString() +
            "\n";

        int         size;
        MediaChanger transport;
        
        size = transports.size();

        for (int i = 0; i < size; i++)
        {
            output +=
                "DATA TRANSPORT " + i + ":\n";

            transport = (f)transports.elementAt(i);
            
            output +=
                transport.toString() +
                "\n";
        }
        
        return(output);
    }

    // --------------- Private

    /**
     * Update key library.
     *
     * @param key the key of the library
     */

    private void
    updateKey
    (String                 key)
    {
        // Updates only the devices; callers write KEY into persistentData themselves.
        mediumChanger.setContainerId(key);
        
        for (int i = 0; i < transports.size(); i++)
        {
            MediaChanger  transport;
            
            transport = (f)transports.elementAt(i);
            transport.setContainerId(key);
        }
    }
    /**
     * Update this library in the database the library belongs to.
     */

    private void
    updateInDatabase()
    {
        // Database errors of type DatabaseException are caught here and not rethrown, so refreshStatus returns
        // normally either way.
        Database               db = null;
    
        try {
            db = Server.getDatabase();
        } catch
            (DatabaseException de) {
            Bug.libraryTrace
                ("Unable to open database");
            Bug.message
                (ATLResources.getString
                 ("atl.resources.server.ServerMessageBundle",
                  "S_UNKNOWN_STATE"));
            return;
        
         }
        try
        {
            db.update(this);
            
            }
        catch(DatabaseException dbe)
        {
            Bug.libraryTrace
                ("Failed to update library in " +
                 "updateLibraryInDb:" + dbe);
            Bug.message
                (ATLResources.getMessage
                 ("atl.resources.server.service.library.ServiceLibraryMessageBundle",
                  "M_CANT_UPD_ENTRY",
                  new Object[] {getPersistentData().getValue("NAME")}));
        }
    }

    // --------------- Profile Methods
    /**
     * Refreshes the status of library.
     */

    public void
    refreshStatus()
    {
        // Order: reset status, load persistent data, then refresh each device with queryState before
        // adding its getResults result. The state is taken from the changer after all updates. The database
        // is written only if the changer or at least one transport reports isThresholdCrossed.
        int                     size;
        f   transport;
        boolean             thresholdCrossed = false;
        
        //---- Reset the status

        status.  clearResults();

        status.  setPersistentData
                (getPersistentData());

        //---- Update the medium changer

        mediumChanger.queryState();
        
        // getResults() must return a cc here, and an fe for transports, or the cast throws
        // ClassCastException.
        status.  setChanger
            ((cc)mediumChanger.getResults());

        if (mediumChanger.isThresholdCrossed())
        {
            thresholdCrossed = true;
        }

        //---- Update the serial device
       status.setSerialDevice
           (getSerialDevice());
                
       //---- Update each transport

       size = transports.size();

       for (int i1 = 0; i1 < size; i1++)
       {
           transport = (f)transports.elementAt(i1);
           transport.queryState();
           status.  addTransport
                   ((fe)transport.getResults());
           
           if (transport.isThresholdCrossed())
           {
               thresholdCrossed = true;
           }
       }
       
       //---- Set the state from the medium changer

       setState
           (mediumChanger.getState());
               
       //---- Update this library in the database

       if (thresholdCrossed)
       {
           updateInDatabase();
       }
    }

    // --------------- Raw Persistance

    public void
    write
    (DataOutputStream       out, 
     int                    fileVersion)
        throws IOException
    {

        // KEY is rewritten and pushed to the devices before they are written, so the stream
        // carries the current value of getObjectId(). Encoding therefore changes this object. The write
        // order must mirror read.
        super.write(out, fileVersion);
        int     key;
        key = getObjectId();
        persistentData.setValue("KEY", Integer.toString(key));
        updateKey(Integer.toString(key));
        persistentData.write
            (out, fileVersion);
        mediumChanger.write
            (out, fileVersion);

        int             size;
        MediaChanger transport;

        size = transports.size();

        out.writeInt(size);

        for (int i = 0; i < size; i++)
        {
            transport = (f)transports.elementAt(i);
            
            transport.write
                (out, fileVersion);
        }

        serialDevice.write
            (out, fileVersion);
    }
}
