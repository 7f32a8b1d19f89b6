/*
 * Holds shared constants that implementing classes inherit: command names plus the argument names
 * that CommandContext replaces when they follow "%" in a command line, each value in double
 * quotes.
 */
package atl.command;

import atl.util.zc;

/**
 * Constants used in the Command Service
 */

public interface CommandConstants {
   
   public static final int VALUE_MINUS_2 = -2;
   public static final int VALUE_MINUS_1 = -1;
   public static final int VALUE_0       = 0;
   public static final int VALUE_1       = 1;
   public static final int VALUE_2       = 2;
   public static final int VALUE_3       = 3;
   public static final int VALUE_4       = 4;
   public static final int VALUE_5       = 5;

   // Commands
   public static final String SERVICE_PREFIX = zc.getServicePrefix();
   public static final String COMMAND_SERVICE = "command.CommandService";
   public static final String REFRESH = "refresh";
   public static final String START_MONITOR = "startMonitor";
   public static final String STOP_MONITOR = "stopMonitor";
   
   // Argument Text Replacement
   public static final String CONTACT_EMAIL = "CONTACT_EMAIL";
   public static final String CONTACT_FAX = "CONTACT_FAX";
   public static final String CONTACT_NAME = "CONTACT_NAME";
   public static final String CONTACT_PAGE = "CONTACT_PAGE";
   public static final String CONTACT_PHONE = "CONTACT_PHONE";
   /**
    * An argument name runs up to the next space, so "%DEVICE_NAME," looks up "DEVICE_NAME," and
    * stays unreplaced; DEVICE_NAME itself is filled only for a non-empty device name.
    */
   public static final String DEVICE_NAME = "DEVICE_NAME";
   
   // Events
   public static final String EVENT_DESCRIPTION = "EVENT_DESCRIPTION";
   /**
    * Event values are filled only when an event is set; EVENT_TIMESTAMP keeps the date only,
    * formatted with DateFormat.getDateInstance.
    */
   public static final String EVENT_ORIGINATOR = "EVENT_ORIGINATOR";
   public static final String EVENT_RECOVERY_MESSAGE = "EVENT_RECOVERY_MESSAGE";
   public static final String EVENT_SEVERITY = "EVENT_SEVERITY";
   public static final String EVENT_TIMESTAMP = "EVENT_TIMESTAMP";
   public static final String EVENT_TITLE = "EVENT_TITLE";
   public static final String EVENT_TYPESPECIFICDATA = "EVENT_TYPESPECIFICDATA";
   
   // Host Arguments
   public static final String HOST_NAME = "HOST_NAME";
   
   // Library Arguments
   public static final String LIBRARY_NAME = "LIBRARY_NAME";
   public static final String LIBRARY_LOCATION = "LIBRARY_LOCATION";
   /**
    * Resolves to the available text for availability 0 and the unavailable text for 1.
    */
   public static final String LIBRARY_AVAILABILITY = "LIBRARY_AVAILABILITY";
   
   // Parameter Name and Value
   public static final String PARAMETER_NAME = "PARAMETER_NAME";
   /**
    * Filled, with THRESHOLD_VALUE, only when the parameter name is non-empty.
    */
   public static final String PARAMETER_VALUE = "PARAMETER_VALUE";
   
   // Threshold Value
   public static final String THRESHOLD_VALUE = "THRESHOLD_VALUE";
}
