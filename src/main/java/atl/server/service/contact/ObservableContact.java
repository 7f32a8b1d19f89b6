/*
 * Shared holder of the contact list that observers of the contact service watch.
 * getInitialConditions gives a new observer the current list from the database. changeTracking(2),
 * called by ContactService after each successful create, update or delete, re-reads all stored
 * contacts and pushes that list to the observers. Both paths query the database through
 * getContactList, which fetches every stored object of the Contact class.
 */
package atl.server.service.contact;

import atl.db.DatabaseException;
import atl.server.Server;
import atl.server.service.GenericData;
import atl.util.Bug;
import atl.util.zc;

import java.util.Vector;

public class
ObservableContact
        extends GenericData {

    /**
     * Run mode read once at construction; here it appears only in trace output.
     */
    private String runMode;

    public ObservableContact() {

        Bug.serviceTrace("In ObservableLibrary, runMode:'" +
                this.runMode + "'");

        this.runMode = zc.getRunMode();

    }

    /**
     * Gives a new observer its starting data; may return null after a database error, unlike
     * trackChanges, which substitutes an empty list.
     */
    public Vector
    getInitialConditions() {

        Bug.serviceTrace("IN GETINITIALCONDITIONS");
        return (this.getContactList());

    }

    public synchronized void
    changeTracking(int state) {

        // Only a list change (state 2) notifies observers
        switch (state) {
            case 2:
                this.trackChanges();
                break;
            default:
                Bug.serviceTrace("In ObservableContact.changeTracking do nothing for state: " + state);
                break;
        }

    }

    /**
     * Returns null when the query throws DatabaseException. getInitialConditions passes that null straight to its
     * caller.
     */
    private synchronized Vector
    getContactList() {

        Vector contacts = null;
        // A fresh Contact serves only to supply the class name under which contacts are stored.
        Contact contact = new Contact();

        try {
            String classname = contact.getClass().getName();
            contacts = Server.getDatabase().findAllByClassName(classname);
            Bug.serviceTrace("Size of contact vector: " + contacts.size());
        } catch (DatabaseException e) {
            Bug.serviceTrace("Cannot get contact list");
            return (null);
        }
        return (contacts);

    }

    private void
    trackChanges() {

        Vector contacts = null;

        Bug.serviceTrace("In ObservableContact.trackChanges, runMode is:'" +
                this.runMode + "'");

        contacts = getContactList();

        // A failed query still notifies the observers, but with an empty Vector, so they always
        // receive a list rather than null.
        if (contacts == null) {
            contacts = new Vector();
        }

        setChanged();
        notifyObservers(contacts);

        Bug.serviceTrace("Back from notifying observers: " +
                this.countObservers());

    }


}
