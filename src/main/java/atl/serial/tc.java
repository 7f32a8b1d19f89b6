/*
 * Keeps a list of serial command strings and streams it as an int count followed by that many UTF
 * strings, so read and write must stay in the same order. Each read starts by calling reset, which
 * replaces the list with an empty vector.
 */
package atl.serial;

import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class stores serial interface command(s) information.
 *
 */

public class tc implements SerialConstants, Streamable {

    private Vector commands;

    public tc() {
        reset();
    }

    public void reset() {
        commands = new Vector();
    }

    public Vector getCommands() { return commands; }

    public void setCommands(Vector VCommands) { commands = VCommands; }

    /**
     * Overridden method.
     */
    public void read(DataInputStream dis, int compatibility) throws IOException {
        // Clearing first means a read replaces earlier commands rather than appending to them.
        reset();

        // command size
        int commandSize = dis.readInt();

        // commands
        for (int i = 0; i < commandSize; i++) {
            commands.addElement(dis.readUTF());
        }
    }

    /**
     * Overridden method.
     */
    public void write(DataOutputStream dos, int compatibility) throws IOException {
        // A null list is written as count zero, which reads back as an empty vector.
        int commandSize = 0;

        /* assumes that commands (String) have been setup */
        if (commands != null) {
            commandSize = commands.size();
        }

        // command size
        dos.writeInt(commandSize);

        // commands
        for (int i = 0; i < commandSize; i++) {
            // Each element is cast to String, so any other element type throws ClassCastException.
            dos.writeUTF((String)commands.elementAt(i));
        }
    } 

    public String toString() {
        String retval = new String();

        retval += "SERIAL_COMMANDS:\n";
        // The null check covers a list set to null through setCommands.
        for (int i = 0; (commands != null) && (i < commands.size()); i++) {
            retval += commands.elementAt(i) + "\n";
        }
        return retval;
    }
}
