/*
 * Holds the English texts of the client/server connection for ResourceBundle lookup; the two M_
 * texts take one {0} value and the S_ texts are fixed.
 */
package atl.resources.comm;

import java.util.ListResourceBundle;

/**
 * Texts of the client/server connection.
 */
public class CommMessageBundle extends ListResourceBundle implements CommMessageKeys {

	static final Object[][] contents = {
			{"M_ERROR_CONN_LOST", "The connection to the {0} server was lost."},
			{"M_ERROR_NO_CR8_SVC", "Cannot create the service {0}."},
			{"S_ERROR_REQ_TMOUT", "The request timed out: no reply came from the server."},
			{"S_EXC_CLOSE_REQMON", "Error while closing a client connection."}
	};

	public Object[][] getContents() {
		return CommMessageBundle.contents;
	}
}
