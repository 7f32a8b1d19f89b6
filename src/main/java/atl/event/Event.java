/*
 * Holds one event record on top of StoredObject: id, type, severity, timestamp, five text fields
 * and an opaque userData object. The id lives in two places, the local field and the superclass
 * object key. setId writes both, and getId reloads the field from the key, so the key's value is
 * what callers see. String setters and getters copy their values. init resets every field before
 * construction, copying and reading, and write and read put this class's data on the stream after
 * the superclass data.
 */
package atl.event;

import atl.db.StoredObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Fields are written by write and read back by read in one fixed order, so both methods must change
 * together. userData is never written and does not survive a round trip.
 */
public class Event extends StoredObject implements EventConstants {

    /**
     * Mirrors the object key's id; any direct assignment is replaced the next time getId runs.
     */
    int id = ID_UNSET;
    int type = TYPE_UNSET;
    int severity = SEVERITY_UNSET;
    /**
     * The TIME_UNSET initializer never survives construction, because both constructors call init,
     * which stamps the current time.
     */
    long timeStamp = TIME_UNSET;				// time
    String originator = new String();
    String typeSpecificData = new String();	// Any type-specific data
    String title = new String();
    String description = new String();
    String recoveryMessage = new String();
    /**
     * Attached by callers at run time only; the copy constructor does not carry it over.
     */
    Object userData;

    public Event () {
        init();
    }

    /**
     * Copies every field except userData through the accessors, so the new event gets its own
     * string copies. setId also sets this event's object key to the source's id, so a copy maps to
     * the same stored record.
     */
    public Event (Event AnEvent) {

        init();
        setId ( AnEvent.getId() );
        this.setType ( AnEvent.getType() );
        this.setSeverity ( AnEvent.getSeverity() );
        this.setTimeStamp ( AnEvent.getTimeStamp() );
        this.setOriginator ( AnEvent.getOriginator() );
        this.setTitle ( AnEvent.getTitle() );
        this.setTypeSpecificData ( AnEvent.getTypeSpecificData() );
        this.setDescription ( AnEvent.getDescription() );
        this.setRecoveryMessage ( AnEvent.getRecoveryMessage() );
    }

    /**
     * Sets the unset markers (-1) and empty strings, but the timestamp becomes the current time in
     * milliseconds rather than TIME_UNSET.
     */
    public void init() {
        id 		  = ID_UNSET;
        type 		  = TYPE_UNSET;
        severity 	  = SEVERITY_UNSET;
        timeStamp 	  = System.currentTimeMillis();	// time
        originator 	  = new String();
        title 		  = new String();
        typeSpecificData  = new String();	// Any type-specific data
        description  	  = new String();
        recoveryMessage   = new String();        // Message
        userData	  = null;
    }

    public String getDescription ( ) {	
        return new String ( description );	
    }	

    public String getIdString ( ) {	
        return Integer.toString ( getId() );	
    }	

    // Refreshes the id from the stored element id
    public int getId ( ) {	
        // Reads the key on every call, so the returned id stays current even if the key was
        // changed without setId.
        id = super.getObjectKey().getId();
        return id;	
    }	

    public String getOriginator ( ) {	
        return new String ( originator ); 
    }	

    public String getRecoveryMessage ( ) {	
        return new String ( recoveryMessage ); 
    }	

    public int getSeverity ( ) {	
        return severity;	
    }	
    public long getTimeStamp ( ) {	
        return timeStamp;	
    }	
    public String getTitle ( ) {
        return new String ( title ); 
    }

    public int getType ( ) { 
        return type; 
    }

    public String getTypeSpecificData ( ) { 
        return new String ( typeSpecificData ); 
    }

    public Object getUserData() { 
        return userData; 
    }	

    // Read Object data into an instance
    public void read ( DataInputStream DataInStream,
                           int Version) throws IOException {

        // Resets first so userData is null and no earlier values remain. The superclass data is
        // read before this class's data because write writes it first.
        init();
        super.read (DataInStream, Version);
        // Order must match write exactly: three ints, one long, then originator, title,
        // typeSpecificData, description, recoveryMessage.
        this.id = DataInStream.readInt();
        this.type = DataInStream.readInt();
        this.severity = DataInStream.readInt();
        this.timeStamp = DataInStream.readLong();
        this.originator = DataInStream.readUTF();
        this.title = DataInStream.readUTF();
        this.typeSpecificData = DataInStream.readUTF();
        this.description = DataInStream.readUTF();
        this.recoveryMessage  = DataInStream.readUTF();
    }

    // Generate a string with the event data
    public String toString() {

        String retString = new String();

        retString = retString + "Id                 : " + getId() + "\n";
        retString = retString + "Type               : " + type + "\n";
        retString = retString + "Severity           : " + severity + "\n";
        retString = retString + "TimeStamp          : " + timeStamp + "\n";
        retString = retString + "Originator         : " + originator + "\n";
        retString = retString + "Title              : " + title + "\n";
        retString = retString + "Type Specific Data : " + typeSpecificData + "\n";
        // The description and recovery message each start on their own line and are followed by a
        // blank line, unlike the single-line fields above.
        retString = retString + "Description        :" + "\n" + description + "\n" + "\n";
        retString = retString + "Recovery Message   :" + "\n" + recoveryMessage + "\n" + "\n";

        // A missing userData prints as "null" on the header line instead of a separate block.
        if  ( userData != null ) {
            retString = retString + "User Data          :" + "\n" + userData.toString() + "\n" + "\n";
        }
        else {
            retString = retString + "User Data          : null" + "\n";
        }

        return retString;
    }

    public void setDescription ( String description ) { 
        // new String(null) throws NullPointerException, so null is rejected here and in the other
        // string setters. Because the fields start empty and read uses readUTF, they are never
        // null.
        this.description = new String(description); 
    }	

    public void setId ( int i) {
        // The key is written before the field, so a later getId returns i.
        super.getObjectKey().setId ( i );
        id = i;
    }

    public void setOriginator ( String originator ) { 
        this.originator = new String(originator); 
    }

    public void setRecoveryMessage ( String recoveryMessage ) { 
        this.recoveryMessage = new String(recoveryMessage); 
    }

    public void setSeverity ( int severity ) { 
        this.severity = severity; 
    }
    /**
     * Stamps the current time, where setTimeStamp takes a given value, for example one copied from
     * another event.
     */
    public void updateTimeStamp ( ) {	
        this.timeStamp = System.currentTimeMillis();	
    }	

    public void setTimeStamp ( long timeStamp ) {	
        this.timeStamp = timeStamp;	
    }	
    public void setTitle ( String title ) {
        this.title = new String(title); 
    }

    public void setType ( int type ) { 
        this.type = type; 
    }

    public void setTypeSpecificData ( String typeSpecificData ) { 
        this.typeSpecificData= new String(typeSpecificData); 
    }

    public void setUserData( Object data ) { 
        this.userData = data; 
    }

    // Write Object data from an instance out stream
    public void write ( DataOutputStream stream,
                           int Version) throws IOException {
        // Superclass data comes first so read can restore it before this class's fields. writeUTF
        // throws UTFDataFormatException if a string's encoded form exceeds 65535 bytes.
        super.write ( stream, Version );
        stream.writeInt ( this.id );
        stream.writeInt ( this.type );
        stream.writeInt ( this.severity );
        stream.writeLong ( this.timeStamp );
        stream.writeUTF ( this.originator );
        stream.writeUTF ( this.title );
        stream.writeUTF ( this.typeSpecificData );
        stream.writeUTF ( this.description );
        stream.writeUTF ( this.recoveryMessage );
    }
}
