/*
 * Supplies the English texts of server start, shutdown and services for ResourceBundle lookup;
 * each M_ text takes a {0} value and each S_ text is fixed.
 */
package atl.resources.server;

import java.util.ListResourceBundle;

/**
 * Texts of the server start, shutdown and services.
 */
public class ServerMessageBundle extends ListResourceBundle implements ServerMessageKeys {

	/**
	 * S_ERROR_LICNS1 to S_ERROR_LICNS9 and S_ERROR_PERM1 to S_ERROR_PERM2 are single lines of
	 * longer notices. LICNS2 and LICNS3 are one sentence split in two, as are LICNS5/6 and
	 * LICNS8/9, so a line read alone is cut off. LICNS4 and LICNS7 are two variants of the install
	 * sentence, and LICNS6 and LICNS9 have the same text.
	 */
	static final Object[][] contents = {
			{"M_ERROR_GET_LICNS", "Cannot get a licence for the server: {0}"},
			{"S_ERROR_LICNS1", "The server runs only with a licence from the licence server."},
			{"S_ERROR_LICNS2", "Check that the licence server is running and that LM_LICENSE_FILE"},
			{"S_ERROR_LICNS3", "names the licence file or the licence server as port@host."},
			{"S_ERROR_LICNS4", "Install the WebAdmin licence and start the server again."},
			{"S_ERROR_LICNS5", "For help with the licence, see the WebAdmin documentation"},
			{"S_ERROR_LICNS6", "or contact your service provider."},
			{"S_ERROR_LICNS7", "Install the licence of this product and start the server again."},
			{"S_ERROR_LICNS8", "For help with the licence, see the product documentation"},
			{"S_ERROR_LICNS9", "or contact your service provider."},
			{"S_ERROR_PERM1", "The server cannot read and write its repository files."},
			{"S_ERROR_PERM2", "Check the repository paths in the settings and the rights of the server user."},
			{"S_EXC_SRVR_SOCK", "Cannot open the server socket; the port may be in use."},
			{"S_UNKNOWN_STATE", "Unknown state"},
			{"M_EXIT_SERVER", "The {0} server is exiting."},
			{"M_REQMON_NOT_FND", "Request monitor {0} not found."},
			{"S_NO_HOST_NAME", "Cannot get the name of the local host."},
			{"S_NO_SRVR_RUN", "The server is not running."},
			{"S_SLEEP_INTRPT", "Interrupted while waiting for the server to stop."}
	};

	public Object[][] getContents() {
		return ServerMessageBundle.contents;
	}
}
