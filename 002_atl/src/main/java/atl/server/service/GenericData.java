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
 * Data the monitors (j) observe. ΐ keeps one instance per key: zc.ϓ() library, zc.ϕ() contact,
 * zc.ϒ() event.
 */
public abstract class GenericData extends Observable {

	private static Hashtable instances = new Hashtable();

	/** Returns the data for key, made on the first call; null for an unknown key. */
	public static synchronized GenericData ΐ(String key) {
		GenericData data = (GenericData) instances.get(key);
		if (data == null) {
			if (key.equals(zc.ϓ())) {
				data = new ObservableLibrary();
			} else if (key.equals(zc.ϕ())) {
				data = new ObservableContact();
			} else if (key.equals(zc.ϒ())) {
				data = new ObservableEvent();
			} else {
				Bug.___13("No generic data for key: " + key);
				return null;
			}
			instances.put(key, data);
		}
		return data;
	}

	/** The current data, sent to a monitor when it starts. */
	public abstract Vector getInitialConditions();

}
