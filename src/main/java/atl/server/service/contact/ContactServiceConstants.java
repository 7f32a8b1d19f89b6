package atl.server.service.contact;

import atl.util.zc;

/**
 * Request names are compared case-sensitively with the request's method string.
 */
public interface ContactServiceConstants {

    /**
     * Key of the shared ObservableContact, used both by GenericData.getInstance and by the observer.
     */
    public static final String KEY = zc.getObservableContactKey();

    public static final String SERVICE_NAME = "contact.ContactService";

    // Request types
    public static final String UPDATE = "update";
    public static final String CREATE = "create";
    public static final String DELETE = "delete";
    public static final String START_MONITOR = "startMonitor";
    public static final String STOP_MONITOR = "stopMonitor";

}
