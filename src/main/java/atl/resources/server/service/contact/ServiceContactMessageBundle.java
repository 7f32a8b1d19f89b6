/*
 * Holds the English texts of the contact service for ResourceBundle lookup: the M_ texts take the
 * contact in {0}, M_CANT_CR8_ENTRY adds a second value {1}, and the S_ completion texts are fixed.
 */
package atl.resources.server.service.contact;

import java.util.ListResourceBundle;

/**
 * Texts of the contact service.
 */
public class ServiceContactMessageBundle extends ListResourceBundle implements ServiceContactMessageKeys {

	static final Object[][] contents = {
			{"M_CANT_CR8_ENTRY", "Cannot create contact {0}: {1}"},
			{"M_CANT_UPD_ENTRY", "Cannot update contact {0}."},
			{"M_CANT_DEL_ENTRY", "Cannot delete contact {0}."},
			{"M_CNTCT_NAME", "Contact: {0}"},
			{"S_CNTCT_CR8_CMPLT", "Contact created"},
			{"S_CNTCT_UPD_CMPLT", "Contact updated"},
			{"S_CNTCT_DEL_CMPLT", "Contact deleted"}
	};

	public Object[][] getContents() {
		return ServiceContactMessageBundle.contents;
	}
}
