/*
 * Supplies the English texts of the e-mail and user-command actions as key/value pairs for
 * ResourceBundle lookup; each M_ text holds {0}-style placeholders to fill in, and each S_ text is
 * fixed.
 */
package atl.resources.action;

import java.util.ListResourceBundle;

/**
 * Texts of the e-mail and user-command actions.
 */
public class ActionMessageBundle extends ListResourceBundle implements ActionMessageKeys {

	/**
	 * The M_MSG_ labels are padded to 13 characters and end in a newline, so the lines stack into
	 * an aligned e-mail body, e.g. "Host:        " followed by the value.
	 */
	static final Object[][] contents = {
			{"M_MAIL_HDR_ENTRYM_ERROR", "Library {0}: {1}"},
			{"S_UNKNOWN_HOST", "unknown host"},
			{"M_MSG_LIB", "Library:     {0}\n"},
			{"M_MSG_HOST", "Host:        {0}\n"},
			{"M_MSG_LOC", "Location:    {0}\n"},
			{"M_MSG_TIME", "Date:        {0}\n"},
			{"M_MSG_COND", "Condition:   {0}\n"},
			{"M_MSG_DESCR", "Description: {0}\n"},
			{"M_MSG_TYPE_DATA", "Event data:  {0}\n"},
			{"M_MSG_RECOVMSG", "Recovery:    {0}\n"},
			{"M_MSG_CHK_PRODNAME", "See the {0} event log for details.\n"},
			{"S_EMAIL_SENT", "E-mail sent"},
			{"S_EMAIL_FAIL_CONTACT", "E-mail not sent: the contact of the library cannot be found"},
			{"S_EMAIL_FAIL_NOCONTACT", "E-mail not sent: the library has no contact"},
			{"S_EMAIL_FAIL_LIB", "E-mail not sent: the library cannot be found"},
			{"S_SUCCESS", "Success"},
			{"M_USR_CMD_INVOK", "User command {0} started"},
			{"M_USR_CMD_FAIL", "User command {0} could not be started"},
			{"M_USR_CMD_LINE", "command line: {0}"}
	};

	public Object[][] getContents() {
		return ActionMessageBundle.contents;
	}
}
