/*
 * Supplies the English texts of the medium changer and its events for ResourceBundle lookup; each
 * M_ text has placeholders and each S_ text is fixed. The constants in ScsiMessageKeys equal their
 * key names, so they select S_DVC_AVAIL_STRINGS_SUCCESS and S_DVC_UNAVAIL_STRING here.
 */
package atl.resources.scsi;

import java.util.ListResourceBundle;

/**
 * Texts of the medium changer and its events. S_DVC_AVAIL_STRINGS_SUCCESS must equal the AVAILABILITY value of sense data that leaves the device available.
 */
public class ScsiMessageBundle extends ListResourceBundle implements ScsiMessageKeys {

	/**
	 * M_PARAM_X_THRSHLD takes three values: {0} the parameter, {1} the threshold and {2} shown in
	 * parentheses. Changing the "Available" text also changes the value that the class comment
	 * requires to match the sense data.
	 */
	static final Object[][] contents = {
			{"S_NOT_SUP", "Not supported"},
			{"M_FAIL_BLD_ACTN_CMD", "Building the threshold command failed: {0}"},
			{"S_BLD_ACTN_CMD_NOT_FINISH", "Building the threshold command did not finish."},
			{"S_DVC_IS_AVAIL", "Device is available"},
			{"S_DVC_AVAIL_ACTN_INIT", "Device available action started"},
			{"S_SYSTEM_ERROR", "System error"},
			{"S_NO_COMM_DVC", "Cannot communicate with the device."},
			{"S_CHK_PWR_CONN_APP", "Check the power and the cabling of the device and the application using it."},
			{"M_PARAM_X_THRSHLD", "Parameter {0} crossed its threshold {1} ({2})."},
			{"S_THRSHLD_DISABLED_MANUAL", "The actions of this threshold are now off; turn them on again by hand."},
			{"S_DVC_THRSHLD_X_ACTN_INIT", "Device threshold crossed action started"},
			{"S_DVC_UNAVAIL_ACTN_INIT", "Device unavailable action started"},
			{"M_PROD_VAR_NOT_SUP", "Product {0} is not supported."},
			{"M_FAIL_DTRMN_CMD", "Determining the device type failed: {0}"},
			{"S_DTRMN_CMD_NOT_FINISH", "Determining the device type did not finish."},
			{"S_SUCCESS", "Success"},
			{"S_CMD_SUCCESS", "Command completed successfully."},
			{"M_CMD_NOT_FINISH", "Command {0} did not finish."},
			{"M_DRIVE_NUM", "Drive {0}"},
			{"S_DVC_AVAIL_STRINGS_SUCCESS", "Available"},
			{"S_DVC_UNAVAIL_STRING", "Unavailable"}
	};

	public Object[][] getContents() {
		return ScsiMessageBundle.contents;
	}
}
