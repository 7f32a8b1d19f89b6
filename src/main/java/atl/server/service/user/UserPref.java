package atl.server.service.user;

import atl.db.StoredObject;

/**
 * User preferences entry of the user repository; the server checks the repository permissions
 * with it.
 */
public class UserPref extends StoredObject {

	public UserPref() {
		super();
	}

}
