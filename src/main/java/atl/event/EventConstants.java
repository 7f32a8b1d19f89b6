package atl.event;

/**
 * A value of -1 marks an unset id, severity, time or type.
 */
public interface EventConstants {

    // Numeric Constants
    public static final int ID_UNSET 		= -1;
    /**
     * Must stay the text form of ID_UNSET.
     */
    public static final String ID_UNSET_TEXT = "-1";
    public static final int SEVERITY_UNSET 	= -1;
    public static final int ZERO 		= 0;
    public static final int ONE 		= 1;
    public static final int TWO 		= 2;
    public static final long TIME_UNSET 	= -1;
    public static final int TYPE_UNSET      = -1;

    // Event Types
    public static final int ZERO_ALT	= 0;
    public static final int ONE_ALT   	= 1;
    public static final int TWO_ALT   	= 2;
    /**
     * TYPE_DELETE marks an event for deletion by EventProcessor. Any other type is saved.
     */
    public static final int TYPE_DELETE   	= 3;
    public static final int FOUR   	= 4;

    // The event service name
    public static final String EVENT_SERVICE_NAME = "event.EventService";

    // Action strings used to control events.
    public static final String DELETE_ACTION = "delete";
    public static final String START_MONITOR_ACTION = "startMonitor";
    public static final String STOP_MONITOR_ACTION  = "stopMonitor";

}
