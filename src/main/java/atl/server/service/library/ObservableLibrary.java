package atl.server.service.library;

import atl.db.DatabaseException;
import atl.server.Server;
import atl.server.service.GenericData;
import atl.util.Bug;
import atl.util.zc;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Tracks every stored library: a thread polls the devices of each library (refreshStatus), keeps
 * the statuses in LibraryStatusTable and hands the Vector of statuses to the observers (library monitors) when it
 * changed. Device events and actions go to the server's event manager.
 */
public class ObservableLibrary
    extends GenericData
    implements Runnable
{
    /**
     * Time between two polls, in milliseconds.
     */
    static final long   POLL_INTERVAL = 60000;

    private Vector      libraries = new Vector();
    private int         initialState = 0;
    private boolean     tracking = false;
    private String      lastStatus = "";

    public ObservableLibrary()
    {
    }

    /**
     * Start tracking: load the libraries and start the poll thread.
     *
     * @param state     state given to each library loaded
     */
    public synchronized void
    startTracking(int state)
    {
        initialState = state;
        reload();
        tracking = true;
        new Thread(this, "Library Tracker").start();
    }

    /**
     * Stop tracking: the poll thread ends after its current poll.
     */
    public synchronized void
    stopTracking()
    {
        tracking = false;
        notifyAll();
    }

    /**
     * Reload the libraries from the database. A library already tracked keeps its state.
     */
    public synchronized void
    reload()
    {
        Vector loaded;
        Hashtable old = new Hashtable();

        try {
            loaded = Server.getDatabase().findAllByClassName(Library.class.getName());
        } catch (DatabaseException e) {
            Bug.libraryTrace("Cannot load the libraries: " + e);
            return;
        }
        for (int i = 0; i < libraries.size(); i++) {
            Library lib = (Library)libraries.elementAt(i);
            old.put(lib.getPersistentData().getValue("KEY"), lib);
        }
        for (int i = 0; i < loaded.size(); i++) {
            Library lib = (Library)loaded.elementAt(i);
            String key = lib.getPersistentData().getValue("KEY");

            lib.setDescription(zc.getBaseDirectory());
            if (zc.getRunMode().equals("SIM")) {
                lib.setAddress(1);
                lib.setLabel(zc.getSimDensity());
            }
            lib.setEventSetting(Server.getEventStore());
            if (old.get(key) != null) {
                lib.setState(((Library)old.remove(key)).getState());
            } else {
                lib.setState(initialState);
            }
        }
        libraries = loaded;
    }

    /**
     * Restart tracking after the libraries changed: poll them now.
     *
     * @param notify    notify the observers even if nothing changed
     */
    public synchronized void
    restartTracking(boolean notify)
    {
        poll(notify);
    }

    /**
     * Poll every library now.
     *
     * @param notify    notify the observers even if nothing changed
     */
    public synchronized void
    poll(boolean notify)
    {
        Vector statuses = new Vector();
        String current = "";

        for (int i = 0; i < libraries.size(); i++) {
            Library lib = (Library)libraries.elementAt(i);

            lib.refreshStatus();
            LibraryStatusTable.getInstance().put(lib.getPersistentData().getValue("KEY"), lib.getStatus());
            statuses.addElement(lib.getStatus());
            current += lib.getStatus().toString();
        }
        if (notify || !current.equals(lastStatus)) {
            setChanged();
            notifyObservers(statuses);
        }
        lastStatus = current;
    }

    /**
     * The last status of every library.
     */
    public synchronized Vector
    getInitialConditions()
    {
        Vector statuses = new Vector();

        for (int i = 0; i < libraries.size(); i++) {
            t status = LibraryStatusTable.getInstance().get(((Library)libraries.elementAt(i)).getPersistentData().getValue("KEY"));

            if (status != null) {
                statuses.addElement(status);
            }
        }
        return statuses;
    }

    public synchronized void
    run()
    {
        while (tracking) {
            poll(false);
            try {
                wait(POLL_INTERVAL);
            } catch (InterruptedException e) {
                tracking = false;
            }
        }
    }
}
