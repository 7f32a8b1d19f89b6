/*
 * Supplies the English texts of the library service for ResourceBundle lookup; each M_ text takes
 * a value in {0} (M_CANT_CR8_ENTRY, M_GET_SCSI_INFO and M_DEV_NOT_SUP also take {1}), and each S_
 * text is fixed.
 */
package atl.resources.server.service.library;

import java.util.ListResourceBundle;

/**
 * Texts of the library service.
 */
public class ServiceLibraryMessageBundle extends ListResourceBundle implements ServiceLibraryMessageKeys {

	/**
	 * S_DUP_DEV_NAME and S_UNSUP_DEV end in a colon so they can head a list. S_DEV_FILE_NO_EXIST,
	 * S_DEV_FILE_IS_DIR and S_MSG_SEPARATOR start with " : " so they can follow a device name,
	 * e.g. name + " : the device file does not exist".
	 */
	static final Object[][] contents = {
			{"S_DUP_DATA_TRNSPRT", "The same data transport is named more than once."},
			{"S_DUP_DEV_NAME", "These devices already belong to another library:"},
			{"S_FAIL_MODE_SEL", "The mode select on the medium changer failed."},
			{"M_CANT_CR8_ENTRY", "Cannot create library {0}: {1}"},
			{"M_CANT_UPD_ENTRY", "Cannot update library {0}."},
			{"M_CANT_DEL_ENTRY", "Cannot delete library {0}."},
			{"S_LIB_CR8_COMPLETE", "Library created"},
			{"S_LIB_UPD_COMPLETE", "Library updated"},
			{"S_LIB_DEL_COMPLETE", "Library deleted"},
			{"M_LIB_NAME", "Library: {0}"},
			{"S_UNSUP_DEV", "These devices are not supported:"},
			{"S_DEV_FILE_NO_EXIST", " : the device file does not exist"},
			{"S_DEV_FILE_IS_DIR", " : the device name is a directory"},
			{"S_MSG_SEPARATOR", " : "},
			{"M_DEVNAME_EXISTS", "The device {0} already belongs to a library."},
			{"M_GET_SCSI_INFO", "Cannot get the SCSI information of device {0}: {1}"},
			{"M_DEVNAMEFILE_NO_EXIST", "The device file {0} does not exist."},
			{"M_DEVNAMEFILE_IS_DIR", "The device name {0} is a directory."},
			{"M_DEV_NOT_SUP", "Device {0} is not supported: {1}"},
			{"S_UNKOWN", "Unknown"}
	};

	public Object[][] getContents() {
		return ServiceLibraryMessageBundle.contents;
	}
}
