package atl.server.service;

import atl.comm.CommandResult;
import atl.server.service.library.t;
import atl.util.Bug;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * A monitor of one client: start sends the current data of GenericData.getInstance(key), then every change is
 * sent with the same request id until stop stops it.
 */
public class DataObserver implements Observer {

	private BaseService service;
	private String key;
	private CommandResult reply;
	private String requestId;

	/** Library key to forward, -1 for all */
	private int dataKey = -1;

	public DataObserver(BaseService service, String key, CommandResult reply, String requestId) {
		this.service = service;
		this.key = key;
		this.reply = reply;
		this.requestId = requestId;
	}

	public void setDataKey(int dataKey) {
		this.dataKey = dataKey;
	}

	/**
	 * Subscribes and sends the initial conditions. Both happen under the data's lock, so no change
	 * falls between them.
	 */
	public void start() throws Exception {
		GenericData data = GenericData.getInstance(key);
		synchronized (data) {
			data.addObserver(this);
			reply.setOk();
			reply.setObjectResult(select(data.getInitialConditions()));
			service.sendReply(requestId, reply);
		}
	}

	public void stop() {
		GenericData.getInstance(key).deleteObserver(this);
	}

	public void update(Observable o, Object arg) {
		Bug.serviceTrace("Sending update for " + key + " to request " + requestId);
		CommandResult result = new CommandResult();
		result.setRequestType(reply.getRequestType());
		result.setDetail(reply.getDetail());
		result.setOk();
		result.setObjectResult(select((Vector) arg));
		service.sendReply(requestId, result);
	}

	/** Keeps only the library whose key is dataKey, unless dataKey is -1. */
	private Vector select(Vector all) {
		if (dataKey == -1) {
			return all;
		}
		Vector selected = new Vector();
		for (int i = 0; i < all.size(); i++) {
			t status = (t) all.elementAt(i);
			if (Integer.toString(dataKey).equals(status.getPersistentData().getValue("KEY"))) {
				selected.addElement(status);
			}
		}
		return selected;
	}

}
