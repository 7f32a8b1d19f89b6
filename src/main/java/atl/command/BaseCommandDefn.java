package atl.command;

import atl.db.StoredObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Class BaseCommandDefn. This is the base class for command
 * descriptions.  It manages all the fields needed to save and
 * retrieve a command description in the database.
 */
public class BaseCommandDefn extends StoredObject {
   
    /** The associated arguments. */
    String arguments;
    
    /** The command description. */
    String description;
    
    /** The command name. */
    String name;
    
    /** The path to the command class for user commands. */
    String path;
    
    /** The command title. */
    String title;

    /**
     * The constructor.
     */
    public BaseCommandDefn() {
        // Every field starts as an empty string, so no getter, toString or write sees null.
        reset();
    }

    /**
     * Reset - empty string memories
     * are allocated.
     */
    public void reset() {
        arguments = new String();
        description = new String();
        name = new String();
        path = new String();
        title = new String();
    }
    
    /**
     * Return command arguments.
     * 
     * @return the arguments
     */
    public String getArguments() {
        return new String(arguments);
    }
    
    /**
     * Return the id as a string.
     * 
     * @return the IdString
     */
    public String getIdString() {
        return Integer.toString(getId());
    }
    
    /**
     * Return command description.
     * 
     * @return the description
     */
    public String getDescription() {
        return new String(description);
    }

    /**
     * Return the id.
     * 
     * @return the id
     */
    public int getId() {
        // The id comes from the superclass, not from a field here, and setId has an empty body, so
        // it cannot change the id.
        return getObjectKey().getId();
    }

    /**
     * Return command name.
     * 
     * @return the name
     */
    public String getName() {
        return new String(name);
    }

    /**
     * Return command path.
     * 
     * @return the path
     */
    public String getPath() {
        return new String(path);
    }

    /**
     * Return the command title.
     * 
     * @return the title
     */
    public String getTitle() {
        return new String(title);
    }

    /**
     * Read data from the <code>DataInputStream</code>.
     * 
     * @param dis the <code>DataInputStream</code>
     * @param ver  the version of the object saved
     * 
     * @throws IOException the IO exception
     */
    public void read(DataInputStream dis, int ver)
    throws IOException {
        // The fields are cleared first so that a read which fails partway does not keep values
        // from an earlier object.
        reset();
        super.read(dis, ver);
        // The fields must be read in the order write writes them: arguments, description, name,
        // path, title, after the superclass data.
        arguments = dis.readUTF();
        description = dis.readUTF();
        name = dis.readUTF();
        path = dis.readUTF();
        title = dis.readUTF();
    }

    /**
     * Set the command arguments.
     * 
     * @param inArguments the new arguments
     */
    public void setArguments(String inArguments) {
        // new String(null) throws NullPointerException, so this setter and the other string
        // setters reject null.
        arguments = new String(inArguments);
    }
    
    /**
     * Set the command description.
     * 
     * @param inDescription the new description
     */
    public void setDescription(String inDescription) {
        description = new String(inDescription);
    }
    
    /**
     * Set the command name.
     * 
     * @param inName the new name
     */
    public void setName(String inName) {
        name = new String(inName);
    }
    
    /**
     * Does nothing for command descriptions.
     * @param inId the id, ignored
     */
    public void setId(int inId) {
    }
    
    /**
     * Set the path.
     * 
     * @param inPath the new path
     */
    public void setPath(String inPath) {
        path = new String(inPath);
    }
    
    /**
     * Sets the title.
     * 
     * @param inTitle the new title
     */
    public void setTitle(String inTitle) {
        title = new String(inTitle);
    }

    /**
     * Output String representation.
     * 
     * @return the <code>String</code>
     */
    public String toString() {
        String temp = new String();
        // Each line is a padded label, the value and a newline, e.g. "Name               : x\n".
        temp = new StringBuffer(String.valueOf(temp)).append("Arguments          : ").append(arguments).append("\n").toString();
        temp = new StringBuffer(String.valueOf(temp)).append("Description        : ").append(description).append("\n").toString();
        temp = new StringBuffer(String.valueOf(temp)).append("Name               : ").append(name).append("\n").toString();
        temp = new StringBuffer(String.valueOf(temp)).append("Path               : ").append(path).append("\n").toString();
        temp = new StringBuffer(String.valueOf(temp)).append("Title              : ").append(title).append("\n").toString();
        return temp;
    }  
    
    /**
     * Write the object data to the stream.
     * 
     * @param dos the <code>DataOutputStream</code>
     * @param ver the version
     * 
     * @throws IOException the IO exception
     */
    public void write(DataOutputStream dos, int ver)
    throws IOException {
        super.write(dos, ver);
        // writeUTF throws UTFDataFormatException when a field's modified UTF-8 form is longer than
        // 65535 bytes, so a very long description cannot be stored.
        dos.writeUTF(arguments);
        dos.writeUTF(description);
        dos.writeUTF(name);
        dos.writeUTF(path);
        dos.writeUTF(title);
    }
}
