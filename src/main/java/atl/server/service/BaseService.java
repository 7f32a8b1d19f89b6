package atl.server.service;

import atl.comm.CommandResult;
import atl.comm.RequestMonitor;
import atl.comm.FrameCodec;
import atl.db.Database;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.server.Server;
import atl.util.Bug;
import atl.util.zc;

import java.io.DataOutputStream;

/**
 * Base of the services a RequestMonitor creates by name (atl.server.service.<name>), one per connection: init
 * sets it up, processRequest takes each request and hands it to the service's handler handleRequest,
 * sendReply sends a reply on the client's connection, logUserOperation records an audit event and destroy
 * releases the service when the connection ends.
 */
public abstract class BaseService {

	/** Run mode */
	protected String runMode;

	/** User repository */
	protected Database database;

	/** Data monitor id of the client */
	protected String monitorId;

	/** Reply of the current request */
	protected CommandResult reply;

	/** Output stream of the client's connection; null once released */
	private DataOutputStream output;

	public BaseService() {
	}

	public void init(String monitorId, DataOutputStream output) {
		this.monitorId = monitorId;
		this.output = output;
		this.runMode = zc.getRunMode();
		try {
			this.database = Server.getDatabase();
		} catch (DatabaseException e) {
			Bug.serviceTrace("Cannot open the user repository: " + e);
		}
	}

	public void processRequest(RequestMonitor monitor) {
		Bug.serviceTrace("Service request: " + monitor.methodName);
		handleRequest(monitor);
	}

	public abstract void handleRequest(RequestMonitor monitor);

	/**
	 * Sends a reply. Observer threads send on the same connection, so writes are serialised on the
	 * stream.
	 */
	public void sendReply(String requestId, CommandResult reply) {
		DataOutputStream out = this.output;
		try {
			synchronized (out) {
				new FrameCodec().writeFrame(Integer.parseInt(requestId), reply, out);
			}
		} catch (Exception e) {
			Bug.serviceTrace("Cannot send reply for request " + requestId + ": " + e);
		}
	}

	/** Records a user operation in the event log. */
	public void logUserOperation(String title, String originator, String description) {
		Event event = new Event();
		event.setType(1);
		event.setSeverity(0);
		event.setOriginator(originator);
		event.setTitle(title);
		event.setDescription(description);
		Server.getEventStore().handleEvent(event);
	}

	public void destroy() {
		this.output = null;
		this.reply = null;
	}

}
