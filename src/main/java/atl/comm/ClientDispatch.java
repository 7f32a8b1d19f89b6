package atl.comm;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.comm.CommMessageKeys;
import atl.util.Bug;
import atl.util.FieldRecord;
import atl.util.m;
import atl.util.zc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class ClientDispatch  implements BundleNames, CommMessageKeys  {
		
	/** Closed state */
	final public static int STATE_CLOSED= 0;
	
	/** Open state */ 
	final public static int STATE_OPEN= 1;
	
	/** Map of the RequestCallback associated with the requests */
	Hashtable requestors;
	
	/** Cached monitor requests, resent when the connection is initialised */
	Hashtable monitorRequests;
	
	/** Monitor id, generated at random */
	String monitorId;
	
	/** Counter used to identify and associate a request with its response */
	int requestCounter;
	
	/** Remote host */
	String host;
	
	/** Remote user name, used only during client registration */
	String userName;
	
	/** Unused */
	int reserved;
	
	/** Remote port */
	int port;
	
	/** Socket where we are connected */
	Socket socket;
	
	DispatchListener listener;
	
	/** Input stream for request dispatching */
	DataInputStream input;
	
	/** Output stream for request dispatching */
	DataOutputStream output;
	
	int state= STATE_CLOSED;
 
	/** Timeout on socket while waiting for a request **/
	 private static final int SOCKET_TIMEOUT_MS = 300000; //5 minutes

	/** Constructs a new client dispatch; the connection is made by init() */
	public ClientDispatch(String host,String userName, String password, String port) {
		Bug.commTrace("New ClientDispatch");
		this.host= host;
		this.userName=userName;
	
		try {
			this.port=Integer.parseInt(port); 
		}
		catch (NumberFormatException e) {
			Bug.commTrace("In ClientDispatch constructor, exception: "+e);
			this.port=zc.getPort();
		}
		Random  random= new Random();
		random.setSeed(System.currentTimeMillis());
		monitorId=Integer.toString(random.nextInt());
		requestors= new Hashtable();
		monitorRequests = new Hashtable();
		requestCounter=1;
		state= STATE_CLOSED;
	
	}
	
	public void init() {
		Bug.commTrace( "Entering ClientDispatch init" );
		// If already open close the previous connections
		if (state == STATE_OPEN) {
			close();
		}
		// Create a new connection with the server
		try { 
			socket= new Socket(host, port);
			
			input= new DataInputStream(socket.getInputStream());
			
			output= new DataOutputStream(socket.getOutputStream());
			
			Bug.commTrace("ClientDispatch local request port: "+socket.getLocalPort());
			Bug.commTrace("ClientDispatch remote request port: "+socket.getPort());
		}
		catch (Exception e) {
			Bug.commTrace("Cannot create request channel: "+e);
			Bug.commTrace("host = " + host+"  port = "+port);
			return; 
		}
		listener = new DispatchListener( this );
		listener.start();
		state= STATE_OPEN;
		
		//loop through any monitors and send them on to clear channel 
		try {
			Enumeration e = this.monitorRequests.elements();
			while( e.hasMoreElements() ){
				String requestString = (String)e.nextElement();
				Bug.commTrace("Sending outstanding monitor requests:"+requestString );
				output.writeUTF( requestString );
				output.flush();
			}
		}
		catch (IOException ioe) {
			Bug.commTrace("Cannot send outstanding monitor requests: "+ioe);
		}
		
		Bug.commTrace( "Leaving ClientDispatch init" );
	}
	
	
	public String getHost() {
		return new String(host);
	}

	public synchronized void clientCallback(String requestId, Object result) {
		Bug.commTrace("Entering ClientDispatch clientCallback");
		
		try {
			RequestCallback gcr= (RequestCallback) requestors.get(requestId);
			
			if (gcr == null) {
				Bug.commTrace("GOT MESSAGE WITH NO GCR");
			} //GCR == null
			else {
				Bug.commTrace("Notifying requestor");
				gcr.notifyRequestor(this, result);
				Bug.commTrace("Back from notifying requestor");
			} //GCR
		} //try
		catch (Exception e) {
			Bug.commTrace("Can not dispatch message: "+requestId+e);
		} //catch
		Bug.commTrace("Leaving ClientDispatch clientCallback");
	}
	
	
	public synchronized void notifyConnectionLost() {
		Bug.commTrace("Entering ClientDispatch notifyConnectionLost");
		
		//retrieve the keys
		if(requestors.size() == 0){
			//there are no keys to respond to
			//so there's no one to tell
			return;
		}
		
		//retrieve ONE key to get the call back object
		Enumeration keys = requestors.keys();
		
		//get key
		if(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			
			//get callback object
			RequestCallback gcr= (RequestCallback) requestors.get(key);
			
			CommandResult cr = new CommandResult();
			cr.setResponseType(CommandResult.RESPONSE_CONNECTION_LOST);
			String errMsg = ATLResources.getMessage("atl.resources.comm.CommMessageBundle" , "M_ERROR_CONN_LOST", new Object[] { m.getProductName() });
			cr.setError( errMsg );
			
			//callback if we don't have the object
			//the calling thread should handle this appropriately
			if(gcr != null ){
				gcr.notifyRequestor(this, cr);
			}
		}
	}	

	
	public synchronized void executeRequestAsync(
			String serviceName,
			String method,
			String objectId,
			Object moreData,
			RequestCallback gcr) throws Exception {
		Bug.commTrace("Entering ClientDispacth executeRequestAsync");
		String key;

		//Associate the response with its previous request
		requestCounter++;
		key= Integer.toString(requestCounter);

		try {
			FieldRecord message= new RequestMessage();
			message.setValue("DATA_MONITOR_ID", monitorId);
			message.setValue("REQUEST_ID", key);
			message.setValue("SERVICE_NAME", serviceName); 
			message.setValue("SERVICE_METHOD", method);
			message.setValue("USER_NAME", userName);
			
			if (objectId == null) {
				objectId= new String("null");
			}
			message.setValue("OBJECT_ID", objectId); 
			
			if (moreData != null)
				message.setValue("MORE_DATA", RequestMessage.YES);
			
			String requestString= message.joinFields(RequestMessage.FIELD_SEPARATOR);
			
			gcr.setRequestId(key);
			requestors.put(key, gcr);
			
			if (state != STATE_OPEN) 
				init();
			
			if( method.equals( "startMonitor" )){
				Bug.commTrace( "Caching a monitor" );
				monitorRequests.put( key, requestString );
			 }
			
			Bug.commTrace("Sending request: "+requestString);
			output.writeUTF(requestString);
			output.flush();
			
			//Send the extra data if needed...
			if(moreData != null) {
				FrameCodec factory = new FrameCodec();
				factory.writeFrame(requestCounter, moreData, output);
			}
		} 
		catch (Exception e) {
			Bug.commTrace("Can not send request: "+e); 
			removeRequest(key); 
			throw new Exception();
		} 
		Bug.commTrace("Leaving ClientDispacth executeRequestAsync");
	}
	
	
	public synchronized void removeRequest(Object key) {
	   	 
		requestors.remove(key);
	}
	
	
	public Object executeRequest(String serviceName, String method, String objectId, Object moreData) throws Exception {
		Bug.commTrace("Entering ClientDispatch executeRequest");
		BlockingClientRequest bgcr= new BlockingClientRequest();
		executeRequestAsync(serviceName, method, objectId, moreData, bgcr);
		Bug.commTrace("Leaving ClientDispatch executeRequest");
		return bgcr.waitResults();
	}
	
	
	public synchronized void close() {
		Bug.commTrace("Entering ClientDispath close");
		
		if (state == STATE_OPEN) {
			try {
				if (input != null) {
					input.close();
					input= null;
				}
				
				if (output != null) {
					output.flush();
					output.close();
					output= null;
				} 
				
				socket.close();
				socket= null;
			} catch (Exception e) {
				Bug.commTrace("ClientDispatch got exception closing down sockets: "+e);
			}
			
		}
		
		state= STATE_CLOSED;
		Bug.commTrace("Leaving ClientDispath close");
	}
	
} //END ClientDispatch
