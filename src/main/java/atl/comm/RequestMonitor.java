/*
 * Serves one client connection on its own thread. The constructor sets a read timeout, opens the
 * streams, registers the monitor with the server under its numeric id and starts the thread; if
 * the streams cannot be opened it closes the socket and returns without registering or starting.
 * The run loop reads one request line at a time, parses it into public fields, and either handles
 * a server shutdown itself or hands the request to a service instance cached per class name. When
 * the loop ends without markClosing having been called, the monitor deregisters and closes its
 * services and socket.
 */
package atl.comm;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.comm.CommMessageKeys;
import atl.server.Server;
import atl.server.service.BaseService;
import atl.util.Bug;
import atl.util.FieldRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;

public class RequestMonitor extends Thread 
implements BundleNames, CommMessageKeys
 {

	/** Socket where we are connected */
	Socket socket;

	Hashtable services;

	boolean closing = false;

	/** Input stream for request dispatching */
	DataInputStream input;

	/** Output stream for request dispatching */
	DataOutputStream output;

	BaseService service;

	String serviceName;

	String serviceClass;

	public String objectId;

	public String methodName;

	public String userName;
	
	public String requestId;

	String monitorId;

	public Object moreData;

	public long id;

	public String moreDataFlag;

	/** Timeout on socket while waiting for a request **/
	  private static final int SOCKET_TIMEOUT_MS = 300000; //5 minutes

	public RequestMonitor(Socket socket, long id) {
		Bug.commTrace("New RequestMonitor: local port = "
				+ socket.getLocalPort());
		this.socket = socket;
		this.id = id;

		try {
			// A read blocked longer than five minutes raises an InterruptedIOException, which
			// run() catches before it keeps waiting, so the timeout alone does not end the
			// connection.
			this.socket.setSoTimeout(SOCKET_TIMEOUT_MS);
		} catch (SocketException se) {
			Bug.commTrace("Unable to set socket timeout");
		}
		services = new Hashtable();
		try {
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
		} catch (IOException ioe) {
			try {
				socket.close();
			}
			catch (IOException e) {
				Bug.commTrace("Exception while closing socket: " + e);
			}
			Bug.commTrace("Exception while getting socket streams: " + ioe);
			return;
		}
		Server.addRequestMonitor(Long.toString(id), this);
		start();
	}

	public void run() {

		Bug.commTrace("Starting RequestMonitor thread: " + this);
		try {
			Thread.sleep(10);
		} catch (InterruptedException ie) {
			Bug.commTrace("Sleep interrupted: " + ie);
		}
		while (true) {
			try {
				String requestString;
				Bug.commTrace("Before readUTF requestString");
				requestString = input.readUTF();

				if (requestString == null) 
					break;

				Bug.commTrace("After readUTF requestString: " + requestString);

				FieldRecord dataMessage = new RequestMessage();
				dataMessage.parseFields(requestString, RequestMessage.LINE_SEPARATOR);

				// Get data useful for the server dispatching
				monitorId = dataMessage.getValue("DATA_MONITOR_ID");
				requestId = dataMessage.getValue("REQUEST_ID");
				serviceName = dataMessage
						.getValue("SERVICE_NAME");
				// Class names come from a fixed package prefix, so a SERVICE_NAME of X loads
				// atl.server.service.X.
				serviceClass = new String("atl.server.service." + serviceName);
				methodName = dataMessage
						.getValue("SERVICE_METHOD");
				userName = dataMessage.getValue("USER_NAME");
				objectId = dataMessage.getValue("OBJECT_ID");
				moreDataFlag = dataMessage.getValue("MORE_DATA");

				Bug.commTrace("RECEIVED MONITORID: " + monitorId);
				Bug.commTrace("RECEIVED REQUESTID: " + requestId);
				Bug.commTrace("RECEIVED SEVICENAME: " + serviceName);
				Bug.commTrace("RECEIVED METHODNAME: " + methodName);
				Bug.commTrace("RECEIVED USERNAME: " + userName);
				Bug.commTrace("RECEIVED OBJECTID: " + objectId);
				Bug.commTrace("RECEIVED MORE_DATA: " + moreDataFlag);

				// A Server request other than SERVER_SHUTDOWN falls through without any reply.
				if (serviceName.equals("Server")) {
					if (methodName.equals("SERVER_SHUTDOWN")) {
						Bug.commTrace("Recevied SERVER_SHUTDOWN");
						Server.startShutdown();
						// The reply is an empty CommandResult framed with the request id; the loop
						// then exits, which leads to deregistration and close below unless
						// markClosing was called.
						new FrameCodec().writeFrame(
								Integer.parseInt(requestId),
								new CommandResult(), output);
						break;
					}
				} else {
					// Check if one of the stream params is an object
					if (moreDataFlag.equals("YES")) {
						// When MORE_DATA is YES the next frame holds the payload, and the id
						// carried in that frame replaces the one from the request line.
						FrameCodec factory = new FrameCodec();
						Bug.commTrace("Waiting for  next message");
						moreData = factory.readFrame(input);
						requestId = Integer.toString(factory
								.getRequestId());
					} else {
						moreData = null;
					}

					// processRequest receives this monitor, whose public fields now hold the
					// current request's values.
					service = getService(serviceClass);
					service.processRequest(this);
				}

			} // try
			catch (InterruptedIOException ie) {
				// timeout: keep waiting for requests
				Bug .commTrace( "InterruptedIOException in RequestMonitor.run(): " + ie );
			}
			catch (Exception e) {
				// Any other failure, including a service that cannot be created, ends the loop.
				Bug.commTrace("Exception in RequestMonitor.run(), breaking connection: " + e);
				break;
			}

		}
		// Once markClosing() has been called, the thread skips deregistration and close here.
		if (!closing) {
			  // reached when the connection broke or the request loop ended
			  Bug.commTrace("Client broke connection, cleaning up requestMonitor");
			  Server.removeRequestMonitor(Long.toString(id));
			  close();
		}

		Bug.commTrace("Leaving RequestMonitor thread: " + this);

	}

	/**
	 * Looks up the service by full class name and, on a miss, creates it by reflection with a
	 * no-argument constructor, initialises it with this request's monitor id and the shared output
	 * stream, then caches it for later requests on this connection.
	 */
	public BaseService getService(String service) throws Exception {
		Bug.commTrace("RequestMonitor entering getService for serviceName: " + service);
		BaseService ds = (BaseService) services.get(service);

		if (ds == null) {
			Bug.commTrace("Did not find service for: " + service);
			try {
				ds = (BaseService) Class.forName(service).newInstance();
				ds.init(monitorId, output);
			} catch (Exception e) {
				Bug.message(ATLResources.getMessage("atl.resources.comm.CommMessageBundle",
						"M_ERROR_NO_CR8_SVC", new Object[] {service}));
				// The specific cause is reported only through the logged message; callers see a
				// bare Exception.
				throw new Exception();
			}
			services.put(service, ds);

		}
		
		Bug.commTrace("Leaving getServiceid: " + monitorId);
		return ds;
	}

	/**
	 * Services are destroyed before the streams close.
	 */
	public void close() {
		Bug.commTrace("Entering RequestMonitor close");
		closeServices();
		closeSockets();
		Bug.commTrace("Leaving RequestMonitor close");
	}

	private void closeServices() {
		Bug.commTrace("Entering RequestMonitor.closeServices");
		Enumeration elems = services.elements();
		BaseService service;
		// Close each service
		while (elems.hasMoreElements()) {
			service = (BaseService) elems.nextElement();
			service.destroy();
		}
		services.clear();
		Bug.commTrace("Leaving RequestMonitor.closeServices");
	}

	private synchronized void closeSockets() {
		Bug.commTrace("Entering RequestMonitor.closeSockets");
		try {
			if (output != null) {
				// Flushing first pushes out any buffered reply before the stream is closed.
				output.flush();
				output.close();
				output = null;
			} //output
			if (input != null) {
				input.close();
				input = null;
			} //input
			if (socket != null) {
				socket.close();
				socket = null;
			}
		} catch (IOException ioe) {
			Bug.commTrace("Exception while closing socket: " + ioe);
		} catch (Exception e) {
			Bug.commTrace("Exception while closing RequestMonitor: " + e);
			Bug.message(ATLResources.getString("atl.resources.comm.CommMessageBundle",
					"S_EXC_CLOSE_REQMON"));
		}
		Bug.commTrace("Leaving RequestMonitor.closeSockets");
	}

	public synchronized void markClosing() {
		closing = true;
	}

}
