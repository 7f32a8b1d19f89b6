/*
 * Carries the outcome of a request between server and client: a status, an error message and
 * detail, the request and response types, an optional result object and the key of a deleted
 * object. Both constructors start from the same blank values, with -1 marking an unset response
 * type and result type, and empty strings for text. The setters are paired so that setError moves
 * the status to STATUS_ERROR and setObjectResult or clearObjectResult keep resultType in step with
 * the object; read and write stream a fixed subset of the fields in one fixed order.
 */
package atl.comm;

import atl.util.Bug;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CommandResult implements Streamable
 {

	/** Result status of the request: OK */
	final public static int STATUS_OK = 0;

	final public static int STATUS_ALT = 1;

	/** Result status of the request: error */
	final public static int STATUS_ERROR = 2;

	/** Result type when there is no result */
	final public static int RESULT_NONE = 0;

	/** Result type when there is an object result */
	final public static int RESULT_OBJECT = 1;

	/** Result response communication error */
	final public static int RESPONSE_CONNECTION_LOST = -2;

	final public static int RESPONSE_ZERO = 0;

	final public static int RESPONSE_ONE = 1;

	/** Error message, only used when status is ERROR */
	private String errorMessage = "";

	/** Error details */
	private String detail = "";

	/** Request type */
	private String requestType = "";

	/** Response type */
	private int responseType = -1;

	/** Result status */
	private int status = -1;

	/** Result object type */
	private int resultType = -1;

	/** Object instance, valid only when type is RESULT_OBJECT */
	private Object object;

	/** Key of the deleted object **/
	private String deletedObjectKey = "";

	/**
	 * Sets only the status; every other field gets the same blank value the no-argument
	 * constructor uses.
	 */
	public CommandResult(int _status) {
		status = _status;
		errorMessage = "";
		detail = "";
		requestType = "";
		responseType = -1;
		resultType = -1;
		object = null;
		deletedObjectKey = "";
	}

	public CommandResult() {
		responseType = -1;
		status = -1;
		errorMessage = "";
		detail = "";
		requestType = "";
		resultType = -1;
		object = null;
		deletedObjectKey = "";
	}

	public int getResponseType() {

		return responseType;

	}

	public void setResponseType(int type) {

		responseType = type;

	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String _errorMessage) {
		errorMessage = _errorMessage;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String _detail) {
		detail = _detail;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String _requestType) {
		requestType = _requestType;
	}

	/**
	 * True only for STATUS_OK, so an unset status of -1 or STATUS_ALT both count as not ok.
	 */
	public boolean isOk() {

		if (this.status == STATUS_OK) {

			return true;

		} else {

			return false;

		}
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int _status) {
		status = _status;
	}

	public void setOk() {
		status = STATUS_OK;
	}

	/**
	 * Sets the status as well as the text, so a later isOk() returns false.
	 */
	public void setError(String _errorMessage) {
		status = STATUS_ERROR;
		errorMessage = _errorMessage;
	}

	public void setObjectResult(Object _object) {
		resultType = RESULT_OBJECT;
		object = _object;
	}

	/**
	 * Sets resultType to RESULT_NONE rather than back to -1, so hasObjectResult() is false
	 * afterwards.
	 */
	public void clearObjectResult() {
		resultType = RESULT_NONE;
		object = null;
	}

	public boolean hasObjectResult() {
		if (resultType == RESULT_OBJECT) {
			return true;
		} else {
			return false;
		}
	}

	public Object getObject() {
		return object;
	}

	/**
	 * Unlike setObjectResult, leaves resultType alone, so hasObjectResult() can still report false
	 * for a non-null object.
	 */
	public void setObject(Object _object) {
		object = _object;
	}

	public String getDeletedObjectKey() {
		return new String(deletedObjectKey);
	}

	public void setDeletedObjectKey(String newVal) {
		deletedObjectKey = newVal;
	}

	
	/**
	 * Reads six fields in exactly the order write() emits them; detail and the object are not on
	 * the stream and keep whatever values they already had.
	 */
	public void read(DataInputStream input, int systemVersion) throws IOException {
		Bug.commTrace("In CommandResult readObject");
		errorMessage = input.readUTF();
		requestType = input.readUTF();
		responseType = input.readInt();
		status = input.readInt();
		resultType = input.readInt();
		deletedObjectKey = input.readUTF();
	}

	/**
	 * Any change to this field order must be mirrored in read(), since the stream carries no field
	 * names, only values in sequence.
	 */
	public void write(DataOutputStream output,
			int thisClassVersion) throws IOException {
		Bug.commTrace("In CommandResult writeObject");
		output.writeUTF(errorMessage);
		output.writeUTF(requestType);
		output.writeInt(responseType);
		output.writeInt(status);
		output.writeInt(resultType);
		output.writeUTF(deletedObjectKey);
	}

	/**
	 * Returns the result as plain text
	 * 
	 * @return String
	 **/
	public String toString() {

		String out = new String();

		out += "\n" + "Error Msg = " + errorMessage + "\n";
		out += "Request Type = " + requestType + "\n";
		out += "ResponseType = " + responseType + "\n";
		out += "Status = " + status + "\n";
		out += "Result Type = " + resultType + "\n";
		out += "DeletedObjectKey = " + deletedObjectKey + "\n";

		return out;
	}

	public static void main(String argv[]) {
	}

}
