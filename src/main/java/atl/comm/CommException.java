/*
 * Checked exception whose text shows only its construction message.
 */
package atl.comm;

public class CommException extends Exception {

	private String detail;

	CommException(String s) {
		this.detail = s;
	}

	public String toString() {
		return "CommException[" + detail + "]";
	}

}
