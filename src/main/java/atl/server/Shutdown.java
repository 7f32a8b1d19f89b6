package atl.server;

import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.comm.RequestCallback;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.server.ServerMessageKeys;
import atl.util.Bug;
import atl.util.zc;

import java.net.InetAddress;
import java.net.UnknownHostException;

/****************************************************************************
 * This is the Shutdown Command for the ATL Server. It asks a running server
 * on the local host to shut down.
 ****************************************************************************/
public class Shutdown implements RequestCallback, BundleNames, ServerMessageKeys {

	// /////////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////////

	public Shutdown() {

		// Read user config - check port num
		String port = Integer.toString(zc.getPort());

		// Get Local Host Name
		String localHostName = "";
		try {
			localHostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			Bug.serverTrace(new StringBuffer("Unable to get host name: ").append(e).toString());
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_NO_HOST_NAME"));
			System.exit(1);
		}

		// See if the server is running, if not issue a message to the console
		try {
			// A failure of this first request is taken to mean no server is running; the message
			// is printed and execution continues.
			ClientDispatch client =
				new ClientDispatch(localHostName, "root", "0", port);
			CommandResult resp =
				(CommandResult) client.executeRequest("Server", "SERVER_SHUTDOWN", ""
					, null);
		} catch (Exception e) {
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_NO_SRVR_RUN"));
		}

		// Send the shutdown request again with this object as listener
		try {
			// Errors from this second request, which registers this object as listener, are
			// dropped.
			ClientDispatch theClient = new ClientDispatch(localHostName, "root", "0", port);
			theClient.executeRequestAsync("Server", "SERVER_SHUTDOWN", ""
				, null, this);
		} catch (Exception e) {
		
		}

		try {
			// Keeps the process alive for one second after the listener request; main returns
			// right after.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Bug.serverTrace(new StringBuffer("Sleep interrupted :").append(e).toString());
			System.err.println(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_SLEEP_INTRPT"));
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// Public Methods
	// /////////////////////////////////////////////////////////////////////////

	public void notifyRequestor(ClientDispatch client, Object response) {

	}

	/**
	 * The request id given to this listener is not kept.
	 */
	public void setRequestId(String requestId) {

	}

	// /////////////////////////////////////////////////////////////////////////
	// Main Method
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args) {

		new Shutdown();
	}

}
