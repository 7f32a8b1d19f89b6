package atl.comm;

public interface RequestCallback {
	
	/** Callback notified by the client dispatch with the result of a request */
	
	public void notifyRequestor(ClientDispatch cd,Object result);
	public void setRequestId(String requestId);
	
}
