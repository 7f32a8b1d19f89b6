package atl.comm;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.comm.CommMessageKeys;
import atl.util.Bug;

/** Class used to wait for the request result, only used by the ClientDispatch */
class BlockingClientRequest implements RequestCallback, BundleNames,
		CommMessageKeys  {
	Object result;

	String requestId;

	public BlockingClientRequest() {

	}

	public Object waitResults() {

		int timeoutCounter = 0;

		Bug.commTrace("In waitResults");
		try {
			synchronized (this) {
				while (result == null) {

					Bug.commTrace("Entering wait");
					wait(10000);

					//allow 1.30 minutes to wait for the reply
					//after that an error result is returned
					if (timeoutCounter > 8) {
						//wait duration has been breached return synchronous
						//timed out error
						//set object result null

						CommandResult clienterror = new CommandResult(CommandResult.STATUS_ERROR);

						clienterror.setError(ATLResources.getString(
								"atl.resources.comm.CommMessageBundle", "S_ERROR_REQ_TMOUT"));
						clienterror.clearObjectResult();
						return clienterror;
					}
					timeoutCounter++;
				}
			}
		} catch (InterruptedException e) {
			Bug.commTrace("waitResults" + e);

		}
		return result;
	}

	public void notifyRequestor(ClientDispatch cd, Object result) {
		synchronized (this) {
			Bug.commTrace("In BlockingClientRequest.notifyRequestor");
			this.result = result;
			notify();
			cd.removeRequest(requestId);
		}
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
