package atl.server.service;

import atl.server.service.contact.ObservableContact;
import atl.server.service.event.ObservableEvent;
import atl.server.service.library.ObservableLibrary;
import atl.util.Bug;
import atl.util.zc;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Data the monitors (DataObserver) observe. getInstance keeps one instance per key:
 * zc.getObservableLibraryKey() library, zc.getObservableContactKey() contact, zc.getObservableEventKey()
 * event.
 */
public abstract class GenericData extends Observable {

	private static Hashtable instances = new Hashtable();

	/** Returns the data for key, made on the first call; null for an unknown key. */
	public static synchronized GenericData getInstance(String key) {
		GenericData data = (GenericData) instances.get(key);
		if (data == null) {
			if (key.equals(zc.getObservableLibraryKey())) {
				data = new ObservableLibrary();
			} else if (key.equals(zc.getObservableContactKey())) {
				data = new ObservableContact();
			} else if (key.equals(zc.getObservableEventKey())) {
				data = new ObservableEvent();
			} else {
				Bug.serviceTrace("No generic data for key: " + key);
				return null;
			}
			instances.put(key, data);
		}
		return data;
	}

	/** The current data, sent to a monitor when it starts. */
	public abstract Vector getInitialConditions();

}
