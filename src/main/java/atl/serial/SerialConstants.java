/*
 * Names shared by the serial code: the command keys, the key for download files and the firmware
 * file extension, which SerialInterfaceDecoder uses unqualified by implementing this interface.
 */
package atl.serial;

public interface SerialConstants
{

  final static String SERVICE_CLASS_NAME="serial.SerialService";

  // Command names
  final static String LIBRARY_ONLINE_COMMAND=          "COMMAND_LIBRARY_ONLINE";
  /**
   * setDefaults maps each of these seven command keys to NOT_SUPPORTED until the definition file
   * overrides it.
   */
  final static String LIBRARY_OFFLINE_COMMAND=         "COMMAND_LIBRARY_OFFLINE";
  final static String LIBRARY_STATUS_COMMAND=          "COMMAND_LIBRARY_STATUS";
  final static String ACTUATOR_SELFTEST_COMMAND=       "COMMAND_ACTUATOR_SELFTEST";
  final static String FIRMWARE_DOWNLOAD_COMMAND=       "COMMAND_FIRMWARE_DOWNLOAD";
  final static String LIBRARY_INQUIRY_COMMAND=         "COMMAND_LIBRARY_INQUIRY";
  final static String SERIAL_ABORT_COMMAND=            "COMMAND_SERIAL_ABORT";
  final static String DOWNLOAD_FILES_KEY=              "SERIAL_DOWNLOAD_FILES";
  final static String HEX_FILE_EXTENSION=              ".hex";
}
