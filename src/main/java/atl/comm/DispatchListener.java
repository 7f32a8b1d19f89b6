package atl.comm;

import atl.util.Bug;

import java.io.DataInputStream;

/**
 * Listener thread of a ClientDispatch: reads each reply frame from the server and hands it to
 * clientCallback. When the connection ends it closes the dispatch (the next request reconnects)
 * and tells the requestors the connection was lost.
 */
class DispatchListener extends Thread {

	ClientDispatch dispatch;

	/** Input stream of the connection this listener was started for */
	DataInputStream input;

	DispatchListener(ClientDispatch dispatch) {
		super("ClientDispatch listener");
		this.dispatch = dispatch;
		this.input = dispatch.input;
		setDaemon(true);
	}

	public void run() {
		Bug.commTrace("Starting ClientDispatch listener: " + this);
		FrameCodec factory = new FrameCodec();
		try {
			while (true) {
				Object result = factory.readFrame(input);
				dispatch.clientCallback(Integer.toString(factory.getRequestId()), result);
			}
		} catch (Exception e) {
			Bug.commTrace("ClientDispatch listener, connection ended: " + e);
		}
		// A newer init() may have replaced this listener; only the current one closes the dispatch.
		if (dispatch.listener == this) {
			dispatch.close();
			dispatch.notifyConnectionLost();
		}
		Bug.commTrace("Leaving ClientDispatch listener: " + this);
	}

}
