package atl.command;

import atl.action.ActionDefn;
import atl.action.ActionEvent;
import atl.db.Database;
import atl.db.StoredObject;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandMessageKeys;
import atl.resources.scsi.ScsiMessageKeys;
import atl.scsi.ScsiConstants;
import atl.server.Server;
import atl.server.service.contact.Contact;
import atl.server.service.library.Library;
import atl.util.Bug;
import atl.util.ThresholdConvertableString;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Contains the current values of all of the database objects.
 * This class provides an easy interface for storing and
 * retrieving the database objects for each command.  It is
 * created by passing the Action Service, which contains
 * all of the information to be used in the command
 * execution.
 */

public class CommandContext implements CommandConstants,
                                       BundleNames,
                                       CommandMessageKeys,
                                       ScsiMessageKeys,
                                       ScsiConstants {

   /**
    * Any value other than 0 (available) or 1 (unavailable) gives LIBRARY_AVAILABILITY an empty
    * quoted value.
    */
   static final int UNSET_AVAILABILITY = -1;
   static final String ARG_PREFIX = "%";
   static final String SPACE = " ";
   static final String QUOTE = "\"";
   static final String NO_VALUE = null;

   /**
    * Shared by every instance and filled once on the first clear. Only the keys matter, since
    * every value is an empty string.
    */
   static Hashtable argNameTable = new Hashtable();
   Hashtable argValues = new Hashtable();
   int availability = UNSET_AVAILABILITY;
   Contact contact;
   /**
    * "-1" means no library is set, so populateArgTable does not look one up.
    */
   String libraryId = NOT_SET_VALUE;
   String deviceName;
   Event event;
   Library library;
   String parameterName;
   String parameterValue;
   String thresholdValue;
   String actionArgs;
   boolean reportUnknownArgs = false;

   /**
    * Constructs a default <code>CommandContext</code> object
    */
   public CommandContext() {

      clear();

   } // end CommandContext ctor

   /**
    * Constructs a <code>CommandContext</code> object
    * @param actionContext is the Action Service context
    */
   public CommandContext(ActionEvent actionContext) {

      clear();
      setAvailability(actionContext.getAvailability());
      setLibraryId(actionContext.getContainerId());
      setDeviceName(actionContext.getDeviceName());
      setEvent(actionContext);

      ActionDefn actionDefn = actionContext.getActionDefn();
      ThresholdConvertableString threshold =
         actionDefn.getThresholdData();
      // With empty threshold text the parameter fields stay empty, and populateArgTable skips the
      // parameter arguments.
      if(!threshold.getName().equals("")){
         setParameterName(threshold.getName());
         setParameterValue(threshold.getValue());
         setThresholdValue(threshold.getLimit());
      }
      setActionArgs(actionDefn.getArguments());

   } // end CommandContext ctor

   /**
    * Empties the storage of all objects
    */
   public void clear() {

      Bug.debug("In CommandContext.clear");

      // Builds the shared name table only when it is still empty.
      if(argNameTable.isEmpty())
         buildArgNameTable();

      argValues = new Hashtable();
      availability = UNSET_AVAILABILITY;
      contact = null;
      libraryId = NOT_SET_VALUE;
      event = null;
      library = null;
      // Empty strings rather than null, so the compareTo("") checks in populateArgTable and
      // populateDeviceArgs cannot throw.
      parameterName = new String();
      parameterValue = new String();
      deviceName = new String();
      thresholdValue = new String();
      actionArgs = new String();
      reportUnknownArgs = false;

   } // end clear

   /**
    * Adds Contact arguments.
    */
   public void populateContactArgs(){

      String name = new String();
      String value = new String();

      if (contact != null) {
         name = CONTACT_EMAIL;
         value = contact.getEmailAddresses();
         // Every stored value goes through quote, so the shell sees each one as a single word.
         argValues.put(name, quote(value));

         name = CONTACT_FAX;
         value = contact.getFaxNumber();
         argValues.put(name, quote(value));

         name = CONTACT_NAME;
         value = contact.getName();
         argValues.put(name, quote(value));

         name = CONTACT_PAGE;
         value = contact.getPagerNumber();
         argValues.put(name, quote(value));

         name = CONTACT_PHONE;
         value = contact.getPhoneNumber();
         argValues.put(name, quote(value));
      } // end if contact is set

   } // end populateContactArgs

   /**
    * Adds Device arguments.
    */
   public void populateDeviceArgs(){

      String name = new String();
      String value = new String();

      if(deviceName.compareTo("") != 0){
         name = DEVICE_NAME;
         value = deviceName;
         argValues.put(name, quote(value));
      }
   } // end populateDeviceArgs

   /**
    * Adds Event arguments.
    */
   public void populateEventArgs(){

      String name = new String();
      String value = new String();

      if (event != null) {
         name = EVENT_DESCRIPTION;
         value = event.getDescription();
         argValues.put(name, quote(value));

         name = EVENT_ORIGINATOR;
         value = event.getOriginator();
         argValues.put(name, quote(value));

         name = EVENT_RECOVERY_MESSAGE;
         value = event.getRecoveryMessage();
         argValues.put(name, quote(value));

         name = EVENT_SEVERITY;
         // Severity as a plain decimal, e.g. 3 becomes "\"3\"".
         value = Integer.toString(event.getSeverity());
         argValues.put(name, quote(value));

         name = EVENT_TIMESTAMP;
         Date timestamp = new Date(event.getTimeStamp());
         // Date only, in the default locale's format; the time of day is dropped.
         value = DateFormat.getDateInstance().format(timestamp);
         argValues.put(name, quote(value));

         name = EVENT_TITLE;
         value = event.getTitle();
         argValues.put(name, quote(value));

         name = EVENT_TYPESPECIFICDATA;
         value = event.getTypeSpecificData();
         argValues.put(name, quote(value));
      } // end if event is set
   } // end populateEventArgs

   /**
    * Add host related arguments.
    */
   public void populateHostArgs(){

      String hostName = new String();
      String key = new String();
      String value = new String();

      try {
         // If the host name cannot be found, HOST_NAME is never stored, and getArgumentValue then
         // returns the unavailable message.
         hostName = InetAddress.getLocalHost().getHostName();
         key = HOST_NAME;
         value = hostName;
         argValues.put(key, quote(value));
      } // end try
      catch (UnknownHostException e) {
         Bug.debug("Unable to get host name");
      } // end catch
   } // end populateHostArgs

   /**
    * Adds library arguments.
    */
   public void populateLibraryArgs(){

      String name = new String();
      String value = new String();

      if (library != null) {
         name = LIBRARY_NAME;
         value = library.getName();
         argValues.put(name, quote(value));

         name = LIBRARY_LOCATION;
         value = library.getLocation();
         argValues.put(name, quote(value));

         // When availability is neither 0 nor 1 the value stays empty, so the stored argument is
         // "\"\"".
         name = LIBRARY_AVAILABILITY;
         // 0 is available, 1 is unavailable
         if (availability == 0)
            value = ATLResources.getString(ScsiMessageBundle,
                                           S_DVC_AVAIL_STRINGS_SUCCESS);
         else if (availability == 1)
            value = ATLResources.getString(ScsiMessageBundle,
                                           S_DVC_UNAVAIL_STRING);
         argValues.put(name, quote(value));
      } // end if library is set
   } // end populateLibraryArgs

   /**
    * Adds parameter name and value arguments
    */
   public void populateParameterArgs(){

      String name = new String();
      String value = new String();

      // All three arguments are stored, even when some of them are empty.
      name = PARAMETER_NAME;
      value = getParameterName();
      argValues.put(name, quote(value));

      name = PARAMETER_VALUE;
      value = getParameterValue();
      argValues.put(name, quote(value));

      name = THRESHOLD_VALUE;
      value = getThresholdValue();
      argValues.put(name, quote(value));
   } // end populateParameterArgs

   /**
    * Creates the Args Table and adds predefined arguments.
    */
   private static void buildArgNameTable() {

      Bug.debug("In CommandContext.buildArgNameTable()");
      String value = new String();
      String name = new String();

      name = CONTACT_EMAIL;
      argNameTable.put(name, value);

      name = CONTACT_FAX;
      argNameTable.put(name, value);

      name = CONTACT_NAME;
      argNameTable.put(name, value);

      name = CONTACT_PAGE;
      argNameTable.put(name, value);

      name = CONTACT_PHONE;
      argNameTable.put(name, value);

      name = DEVICE_NAME;
      argNameTable.put(name, value);

      name = EVENT_DESCRIPTION;
      argNameTable.put(name, value);

      name = EVENT_ORIGINATOR;
      argNameTable.put(name, value);

      name = EVENT_RECOVERY_MESSAGE;
      argNameTable.put(name, value);

      name = EVENT_SEVERITY;
      argNameTable.put(name, value);

      name = EVENT_TIMESTAMP;
      argNameTable.put(name, value);

      name = EVENT_TITLE;
      argNameTable.put(name, value);

      name = EVENT_TYPESPECIFICDATA;
      argNameTable.put(name, value);

      name = HOST_NAME;
      argNameTable.put(name, value);

      name = LIBRARY_NAME;
      argNameTable.put(name, value);

      name = LIBRARY_LOCATION;
      argNameTable.put(name, value);

      name = LIBRARY_AVAILABILITY;
      argNameTable.put(name, value);

      name = PARAMETER_NAME;
      argNameTable.put(name, value);

      name = PARAMETER_VALUE;
      argNameTable.put(name, value);

      name = THRESHOLD_VALUE;
      argNameTable.put(name, value);

   } // end buildArgNameTable

   /**
    * Quotes the String value
    *
    * @param value is the String value of the argument
    * @return String value of the argument surrounded by quotes
    */
   public String quote(String value) {
      // escape the characters the shell still interprets inside double quotes
      String escaped = String.valueOf(value).replaceAll("([\\\\\"$`])", "\\\\$1");
      // Backslash, double quote, dollar sign and backtick get a backslash in front, and the result
      // is wrapped in double quotes. For example, a"b$c becomes "a\"b\$c". A null value becomes
      // the quoted text "null".
      return (new StringBuffer(QUOTE).append(escaped).append(
         QUOTE)).toString();

   } // end quote

   /**
    * gets the contact
    * @return Contact the contact
    */
   public Contact getContact() {

      return contact;

   } // end getContact

   /**
    * Gets the argument value.
    * @param argName name of the argument
    * @return String value of the argument
    */
   public String getArgumentValue(String argName) {

      Bug.debug(new StringBuffer("In CommandContext.getArgumentValue with: ").
                append(argName).toString());
      String argValue = new String();

      // check for a valid argument name
      if(argNameTable.get(argName) != null){
         // A known name with no stored value gives the unavailable message, which is not quoted.
         argValue = (String)argValues.get(argName);
         if(argValue == null)
            argValue = ATLResources.getString(CommandMessageBundle,
                                              S_ARG_VALUE_UNAVAIL);
      }
      else{
         // An unknown name is logged and returned as "%" plus the name, so that text stays in the
         // command unchanged.
         if(reportsUnknownArgs())
            Bug.error(ATLResources.getMessage(CommandMessageBundle,
                                              M_UNKNOWN_ARG,
                                              new Object[] {argName}));
         else
            Bug.debug(new StringBuffer("Unrecognized argument:").
                      append(argName).toString());
         // no arg value so leave the argument name for the command
         argValue = new StringBuffer(ARG_PREFIX).append(argName).toString();
      }

      return argValue;
   } // end getArgumentValue

   /**
    * Gets the contact
    * @param contactId is the contact id number
    * @return Contact the contact
    */
   public Contact retrieveContact(String contactId) {

      StoredObject rid = new Contact();
      Database dbref = null;
      int id = 0;

      try {
         // A non-numeric id causes a NumberFormatException and returns null, just like a database
         // failure.
         id = Integer.parseInt(contactId);
         dbref = Server.getDatabase();
         rid.setObjectId(id);

         return (Contact)dbref.retrieve(rid.getObjectKey());
      } // end try
      catch (DatabaseException e) {
         Bug.debug(new StringBuffer("Cannot retrieve the contact from the database ").
                   append(e).toString());
         return null;
      } // end catch
      catch (NumberFormatException nfe) {
         Bug.debug(new StringBuffer("Got a number format exception ").
                   append(nfe).toString());
         return null;
      }
   } // end retrieveContact

   /**
    * gets the availability of the device
    * @return int availability
    */
   public int getAvailability() {

      return availability;

   } // end getAvailability

   /**
    * gets the id of the library
    * @return String libraryId
    */
   public String getLibraryId() {

      return libraryId;

   }

   /**
    * gets the parameter value of the parameter
    * @return String parameter value
    */
   public String getParameterValue() {

      return parameterValue;

   } // end getParameterValue

   /**
    * gets the name of the device
    * @return String deviceName
    */
   public String getDeviceName() {

      return deviceName;

   } // end getDeviceName

   /**
    * @return Event event
    */
   public Event getEvent() {

      return event;

   } // end getEvent

   /**
    * @return Library library
    */
   public Library getLibrary() {

      return library;

   } // end getLibrary

   /**
    * gets the library
    * @param libraryId is the library id number
    * @return Library the library
    */
   public Library retrieveLibrary(String libraryId) {

      StoredObject rid = new Library();
      Database dbref = null;
      int id = 0;

      try {
         // The same handling as retrieveContact: a bad id or a failed lookup returns null.
         id = Integer.parseInt(libraryId);
         dbref = Server.getDatabase();
         rid.setObjectId(id);

         return (Library)dbref.retrieve(rid.getObjectKey());
      } // end try
      catch (DatabaseException e) {
         Bug.debug(new StringBuffer("Cannot retrieve the library from the db ").
                   append(e).toString());
         return null;
      } // end catch
      catch (NumberFormatException nfe) {
         Bug.debug(new StringBuffer("Got a number format exception ").
                   append(nfe).toString());
         return null;
      }
   } // end retrieveLibrary

   /**
    * gets the parameter name of the parameter
    * @return String parameter name
    */
   public String getParameterName() {

      return parameterName;

   } // end getParameterName

   /**
    * gets the threshold value to be exceeded
    * @return String threshold value
    */
   public String getThresholdValue() {

      return thresholdValue;

   } // end getThresholdValue

   /**
    * gets a copy of the action arguments
    * @return String action arguments
    */
   public String getActionArgs() {

      return new String(actionArgs);

   } // end getActionArgs

   /**
    * returns the flag for error reporting for unknown arguments
    * @return boolean true if errors are reported
    */
   public boolean reportsUnknownArgs() {
      return reportUnknownArgs;
   }

   /**
    * reads the command line for %ARG and then populates the Table
    */
   public void populateArgTable(String commandLine) {

      // A command line with no "%" leaves argValues untouched.
      Bug.debug("In CommandContext.populateArgTable");

      // if arguments exist then populate the table else return
      if(commandLine.indexOf(ARG_PREFIX) == -1){
         Bug.debug("No predefined arguments used");
         return;
      }
      else{
         if(event != null)
            populateEventArgs();
         // The library is fetched only when none is set. Its contact id then replaces any contact
         // already held.
         if(library == null && !libraryId.equals(NOT_SET_VALUE))
            setLibrary(retrieveLibrary(libraryId));
         if(library != null){
            populateLibraryArgs();
            setContact(retrieveContact(library.getContactId()));
         }
         if(contact != null)
            populateContactArgs();
         // Each group of arguments is added only when its source is set. The host name is always
         // attempted.
         if(deviceName.compareTo("") != 0)
            populateDeviceArgs();
         populateHostArgs();
         if(parameterName.compareTo("") != 0)
            populateParameterArgs();
      }
   } // end populateArgTable

   /**
    * replaces the %ARG in the command line with the values from the Table
    * @return String of command line with arguments replaced by values
    */
   public String resolveArgValues(String commandLine) {

      Bug.debug(new StringBuffer("In UserCommand.resolveArgValues with: ").
                append(commandLine).toString());
      // Newlines are turned into spaces before scanning, so a name at the end of a line stops at
      // the line break.
      int argIndex = 0;
      // The result always starts with a space. For example, "-T %LIBRARY_NAME\n-fg red" becomes "
      // -T " + value + " -fg red".
      String newArgument = new String(SPACE);
      String commandLineToScan = new String();
      String arg = new String();

      // replace all newlines ('\n') with ' ' in commandLine
      commandLineToScan = commandLine.replace('\n', ' ');

      // scan the command line string and get the arg name after '%'
      // then use this reference as the key in the arg table for
      // the value to be placed within the string
      while ((argIndex = commandLineToScan.indexOf(ARG_PREFIX)) != -1) {

         // check for the '%' at the first of the string
         if(argIndex != 0)
            newArgument += commandLineToScan.substring(0, argIndex);

         // get the key to the table after the '%'
         if((argIndex + 1) < commandLineToScan.length()){
            commandLineToScan = commandLineToScan.substring(argIndex + 1);
            // A name runs up to the next space only, so "%HOST_NAME," looks up "HOST_NAME," and is
            // not recognized.
            argIndex = commandLineToScan.indexOf(SPACE);
            if (argIndex != -1) {
               arg = commandLineToScan.substring(0, argIndex);
               newArgument += getArgumentValue(arg);
               // The remaining text keeps its leading space, which separates the value from what
               // follows.
               commandLineToScan = commandLineToScan.substring(argIndex);
            } // end if substring
            else {
               // no ending space found on the key so build the line
               // with the rest of the string
               newArgument += getArgumentValue(commandLineToScan);
               commandLineToScan = new String();
            } // end if arg key isn't on the end of the line
         } // end if argPrefix isn't on the end of the line
         else {
            if(newArgument.compareTo(commandLineToScan) != 0)
               newArgument += commandLineToScan.substring(argIndex);
            commandLineToScan = new String();
         }
      } // end while scanning the string for %

      // don't forget to attach the rest of the string
      newArgument += commandLineToScan;

      Bug.debug(new StringBuffer("Return Argument String:").append(newArgument).
                toString());
      return newArgument;
   } // end resolveArgValues

   /**
    * @param status is the availability of the device
    */
   public void setAvailability(int status) {

      availability = status;

   } // end setAvailability

   /**
    * @param contact is the new contact
    */
   public void setContact(Contact contact) {

      this.contact = contact;

   } // end setContact

   /**
    * @param libraryId is the id of the library
    */
   public void setLibraryId(String libraryId) {

      this.libraryId = libraryId;

   }

   /**
    * @param value is the parameter value
    */
   public void setParameterValue(String value) {

      parameterValue = value;

   } // end setParameterValue

   /**
    * @param name is the device name
    */
   public void setDeviceName(String name) {

      deviceName = name;

   } // end setDeviceName

   /**
    * @param actionEvent is the ActionEvent
    */
   public void setEvent(ActionEvent actionEvent) {

      event = new Event(actionEvent);

   } // end setEvent

   /**
    * @param library is the library to be added to the context
    */
   public void setLibrary(Library library) {

      this.library = library;

   } // end setLibrary

   /**
    * @param name is the parameter name
    */
   public void setParameterName(String name) {

      parameterName = name;

   } // end setParameterName

   /**
    * @param threshold is the String threshold value
    */
   public void setThresholdValue(String threshold) {

      thresholdValue = threshold;

   } // end setThresholdValue

   /**
    * @param args are the String Args
    */
   public void setActionArgs(String args) {

      actionArgs = new String(args);

   } // end setActionArgs

   /**
    * used to set the reporting flag to report unknown arguments
    * @param value is the new setting
    */
   public void setReportUnknownArgs(boolean value) {
      reportUnknownArgs = value;
   }

   /**
    * used to test with command line arguments
    * @param argv args typed from command line for testing
    */
   public static void main(String argv[]) {

      // No populateArgTable call is made here, so known names resolve to the unavailable message
      // and unknown names stay as written.
      CommandContext cc = new CommandContext();
      String commandLine = new String();
      String newCommandLine = new String();

      if (argv.length == 0)
      {
         // The default line contains a newline, which shows the newline-to-space step.
         commandLine = "-T %LIBRARY_NAME\n-fg red -bg blue";
      } // if
      else
      {
         commandLine = argv[0];
      } // else

      Bug.print("Original command line: " + commandLine);

      newCommandLine = cc.resolveArgValues(commandLine);
      Bug.print("New command line: " + newCommandLine);
   } // end main

} // end CommandContext
