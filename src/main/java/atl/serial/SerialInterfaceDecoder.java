package atl.serial;

import atl.util.Bug;
import atl.util.zc;
import atl.util.SimpleLock;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* This class handles parsing the serial specific commands and attributes
* into a struct like hash table so that the SerialService class can use them.
*/

public class SerialInterfaceDecoder implements SerialConstants
{
  //Generic keywords
  /** Prefix of the line that starts a library's definition entries */
  public static final String DEVICE_DEF_SERIAL_KEY = "DEVICE_DEF_SERIAL";
  
  /** Marks the end of a library's definition entries */
  public static final String END_DEFINITION_KEY   = "END_SERIAL_INTERFACE_DEFINITION";

  /** used in entry to denote value isn't avaiable or isn't defined */
  public static final String NOT_SUPPORTED_VALUE  = "NOT_SUPPORTED";
  
  /** Basic values for boolean true for entries that support booleans */
  public static final String TRUE_VALUE           = "TRUE";
  
  /** Basic value for false for entries that support booleans */
  public static final String FALSE_VALUE          = "FALSE";
  
  /** seperates key and value on an entry line */
  public static final String KEY_VALUE_SEPARATOR  = "=";
  
  /** Marks comment lines */
  public static final String COMMENT_PREFIX       = "#";

  
  //Command specific keywords
  
  /** used in command keys */
  public static final String COMMAND_PREFIX       = "COMMAND_";
  
  /** Key for the command delimiter */
  public static final String COMMAND_DELIMITER_KEY= "COMMAND_DELIMITER";
  
  
  /** Beginning entry for command list in definition file */
  public static final String COMMAND_MENU_START_KEY = "COMMAND_CLIENT_MENU_START";
  
  /** Ending entry for command list in definition file */
  public static final String COMMAND_MENU_STOP_KEY  = "COMMAND_CLIENT_MENU_STOP";
  
  //Response specific keywords
  /** used in response keys */
  public static final String RESPONSE_PREFIX             = "RESPONSE_";
  
  /** Used to mark the end of response messages */
  public static final String RESPONSE_DELIMITER_KEY      = "RESPONSE_DELIMITER";
  
  /** Used in to differentiate responses into fields */
  public static final String RESPONSE_FIELD_DELIMITER_KEY= "RESPONSE_FIELD_DELIMITER";
  
   /** Valid string in response that shows command was successful */
  public static final String RESPONSE_GOOD_KEY           = "RESPONSE_KEYWORD_GOOD";
  
  /** Valid string in response that show command wasn't successful */
  public static final String RESPONSE_ERROR_KEY          = "RESPONSE_KEYWORD_ERROR";
  
  /** Valid keyword for Online status*/
  public static final String RESPONSE_ONLINE_KEY         = "RESPONSE_KEYWORD_ONLINE";
  
  /** Valid keyword for Offiline status */
  public static final String RESPONSE_OFFLINE_KEY        = "RESPONSE_KEYWORD_OFFLINE";
  
  /** True value to determine if response should be echoed onto the console */
  public static final String RESPONSE_ECHO_KEY           = "RESPONSE_ECHO_TO_CONSOLE";

  //Parameter value specific keywords
  /** used in parameter names */
  public static final String PARAM_PREFIX                = "PARAM_";
  
  /** Key for the online timeout in ms */
  public static final String PARAM_TIMEOUT_ONLINE_KEY    = "PARAM_TIMEOUT_ONLINE";
  
  /** The default online timeout in ms */
  public static final String DEFAULT_ONLINE_TIMEOUT      = "15000";
  
  /** Key for the Offline timeout in ms */
  public static final String PARAM_TIMEOUT_OFFLINE_KEY   = "PARAM_TIMEOUT_OFFLINE";
  
  /** Default Offline timeout value in ms */
  public static final String DEFAULT_OFFLINE_TIMEOUT     = "15000";

  /** Key for the selftest timeout in ms */
  public static final String PARAM_TIMEOUT_SELFTEST_KEY  = "PARAM_TIMEOUT_SELFTEST";
  
  /** Default selftest timeout in ms */
  public static final String DEFAULT_SELFTEST_TIMEOUT    = "45000";

  /** Key for the timeout value for Firmware Download */
  public static final String PARAM_TIMEOUT_DOWNLOAD_KEY  = "PARAM_TIMEOUT_DOWNLOAD";
  
  /** Default Firmware download timeout value in ms */
  public static final String DEFAULT_DOWNLOAD_TIMEOUT    = "1200000"; //20 minutes

  /** Key for the timeout value for library status response */
  public static final String PARAM_TIMEOUT_STATUS_KEY    = "PARAM_TIMEOUT_STATUS";
  
  /** Default timeout value for library status response */
  public static final String DEFAULT_STATUS_TIMEOUT      = "10000"; 
    
  /** Key for the timeout value for library inquiry response */
  public static final String PARAM_TIMEOUT_INQUIRY_KEY   = "PARAM_TIMEOUT_INQUIRY";
  
  /** Default timeout value for library inquiry response */
  public static final String DEFAULT_INQUIRY_TIMEOUT     = "10000";
  
  /** Key for the timeout value used to abort a command transmission */
  public static final String PARAM_TIMEOUT_ABORT_KEY     = "PARAM_TIMEOUT_ABORT";
  
  /** Default time out value to abort a command transmission */
  public static final String DEFAULT_ABORT_TIMEOUT       = "5000";
  
  /** Key for the library lock wait timeout */
  public static final String PARAM_TIMEOUT_LIB_LOCK_WAIT_KEY = "PARAM_TIMEOUT_LIB_LOCK_WAIT";
  
  /** Default library lock wait timeout in ms */
  public static final String DEFAULT_LIB_LOCK_WAIT_TIMEOUT = "30000";

  /** Key for the bit rate setting to be used for transmitting
      commands and data to the library.
    */
  public static final String PARAM_COMMAND_BIT_RATE_KEY  = "PARAM_COMMAND_BIT_RATE";
  
  /** Default bit rate setting used to communicate with library */
  public static final String DEFAULT_COMMAND_BIT_RATE = "9600";

  /** Key for the bit rate setting used for a library firmware download */
  public static final String PARAM_DOWNLOAD_BIT_RATE_KEY = "PARAM_DOWNLOAD_BIT_RATE";
  
  /** Default bit rate setting used for firmware download */
  public static final String DEFAULT_DOWNLOAD_BIT_RATE   = "19200";

   /** Key for the data bits setting used to communicate with libary */
  public static final String PARAM_DATA_BITS_KEY         = "PARAM_DATA_BITS";
  
  /** Default data bits setting used to communicate with libary */
  public static final String DEFAULT_DATA_BITS           = "8";

  /** Key for the stop bit setting used to communicate with libary */
  public static final String PARAM_STOP_BITS_KEY         = "PARAM_STOP_BITS";
  
  /** Default stop bit setting used to communicate with libary */
  public static final String DEFAULT_STOP_BITS           = "1";

  /** Key for the handshake setting used to communicate with libary */
  public static final String PARAM_HANDSHAKE_KEY         = "PARAM_HANDSHAKE";
  
  /** Default handshake setting used to communicate with libary */
  public static final String DEFAULT_HANDSHAKE           = "NONE";

  /** Key for the parity setting used to communicate with libary */
  public static final String PARAM_PARITY_KEY            = "PARAM_PARITY";
  
  /** Default parity setting used to communicate with libary */
  public static final String DEFAULT_PARITY              = "NONE";


  // instance of singleton class
  private static volatile SerialInterfaceDecoder instance = null;

  //lock for instance  (used during singleton construction)
  private static SimpleLock lock = new SimpleLock();

  // definition file caches
  private Hashtable modelTables;


   ///////////////////////////////////////////////////////////////////////////
   /** constructor
    * singleton class
    * @param none
    * @return none
    */

  private SerialInterfaceDecoder()
  {
    // Cache from device identifier to its Hashtable of key and value strings. Entries are added
    // only by getModelTable, and identifiers not found in the file are never cached.
    modelTables = new Hashtable();
  }

   ///////////////////////////////////////////////////////////////////////////
   /** getInstance method
    * singleton class
    * @param none
    * @return instance of the SerialInterfaceDecoder object
    */

  public static SerialInterfaceDecoder getInstance()
  {
    // Repeats until an instance exists, swallowing an InterruptedException and trying again. The
    // second null check, made after acquire, keeps a thread that waited on the lock from building
    // another instance.
    while (instance == null)
    {
      try
      {
        lock.acquire();
        if (instance == null) {
          instance = new SerialInterfaceDecoder();
        }
        lock.release();
      }
      catch (InterruptedException i)
      {}
    }
    return instance;
  }
   ///////////////////////////////////////////////////////////////////////////
   /** dumpDefinitions method
    * This method returns a dump of all currently defined serial interface definitions
    * @param none
    * @return String of all serial interface defitions for all models currently supported
    */

    public String dumpDefinitions()
    {
      String dumpText = new String();
      getInstance();
      Hashtable modelTable = null;

      // Only cached models are listed, so models not yet loaded are missing; printDefinitions
      // calls scanDevices first. Hashtable enumeration order is unspecified, so the order of
      // models and keys can differ between runs.
      Enumeration supportedDevices = modelTables.keys();

      while (supportedDevices.hasMoreElements()) {
        String model = (String)supportedDevices.nextElement();
        modelTable = (Hashtable)modelTables.get(model);

        dumpText += "\n";
        // Each block starts with "DEVICE_DEF_SERIAL = model", followed by one "KEY = value" line
        // per entry, defaults included.
        dumpText += DEVICE_DEF_SERIAL_KEY+" = "+model+"\n";

        Enumeration keys = modelTable.keys();
        while (keys.hasMoreElements()) {
          String key = (String)keys.nextElement();
          String value = (String)modelTable.get(key);
          dumpText += key+" = "+value+"\n";
        }
      }
      return dumpText;
    }



   ///////////////////////////////////////////////////////////////////////////
   /**
    * Interface for getting the serial info for the given model type.
    * @param deviceIdentifier   model identifier of the device
    */
  public Hashtable getModelTable(String deviceIdentifier)
  {
    // A cached table is returned without reading the file. Otherwise the file at zc.getBaseDirectory() + "/etc/"
    // + zc.getSerialDefinitionFile() is scanned. The result is null when no section matches or when reading fails before
    // a match.
    Bug.serialTrace("Entering SerialInterfaceDecoder.getModelTable");
    FileInputStream file = null;
    BufferedReader buf = null;
    String line = null;
    Hashtable modelTable = null;
    String key = null;
    String token_value = null;

    //check in cache first
    modelTable = (Hashtable)modelTables.get(deviceIdentifier);
    if (modelTable != null)
      return modelTable;

    try
    {
      file = new FileInputStream(zc.getBaseDirectory()+"/etc/"+zc.getSerialDefinitionFile());
      buf = new BufferedReader(new InputStreamReader(file));

      line = readEntry(buf);
      while (line != null)
      {
        if (startsSection(line, deviceIdentifier)) {

          //set up the new Hashtable for caching data
          modelTable = new Hashtable();
          // Defaults go in first so that file entries override them. The table is cached before
          // its entries are read; an IOException partway through takes it out of the cache again.
          setDefaults(modelTable);
          modelTables.put(deviceIdentifier, modelTable);

          line = readEntry(buf);
          while (line != null) {
            // Inside a section, only COMMAND_, RESPONSE_ and PARAM_ lines are stored. The section
            // ends on a line exactly equal to END_SERIAL_INTERFACE_DEFINITION, or at end of file;
            // any other line is logged and ignored.
            if (line.startsWith(COMMAND_PREFIX) ||
                line.startsWith(RESPONSE_PREFIX) ||
                line.startsWith(PARAM_PREFIX)) {
              // Keys and values are trimmed. The value stops at the next '=', so "COMMAND_X = A=B"
              // stores "A".
              StringTokenizer st = new StringTokenizer(line, KEY_VALUE_SEPARATOR);
              if (st.hasMoreTokens())
                key = st.nextToken().trim();
              if (st.hasMoreTokens()) {
                token_value = st.nextToken().trim();
                modelTable.put(key, token_value);
              }
            }
            else if (line.equals(END_DEFINITION_KEY))
              break;
            else
              Bug.serialTrace("Invalid entry \""+line+"\" in file \""+zc.getSerialDefinitionFile()+"\", disregarding");

            line = readEntry(buf);
          }
        }
        // After a section ends, scanning continues to the end of the file, so a later matching
        // section is read too and replaces the cached table.
        line = readEntry(buf);
      }
      buf.close();
      file.close();
      return modelTable;
    }
    catch (IOException e)
    {
      // The error is logged and the partly read table is not kept, so the next call reads the
      // file again. The caller gets whatever table was built so far, or null.
      Bug.serialTrace("There has been an exception reading the "+
                zc.getSerialDefinitionFile()+" file "+e);
      modelTables.remove(deviceIdentifier);
    }
    finally
    {
      close(file);
    }
    return modelTable;
  }

   ///////////////////////////////////////////////////////////////////////////
   /**
    * Interface for getting the serial command list the given model type.
    * @param deviceIdentifier   model identifier of the device
    */
  public Vector getCommandList(String deviceIdentifier)
  {
    // Returns null when the identifier has no model section. Otherwise the file is read again on
    // every call. The method returns the keys, without values, of the COMMAND_ lines that follow
    // COMMAND_CLIENT_MENU_START, up to the first other line or COMMAND_CLIENT_MENU_STOP, in file
    // order.
    Bug.serialTrace("Entering SerialInterfaceDecoder.getCommandList");

    FileInputStream file = null;
    BufferedReader buf = null;
    String line = null;
    Hashtable modelTable = null;
    String key = null;
    Vector commandList = null;

    //check in cache first
    modelTable = (Hashtable)modelTables.get(deviceIdentifier);
    if (modelTable == null)
      modelTable = getModelTable(deviceIdentifier);

    if (modelTable == null)
      return null;

    try
    {
      file = new FileInputStream(zc.getBaseDirectory()+"/etc/"+zc.getSerialDefinitionFile());
      buf = new BufferedReader(new InputStreamReader(file));

      commandList = new Vector();
      line = readEntry(buf);
      while (line != null)
      {
        if (startsSection(line, deviceIdentifier)) {
          line = readEntry(buf);
          while (line != null) {
            if (line.equals(COMMAND_MENU_START_KEY)) {
              line = readEntry(buf);
              while (line != null) {
                // The stop marker itself starts with COMMAND_, so it has to be excluded by name.
                if (line.startsWith(COMMAND_PREFIX) &&
                !line.equals(COMMAND_MENU_STOP_KEY)) {
                  StringTokenizer st = new StringTokenizer(line, KEY_VALUE_SEPARATOR);
                  if (st.hasMoreTokens())
                    key = st.nextToken().trim();
                  commandList.addElement(key);
                  line = readEntry(buf);
                }
                else
                  break;
              }
            }
            else if (line.equals(END_DEFINITION_KEY))
              break;

            line = readEntry(buf);
          }
        }
        line = readEntry(buf);
      }
      buf.close();
      file.close();
    }
    catch (IOException e)
    {
      Bug.serialTrace("There has been an exception reading the "+
                zc.getSerialDefinitionFile()+" file "+e);
    }
    finally
    {
      close(file);
    }

    // commandList is still null only when the file could not be opened. An empty vector means the
    // section has no menu.
    if (commandList != null)
      commandList.trimToSize();

    return commandList;
  }

   ///////////////////////////////////////////////////////////////////////////
   /** setDefaults method
    * Set default values that can be overridden by entries in the definition
    * file.
    * @param Hashtable to set defaults into
    */
  
  private void setDefaults(Hashtable modelTable)
  {
    // Command defaults
    modelTable.put(COMMAND_DELIMITER_KEY, NOT_SUPPORTED_VALUE);
    // Every standard key gets a value, so once a model is found, getValue never returns null for
    // these keys. Commands and responses default to NOT_SUPPORTED, and echo defaults to FALSE.
    modelTable.put(LIBRARY_ONLINE_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(LIBRARY_OFFLINE_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(LIBRARY_STATUS_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(ACTUATOR_SELFTEST_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(FIRMWARE_DOWNLOAD_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(LIBRARY_INQUIRY_COMMAND, NOT_SUPPORTED_VALUE);
    modelTable.put(SERIAL_ABORT_COMMAND, NOT_SUPPORTED_VALUE);

    // Response defaults
    modelTable.put(RESPONSE_DELIMITER_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_FIELD_DELIMITER_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_GOOD_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_ERROR_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_ONLINE_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_OFFLINE_KEY, NOT_SUPPORTED_VALUE);
    modelTable.put(RESPONSE_ECHO_KEY, FALSE_VALUE);

    // Param defaults
    modelTable.put(PARAM_TIMEOUT_ONLINE_KEY, DEFAULT_ONLINE_TIMEOUT);
    // Timeouts are in milliseconds, so 15000 is 15 seconds. Rates and bit counts are stored as
    // strings, in the same form as the file values.
    modelTable.put(PARAM_TIMEOUT_OFFLINE_KEY, DEFAULT_OFFLINE_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_SELFTEST_KEY, DEFAULT_SELFTEST_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_DOWNLOAD_KEY, DEFAULT_DOWNLOAD_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_STATUS_KEY, DEFAULT_STATUS_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_INQUIRY_KEY, DEFAULT_INQUIRY_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_ABORT_KEY, DEFAULT_ABORT_TIMEOUT);
    modelTable.put(PARAM_TIMEOUT_LIB_LOCK_WAIT_KEY, DEFAULT_LIB_LOCK_WAIT_TIMEOUT);
    modelTable.put(PARAM_COMMAND_BIT_RATE_KEY, DEFAULT_COMMAND_BIT_RATE);
    modelTable.put(PARAM_DOWNLOAD_BIT_RATE_KEY, DEFAULT_DOWNLOAD_BIT_RATE);
    modelTable.put(PARAM_DATA_BITS_KEY, DEFAULT_DATA_BITS);
    modelTable.put(PARAM_STOP_BITS_KEY, DEFAULT_STOP_BITS);
    modelTable.put(PARAM_HANDSHAKE_KEY, DEFAULT_HANDSHAKE);
    modelTable.put(PARAM_PARITY_KEY, DEFAULT_PARITY);
  }

   ///////////////////////////////////////////////////////////////////////////
   /** readEntry method
    * Read one non-blank line (not always an 'entry') out of the definition
    * file.
    * @param buf BufferedReader to read file entries from
    * @return String containing read entry
    */

  private String readEntry(BufferedReader buf) throws IOException
  {
    // Comment lines need '#' in the first column; an indented '#' line is returned as an entry.
    // Blank and whitespace-only lines are skipped. Lines come back untrimmed, so leading spaces
    // stop the prefix checks and the end-marker comparison from matching. Returns null at end of
    // file.
    String line = null;
    while (((line = buf.readLine()) != null) &&
           (line.startsWith(COMMENT_PREFIX) || line.trim().equals("")));
    return line;
  }

  /**
   * A section starts on a line that begins with DEVICE_DEF_SERIAL and whose trimmed text after
   * '=' is the identifier, e.g. "DEVICE_DEF_SERIAL = ATL" for "ATL".
   */
  private boolean startsSection(String line, String deviceIdentifier)
  {
    return line.startsWith(DEVICE_DEF_SERIAL_KEY) &&
           line.substring(line.indexOf(KEY_VALUE_SEPARATOR)+1).trim().equals(deviceIdentifier);
  }

   ///////////////////////////////////////////////////////////////////////////
   /** getValue method
    * Get a property value for a model type given a property key
    * @param deviceIdentifier   model identifier of the device
    */

  public String getValue(String deviceIdentifier, String key)
  {
    getInstance();
    Hashtable modelTable = null;
    String value = null;

    // A cache miss reads the file. Unknown models are never cached, so every call for one rereads
    // the file. Returns null for an unknown model or for a key missing from its table.
    modelTable = getModelTable(deviceIdentifier); //includes cache check

    if (modelTable != null)
    {
      String interfaceValue = (String)modelTable.get(key);
      if (interfaceValue != null)
        value = interfaceValue;
    }

    return value;
  }   

   ///////////////////////////////////////////////////////////////////////////
   /** scanDevices method
    * Load the definitions of every device listed in the definition file.
    */
  public void scanDevices()
  {
    // Loads every model named in the file, using the trimmed text after '=' on each
    // DEVICE_DEF_SERIAL line; a line without '=' is skipped. getModelTable reopens the file for
    // each model not yet cached.
    FileInputStream in = null;
    BufferedReader buf = null;
    String line = null;

    try
    {
      in = new FileInputStream(zc.getBaseDirectory()+"/etc/"+zc.getSerialDefinitionFile());
      buf = new BufferedReader(new InputStreamReader(in));

      line = readEntry(buf);
      while (line != null)
      {
        if (line.startsWith(DEVICE_DEF_SERIAL_KEY)) {
          StringTokenizer st = new StringTokenizer(line, KEY_VALUE_SEPARATOR);
          if (st.hasMoreTokens())
            st.nextToken().trim();
          if (st.hasMoreTokens())
            getModelTable(st.nextToken().trim());
        }
        line = readEntry(buf);
      }
      buf.close();
      in.close();
    }
    catch (IOException e)
    {
      Bug.serialTrace("There has been an exception reading the "+
                zc.getSerialDefinitionFile()+" file "+e);
    }
    finally
    {
      close(in);
    }
  }

  /**
   * Closes the definition file, also after a read error. A failure to close is not reported.
   */
  private void close(FileInputStream file)
  {
    try
    {
      if (file != null)
        file.close();
    }
    catch (IOException e)
    {}
  }

   ///////////////////////////////////////////////////////////////////////////
   /** printDefinitions method
    * Print the definitions and supported serial commands for the current
    * supported serial based libraries.
    * @param none
    * @return none
    */
  public static void printDefinitions(String[] args)
  {
    // scanDevices runs first so the dump covers every model, not just the cached ones. All output
    // goes to standard error.
    getInstance().scanDevices();
    String dump = getInstance().dumpDefinitions();
    System.err.println(dump);
    String library = "ATL";
    System.err.println("User defined serial commands for library \""+library+"\":");
    Vector commandList = getInstance().getCommandList(library);
    // A null list, from an unknown model or an unreadable file, prints no command lines.
    for (int i=0; commandList != null && i<commandList.size(); i++)
      System.err.println(commandList.elementAt(i));
  }
}
