package atl.command;

import atl.db.DatabaseException;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandMessageKeys;
import atl.server.Server;
import atl.util.Bug;
import atl.util.CommandExecutor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * UserCommand class for ATL backend.java
 * User commands send commands to the host OS.
 */

public class UserCommand extends HostCommand implements BundleNames, CommandMessageKeys {

   /**
    *  The command object with all of the information needed to build and
    *  execute a user command.
    */
   UserCommandDefn userCommandDefn;

   /**
    * keeps track of the status of this command object
    */
   boolean executed = false;

   public static final String BACKTICK = "`";
   public static final String TMP_DIR = "/tmp/";
   public static final String NEWLINE = "\n";
   /**
    * The command actually started is "/bin/sh -c " followed by the temporary file path, so the
    * shell runs the file as a script.
    */
   public static final String SHELL_PREFIX = "/bin/sh -c ";
   public static final String SHEBANG = "#!/bin/sh";
   /**
    * Mode 700 lets only the file's owner read, write and execute the command file.
    */
   public static final String CHMOD_PREFIX = "/bin/chmod 700 ";

   /**
    * Constructs a default <i>UserCommand</i> object
    *
    */
   public UserCommand() {
      super();
      // Both constructors start from a cleared state, so a new object has no definition and
      // reports not executed.
      clear();
   }

   /**
    * Constructs a <i>UserCommand</i> object
    * @param context is the database reference for evaluating argument values
    */
   public UserCommand(CommandContext context) {
      super(context);
      clear();
   }

   /**
    * clears the local storage.
    *
    */
   public void clear() {
      userCommandDefn = null;
      executed = false;
   } // end clear

   /**
    * builds the temporary file to execute a command
    * @return true if write is successful; false if unsuccessful
    */
   public boolean buildCommandFile() {

      String commandFile = new String();
      FileWriter writer = null;
      File tempFile = null;

      // The file name starts with the current time in milliseconds, and createTempFile adds
      // characters so the name is not already taken in TMP_DIR.
      Bug.debug("In UserCommand.buildCommandFile");

      // usee the system time to create the temporary command file
      try {
         // create the file with a unique name that does not exist yet
         tempFile = File.createTempFile(Long.toString(System.currentTimeMillis()),
                                           "", new File(TMP_DIR));
         // The path is kept for the chmod call and is recorded with setCommandFile only after
         // every step succeeds.
         commandFile = tempFile.getPath();
         writer = new FileWriter(tempFile);

         // write the command line to the file
         writer.write(SHEBANG + NEWLINE);
         // The script is the shebang line followed by the command line built by setupCommandLine,
         // with no newline after it.
         writer.write(getCommandLine());
         writer.flush();
         writer.close();
      } // end try block
      catch (IOException e) {
         Bug.debug("Exception building command file:" + e);
         try {
            if (writer != null) writer.close();
         } catch (IOException ce) { }
         return false;
      }

      // change the mode of the command file so it will execute
      try {
         Runtime.getRuntime().exec(CHMOD_PREFIX + commandFile).waitFor();
      } // end try block
      catch (Exception e) {
         Bug.debug("Exception changing file mode:" + e);
         System.out.println(ATLResources.getString(CommandMessageBundle, S_EXC_CHNG_FILEMODE));
         // On either failure the method returns before setCommandFile, so getCommandFile still
         // holds its earlier value.
         return false;
      } // end catch block

      // remember the file name
      setCommandFile(commandFile);

      return true;
   } // end buildCommandFile

   /**
    * not utilized in this subclass
    *
    */
   public void onStart() {
   } // end onStart

   /**
    * builds the command line string and executes the command.
    *
    */
   public void executeCommandAsync() {
      Bug.debug("In UserCommand.executeCommandAsync - CommandLine:" + getCommandLine());

      // create the temporary file
      if (buildCommandFile())
      {
         CommandExecutor executionService =
            new CommandExecutor();
         // Reset before validating, so a rejected command line leaves the object reporting not
         // executed.
         executed = false;

         // validate the command
         if(executionService.isValidCommand(getCommandLine())) {
            // execute the command from the temporary file
            executed = executionService.execute(SHELL_PREFIX + getCommandFile());

            // if not an executed command write back to the log file
            if(!executed){
               Bug.error(ATLResources.getString(CommandMessageBundle, S_INVALID_CMD));
            }
         } // end if a valid command
         else {
            executed = false;
         } // end if not a valid command
      } // end if commandFile is built
      else { // command file not built
         // This path never calls setCommandFile, so the message shows whatever file name was
         // recorded earlier.
         Bug.error(ATLResources.getMessage(CommandMessageBundle,
                 M_CANT_CR8_TMPCMDFILE, new Object[]{
            getCommandFile()}));
         executed = false;
      } // end command file is not built
   } // end executeCommandAsync

   /**
    * a flag for the executed status of the command object
    *
    * @return Returns a boolean value: true is executed; false is not
    *         executed
    */
   public boolean isExecuted() {
      return executed;
   } // end isExecuted

   /**
    * searches for the db entry matching the command's title
    * @param title is the command's title
    * @exception CommandParseException is thrown if there is a problem fetching
    * required information from the Admin db
    */
   public void init(String title) throws CommandParseException {

      // This instance is needed only for its class name in the query, and is then reused as the
      // loop variable. It shadows the field, so the field is reached through this.
      UserCommandDefn userCommandDefn = new UserCommandDefn();
      String userCommandTitle = null;
      Vector userCommandVector = null;

      Bug.debug("In UserCommand.init");

      // Cleared first, so a null field after the search means no definition had a matching title.
      this.userCommandDefn = null;

      // need the title to find the right user command
      try {
         // run a query on all user commands to find the matching
         // one
         userCommandVector = Server.getDatabase().findAllByClassName(userCommandDefn.getClass().getName());

         for (int nIndex = 0; nIndex < userCommandVector.size(); nIndex++) {
            // The first definition whose TITLE equals the given title exactly (case-sensitive) is kept,
            // and the search stops. A null title makes compareTo throw NullPointerException.
            userCommandDefn = (UserCommandDefn) userCommandVector.elementAt(nIndex);

            // compare the titles
            userCommandTitle = userCommandDefn.getTitle();

            // if the current title matches exit
            if (userCommandTitle.compareTo(title) == 0) {
               setUserCommandDefn(userCommandDefn);
               break;
            }
         }
      } // end try
      catch (DatabaseException e){
         Bug.error(ATLResources.getString(CommandMessageBundle,
                                          S_NO_USRCMD_DB));
         throw new CommandParseException(ATLResources.getString(CommandMessageBundle,
                                             S_NO_USRCMD_DB));
      } // end catch

      // check for null user command
      if (this.userCommandDefn == null) {
         // No match is reported as CommandParseException, the same exception type used for a query failure.
         Bug.debug(ATLResources.getString(CommandMessageBundle,
                                          S_NO_USRCMD_TITLE));
         throw new CommandParseException(ATLResources.getString(CommandMessageBundle,
                                             S_NO_USRCMD_TITLE));
      } // end !found
   } // end init

   /**
    * not utilized in this subclass
    *
    */
   public void onStop() {
   } // end onStop

   /**
    * not utilized in this subclass
    */
   public void onDispose() {
   } // end onDispose

   /**
    * remove the temporary file created in executeCommandAsync
    */
   public void deleteCommandFile() {
      File removeFile = null;

      // An empty path means no command file was recorded, so there is nothing to delete.
      if (!new String(getCommandFile()).equals(""))
      {
         removeFile = new File(getCommandFile());
         try {
            // File.delete reports failure by returning false, not by throwing.
            removeFile.delete();
         } // end try block
         catch (Exception e) {
            Bug.debug("Exception deleting file:" + e);
         }
      }
      else
         Bug.debug("getCommandFile returned an empty string");
   } // end deleteCommandFile

   /**
    * formats the command line string using the
    * command line options found in the db reference
    */
   public void setupCommandLine() {

      String commandLine = new String();

      // Without a definition the command line is set to the empty string.
      if (userCommandDefn != null) {
         // pull apart the command line string and load the
         // table with args
         if (commandContext != null) {
            // The argument table must be filled before resolveArgValues runs, because that method
            // reads the values stored here.
            commandContext.populateArgTable(
               userCommandDefn.getArguments());
            setResolvedArgs(commandContext.resolveArgValues(
               userCommandDefn.getArguments()));
         }

         String directory = userCommandDefn.getPath();
         // Adds the separator when it is missing, e.g. "/opt/bin" and "run" give "/opt/bin/run".
         if(!directory.endsWith(File.separator))
            directory += File.separator;

         String commandName = directory + userCommandDefn.getName();
         // The full path of the program, followed by the arguments.
         commandLine = commandName + getArguments();
      } // end !null userCommandDefn object

      // set the command line
      setCommandLine(commandLine);
   } // end setupCommandLine

   /**
    * @param command is the db object reference from the user
    *        command servicd
    */
   public void setUserCommandDefn(UserCommandDefn command) {
      this.userCommandDefn = command;
   }
} // end UserCommand
