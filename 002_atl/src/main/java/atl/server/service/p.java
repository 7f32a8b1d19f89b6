package atl.server.service;

import atl.comm.CommandResult;
import atl.comm.RequestMonitor;
import atl.comm.gd;
import atl.db.Database;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.server.Server;
import atl.util.Bug;
import atl.util.zc;

import java.io.DataOutputStream;

/**
 * Base of the services a RequestMonitor creates by name (atl.server.service.<name>), one per
 * connection: ø sets it up, ÿ takes each request and hands it to the service's handler þ, ú sends
 * a reply on the client's connection, û records an audit event and ü releases the service when
 * the connection ends.
 */
public abstract class p {

	/** Run mode */
	protected String Ĭ;

	/** User repository */
	protected Database ĭ;

	/** Data monitor id of the client */
	protected String Į;

	/** Reply of the current request */
	protected CommandResult į;

	/** Output stream of the client's connection; null once released */
	private DataOutputStream output;

	public p() {
	}

	public void ø(String monitorId, DataOutputStream output) {
		this.Į = monitorId;
		this.output = output;
		this.Ĭ = zc.getRunMode();
		try {
			this.ĭ = Server.getDatabase();
		} catch (DatabaseException e) {
			Bug.serviceTrace("Cannot open the user repository: " + e);
		}
	}

	public void ÿ(RequestMonitor monitor) {
		Bug.serviceTrace("Service request: " + monitor.methodName);
		þ(monitor);
	}

	public abstract void þ(RequestMonitor monitor);

	/**
	 * Sends a reply. Observer threads send on the same connection, so writes are serialised on the
	 * stream.
	 */
	public void ú(String requestId, CommandResult reply) {
		DataOutputStream out = this.output;
		try {
			synchronized (out) {
				new gd().н(Integer.parseInt(requestId), reply, out);
			}
		} catch (Exception e) {
			Bug.serviceTrace("Cannot send reply for request " + requestId + ": " + e);
		}
	}

	/** Records a user operation in the event log. */
	public void û(String title, String originator, String description) {
		Event event = new Event();
		event.setType(1);
		event.setSeverity(0);
		event.setOriginator(originator);
		event.setTitle(title);
		event.setDescription(description);
		Server.getEventStore().handleEvent(event);
	}

	public void ü() {
		this.output = null;
		this.į = null;
	}

}
