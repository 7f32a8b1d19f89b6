package atl.server.service.user;

import atl.db.ie;

/**
 * User preferences entry of the user repository; the server checks the repository permissions
 * with it.
 */
public class UserPref extends ie {

	public UserPref() {
		super();
	}

}
