package atl.serial;

import atl.util.SimpleLock;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is a singleton class that manages a set of serial comms libraries.  A
 * singleton instance is automatically created by the class itself and it is up
 * to the caller to obtain the handle to the instance (getInstance()) and
 * the serial library to use (getLibrary(String libraryID)).  The library ID
 * only serves as a means to uniquely identify a library.
 *
 */

public class pc {

    private static volatile pc instance = null;
    private static SimpleLock lock = new SimpleLock();
    private Hashtable libraries = new Hashtable();

    private pc() { }

    /**
     * Returns the singleton instance.
     */
    public static pc getInstance() {
        // The loop retries whenever InterruptedException is thrown, so this method never returns
        // null.
        while (instance == null) {
            try {
                lock.acquire();
                // Checked again here because instance may have been set between the outer test and
                // this point.
                if (instance == null) {
                    instance = new pc();
                }
                lock.release();
            } catch (InterruptedException ie) { }
        }
        return instance;
    }

    /**
     * Returns a serial library for the specified library ID. If a library for
     * the specified EXTERNALLY UNIQUE ID already exists, that library is
     * returned.  Otherwise, a new library is created and cataloged.
     *
     * @param libraryID a externally-unique library ID
     */
    public synchronized SerialDevice getLibrary(String libraryID) {
        // An ID already present returns the same object on every call; a null ID throws
        // NullPointerException from Hashtable.
        SerialDevice lib = (SerialDevice)libraries.get(libraryID);
        if (lib != null) return lib;

        lib = new SerialDevice();
        libraries.put(libraryID, lib);
        return lib;
    }

    /**
     * Removes the library with the specified library Id from the internal
     * hashtable.
     */
    public void removeLibrary(String libraryID) {
        // Removing an ID that is not catalogued does nothing.
        libraries.remove(libraryID);
    }

    /**
     * Dumps the current serial library's content in formatted form for
     * debugging purposes.
     */
    public String dump() {
        String buf = new String();
        Enumeration keys;

        getInstance();
        keys = libraries.keys();
        // One block per library, in Hashtable enumeration order, which is not insertion order; an
        // empty catalog yields an empty string.
        while (keys.hasMoreElements()) {
            String libraryID = (String)keys.nextElement();
            SerialDevice lib = (SerialDevice)libraries.get(libraryID);
            buf = buf + "\nLIBRARY_ID             = " + libraryID + "\n";
            buf = buf + lib + "\n";
        }
        return buf;
    }

    /**
     * Static main method for C/L debugging.  Specify any string token on the
     * command line as the device's owner id.
     */
    public static void main(String[] args) {
        String dump;
        SerialDevice lib;
        boolean reserved = false;

        // Add an entry to the map
        System.err.println("SerialDeviceMgr dump before adding:");
        dump = pc.getInstance().dump();
        System.err.println(dump);
        lib = pc.getInstance().getLibrary("testLibraryID");
        try {
            // With no command-line argument, "ATL" is used as the owner ID instead.
            reserved = lib.reserve(args[0]);
        } catch (ArrayIndexOutOfBoundsException e) {
            reserved = lib.reserve("ATL");
        }
        System.err.println("SerialDevice.reserved = " + reserved);
        System.err.println("SerialDeviceMgr dump after adding:");
        dump = pc.getInstance().dump();
        System.err.println(dump);

        // Now clean up
        pc.getInstance().removeLibrary("testLibraryID");
        System.err.println("SerialDeviceMgr dump after removing:");
        dump = pc.getInstance().dump();
        System.err.println(dump);
    }
}
