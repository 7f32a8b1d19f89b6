package atl.resources.event;

import java.util.ListResourceBundle;

/**
 * Event texts. The severity texts must equal the SEVERITY values of the sense data bundles.
 */
public class EventBundle extends ListResourceBundle implements EventKeys {

	static final Object[][] contents = {
			{"S_EVENT_ORIGINATOR_SYSTEM", "System"},
			{"S_SEVERITY_FAILURE", "Failure"},
			{"S_SEVERITY_WARNING", "Warning"}
	};

	public Object[][] getContents() {
		return EventBundle.contents;
	}
}
