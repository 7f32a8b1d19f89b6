package atl.server;

import atl.action.ActionSystem;
import atl.comm.RequestMonitor;
import atl.command.UserCommandParser;
import atl.command.CommandParseException;
import atl.db.Database;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.event.EventQueue;
import atl.event.EventManager;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandMessageKeys;
import atl.resources.event.EventKeys;
import atl.resources.server.ServerMessageKeys;
import atl.server.service.GenericData;
import atl.server.service.contact.Contact;
import atl.server.service.library.Library;
import atl.server.service.library.ObservableLibrary;
import atl.server.service.user.UserPref;
import atl.util.Bug;
import atl.util.cf;
import atl.util.m;
import atl.util.CommandExecutor;
import atl.util.zc;

import velmelio.nc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The constructor runs the whole server: license, permission checks, socket, event log and library
 * set-up, then the accept loop. It returns only after shutdown, and every failure before that ends
 * the process.
 */
public class Server implements cf, BundleNames, ServerMessageKeys, EventKeys, CommandMessageKeys {

	static EventManager eventStore = null;
	static Database database = null;
	static ServerSocket serverSocket = null;
	static nc licenseCheck = null;
	private ObservableLibrary library;
	private int unusedCounter;
	static Hashtable requestMonitors = null;
	static volatile boolean shutdownRequested = false;
	static long lastSocketID = 0;
	private static final int NO_HOST_ERROR = -999;
	private static final String WEB_ADMIN = "WebAdmin";

	/**
	 * Main constructor of the ATL Server Object.
	 */
	public Server() {

		Bug.readSettings();
		m.applyDefaultLocale();

		Bug.serverTrace(new StringBuffer("Run Mode: ").append(zc.getRunMode()).toString());

		/*
		 * At startup time, the server checks out a license for this instance.
		 */
		int licenseStatus = 0;
		// Any nonzero status is a failure. The status number is also the key into the velmelio
		// message bundle, so -999 from a missing host name needs an entry there.
		if ((licenseStatus = checkOutLicense()) != 0) {
			Bug.message("");
			Bug.message(ATLResources.getMessage("atl.resources.server.ServerMessageBundle", "M_ERROR_GET_LICNS", new Object[] { ATLResources
					.getString("atl.resources.velmelio.VelmelioMessageBundle", Integer.toString(licenseStatus)) }));
			Bug.message("");
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS1"));
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS2"));
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS3"));
			Bug.message("");
						 
			// The closing hint lines differ only when m.getProductName() equals "WebAdmin".
			if (m.getProductName().equals(WEB_ADMIN)) {
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS4"));
				Bug.message("");
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS5"));
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS6"));
			} else {
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS7"));
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS8"));
				Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_LICNS9"));
			}
			Bug.message("\n");
			// exitServer ends with System.exit(1), so execution never continues past this block.
			exitServer();
		}

		/*
		 * Check the permissions of the user on the repository before we try to
		 * initialize the server.
		 */
		if (!checkDbPermissions()) {
			Bug.message("");
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_PERM1"));
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_ERROR_PERM2"));
			exitServer();
		}

		// Store for the open request monitors
		requestMonitors = new Hashtable();

		// Open the server socket connection
		int port = zc.getPort();
		try {
			Bug.serverTrace(new StringBuffer("Server: listening on port ").append(port).toString());
			Server.serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			Bug.serverTrace(new StringBuffer("Exception creating server socket: ").append(e).toString());
			Bug.message("");
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_EXC_SRVR_SOCK"));
			exitServer();
		}

		// Initialize and obtain control over the event log
		eventStore = Server.getEventStore();

		// Load the library
		this.library = (ObservableLibrary) GenericData.getInstance(zc.getObservableLibraryKey());
		if (this.library == null) {
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
			exitServer();
		}

		// Initialize the library and commands
		this.library.startTracking(0);
		buildUserCommands();

		// Listen for client connections
		try {
			// The flag is read only after accept returns, so setting it takes effect when the next
			// connection arrives. If the socket is closed, accept throws and the server leaves
			// through exitServer.
			while (Server.shutdownRequested == false) {
				Bug.serverTrace("Sitting on listen :");
				Socket socket = Server.serverSocket.accept();

				Bug.serverTrace("Past accept for server");

				// The ID is the accept time in milliseconds, moved past the previous ID so that
				// connections accepted in the same millisecond still get their own IDs.
				long socketID = System.currentTimeMillis();
				socketID = Math.max(socketID, lastSocketID + 1);
				lastSocketID = socketID;
				new RequestMonitor(socket, socketID);
			}
		} catch (IOException e) {
			Bug.serverTrace(new StringBuffer("Exception while listening for connections: ").append(e).toString());
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_UNKNOWN_STATE"));
			exitServer();
		}
		// Normal exit path, reached only once the flag is set.
		shutdown();
		Bug.serverTrace("Exiting the server");
	}

	/**
	 * Build the user-defined commands.
	 */
	public void buildUserCommands() {
		Bug.serverTrace("Building user defined commands...");
		try {
			new UserCommandParser().parseAll();
		} catch (CommandParseException userCmdEx) {
			// Record this error in the event log
			Event event = new Event();
			event.setSeverity(0);
			event.setType(2);
			event.setOriginator(ATLResources.getString("atl.resources.event.EventBundle", "S_EVENT_ORIGINATOR_SYSTEM"));
			event.setTitle(ATLResources.getString("atl.resources.command.CommandMessageBundle", "S_CMD_BUILD_ERROR"));
			event.setDescription(userCmdEx.getMessage());
			Server.getEventStore().handleEvent(event);
		}
	}

	/**
	 * Check the permissions of the current repository user. Returns true if
	 * permissions granted, false if denied.
	 */
	public boolean checkDbPermissions() {

		Bug.serverTrace("Checking db permissions ...");

		/**
		 * Try on the user repository.
		 */
		try {
			Database perms = new Database();
			// "LIVE" selects zc.getLiveUserRepository and zc.getLiveEventRepository; any other mode
			// uses zc.getUserRepository and zc.getEventRepository. getDatabase and getEventStore use
			// the same pairing, so all three must change together.
			if (zc.getRunMode().equals("LIVE")) {
				perms.open(zc.getLiveUserRepository());
			} else {
				perms.open(zc.getUserRepository());
			}
			if (!perms.canReadWrite(new Contact())) {
				return false;
			}
			if (!perms.canReadWrite(new Library())) {
				return false;
			}
			if (!perms.canReadWrite(new UserPref())) {
				return false;
			}
			perms.close();

			/**
			 * Try on the event repository.
			 */
			perms = new Database();
			if (zc.getRunMode().equals("LIVE")) {
				perms.open(zc.getLiveEventRepository());
			} else {
				perms.open(zc.getEventRepository());
			}
			if (!perms.canReadWrite(new Event())) {
				return false;
			}
			perms.close();

		} catch (DatabaseException e) {
			Bug.message(e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Checkin the server license.
	 */
	public static void checkInLicense() {
		Bug.serverTrace("Checking in license ...");
		licenseCheck.checkin();
	}

	/**
	 * Checkout the server license.
	 */
	public static int checkOutLicense() {
		Bug.serverTrace("Checking out license ...");

		int checkoutStatus = -1;
		String userName = "";
		String serverName;

		try {
			serverName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			Bug.serverTrace(new StringBuffer("Unable to get host name: ").append(e).toString());
			Bug.message(ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_NO_HOST_NAME"));
			return NO_HOST_ERROR;
		}

		// For example, zc.ω() returning 42 on host node1 gives "42@node1".
		userName = new String(new StringBuffer(String.valueOf(zc.ω())).append("@").append(serverName).toString());
	
		licenseCheck =
			new nc("atlp", -1969896911, -541312022, -225498762, 456714958, 1991228682, 1204421767);

		Bug.serverTrace(new StringBuffer("Version.getLicenseFeatures() = ").append(m.ð()).toString());
		checkoutStatus = licenseCheck.checkout(1, m.ð(), m.ô(),
			1, userName);
		return checkoutStatus;
	}

	/**
	 * Close all open request monitors
	 */
	private void closeRequestMonitors() {
		Bug.serverTrace("Entering Server.closeRequestMonitors");

		// Run thru' the hashtable and ask each monitor to shut itself down
		Enumeration monitors = requestMonitors.elements();
		while (monitors.hasMoreElements()) {
			RequestMonitor rm = ((RequestMonitor) monitors.nextElement());
			rm.markClosing();
			rm.close();
			rm.stop();
			rm = null;
		}
		requestMonitors.clear();
		Bug.serverTrace("Leaving closeRequestMonitors");
	}

	/**
	 * Handle exit condition gracefully.
	 */
	public void exitServer() {
		System.err.println("");
		CommandExecutor executor = new CommandExecutor();
		StringBuffer xbuf = new StringBuffer();
		String shutdownCmd =
			new String(new StringBuffer(String.valueOf(zc.getBaseDirectory())).append("/STOP-").append(m.getProductName()).append(
				" -l").toString());
		executor.executeAndWait(shutdownCmd, xbuf);
		Bug.stopScriptOutput(xbuf.toString());

		shutdown();
		Bug.message("");
		Bug.message(ATLResources.getMessage("atl.resources.server.ServerMessageBundle", "M_EXIT_SERVER", new Object[] { m.getProductName() }));
		Bug.message("");
		System.exit(1);
	}

	/**
	 * Return the current command container.
	 */
	public static ActionSystem getCommands() {
		return Server.getEventStore().getActionHandler();
	}

	/**
	 * Return the user repository information object.
	 */
	public static Database getDatabase() throws DatabaseException {
		// Created on first call and reused afterwards.
		if (database == null) {
			database = new Database();
			if (zc.getRunMode().compareTo("LIVE") == 0) {
				database.open(zc.getLiveUserRepository());
			} else {
				database.open(zc.getUserRepository());
			}
		}
		return database;
	}

	/**
	 * Return the current event log. If we don't have one this will open or
	 * create one.
	 */
	public static EventManager getEventStore() {
		if (eventStore == null) {
			if (zc.getRunMode().compareTo("LIVE") == 0) {
				return new EventManager(zc.getLiveEventRepository());
			} else {
				return new EventManager(zc.getEventRepository());
			}
		}
		return Server.eventStore;
	}

	/**
	 * Return the event queue of the current event log.
	 */
	public static EventQueue getEventQueue() {
		return Server.getEventStore().getEventQueue();
	}

	/**
	 * Add a request monitor to our store.
	 */
	public static synchronized void addRequestMonitor(String key, RequestMonitor reqMon) {
		requestMonitors.put(key, reqMon);
	}

	/**
	 * Remove a request monitor from our store.
	 */
	public static synchronized void removeRequestMonitor(String key) {
		RequestMonitor rm = (RequestMonitor) requestMonitors.remove(key);
		if (rm == null) {
			Bug.serverTrace(ATLResources.getMessage("atl.resources.server.ServerMessageBundle", "M_REQMON_NOT_FND", new Object[] { key }));
		}
	}

	/**
	 * Set server shutdown flag
	 */
	public static synchronized void setShutdownFlag() {
		Bug.serverTrace("In setShutdownFlag");
		Server.shutdownRequested = true;
	}

	/**
	 * This method shuts down the server in an orderly fashion.
	 */
	private synchronized void shutdown() {
		Bug.serverTrace("In shutdown");
		if (serverSocket != null) {
			try {
				serverSocket.close();
				serverSocket = null;
			} catch (IOException e) {
				Bug.serverTrace(new StringBuffer("Exception closing server socket: ").append(e).toString());

			}
		}

		// Guarded because getEventQueue and getCommands would otherwise build a fresh store just
		// to close it.
		if (eventStore != null) {
			Server.getEventQueue().shutdown();
		}

		if (eventStore != null) {
			Server.getCommands().shutdown();
		}

		if (library != null) {
			library.stopTracking();
		}
		if (requestMonitors != null) {
			closeRequestMonitors();
		}
		Bug.serverTrace("Leaving shutdown");
	}

	/**
	 * Check-in the license prior to going down.
	 */
	public synchronized static void startShutdown() {
		Bug.serverTrace("In startShutdown");
		Server.setShutdownFlag();
		try {
			checkInLicense();
		} catch (Exception e) {
			Bug.serverTrace(new StringBuffer("Exception checking in license: ").append(e).toString());
		}
	}

	/**
	 * Main method of the server.
	 */
	public static void main(String[] args) {

		// "-version" or "-v", in any case, prints the version and exits 0; anything else runs the
		// server on this thread.
		if ((args.length > 0) && (args[0].equalsIgnoreCase("-version") || args[0].equalsIgnoreCase("-v"))) {
			System.out.println(m.getReleaseName());
			System.exit(0);
		} else {
			new Server();
		}
	}

}
