package atl.command;

import atl.action.ActionDefn;
import atl.action.ActionList;
import atl.db.Database;
import atl.db.ObjectKey;
import atl.db.DatabaseException;
import atl.event.Event;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandKeys;
import atl.scsi.f;
import atl.scsi.MediaChanger;
import atl.server.Server;
import atl.server.service.GenericData;
import atl.server.service.library.Library;
import atl.server.service.library.ObservableLibrary;
import atl.server.service.library.LibraryServiceConstants;
import atl.util.Bug;
import atl.util.StatusSlots;
import atl.util.zc;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Class UserCommandParser parses the user command description
 * files found in the user command directory.  In the normal mode
 * broken files are reported as events and skipped, and the parsed
 * commands then replace the commands stored in the database.  In
 * verbose mode errors are reported directly.
 */

public class UserCommandParser extends AbstractUserCommandParser 
    implements BundleNames, CommandKeys{

    /** The extension for all user command description files. */
    final static String EXTENSION = "des";
    
    /** Constant for the unix newline character. */
    final static String NEWLINE = "\n";
    
    /** Constant for Solaris. */
    final static String SOLARIS = "Solaris";
    
    /** Constant for conventional ls command for Unix. */
    final static String LS_COMMAND = "/bin/ls ";
    
    /**Constant for conventional dir command for Windows. */
    final static String DIR_COMMAND = "dir ";
    
    /** The initial token index. */
    final static int INITIAL_INDEX = 0;
    
    /** Command titles that are referenced by actions but not defined. */
    Hashtable referencedCommands; 

    /** A string buffer; not used by the parser. */
    StringBuffer buffer;
                        
    /** A text string; not used by the parser. */
    String text;
    
    /** The names of the description files found in the
     * command directory.
     */
    Vector fileNames;
    
    /** Instances of UserCommandDefn that are populated 
     * from the description found in user command files
     */
    Vector commands;

    /**
     * The constructor.
     */
    public UserCommandParser() {
        initFields();
    }

    /**
     * Init fields.
     */
    public void initFields()    {
        // Only initFields clears this table, so titles recorded by one parseAll stay in it for
        // later runs on the same instance.
        referencedCommands = new Hashtable();
        buffer = new StringBuffer();
        text = new String();
        // listCommandFiles appends to fileNames and nothing clears it after construction, so a
        // second listing on the same instance repeats every name.
        fileNames = new Vector();
        commands = new Vector();
    }

    /**
     * Save a reference to the command title.
     *
     * @param inTitle the command title
     */
    private void addReference(String inTitle) {
        // Keyed by title, so a title referenced many times is reported once.
        if (referencedCommands.get(inTitle) == null) {
            referencedCommands.put(inTitle, inTitle);
        }
    }
    
    /**
     * Update command references for a single action
     * entity.  Command titles that name no defined user command
     * are recorded and replaced by the no-command title.
     *
     * @param inDevice the device whose action commands are checked
     * @param inUserCommands the current list of user commands
     * 
     * @return true, if a reference was replaced
     */
    private boolean updateActionReferences(MediaChanger inDevice,
                                           Vector inUserCommands) {
        StatusSlots actionData = inDevice.getActions();
        ActionDefn         actionDefn               = null;
        boolean            adjusted                 = false;
        String             commandTitle             = new String();
        ActionList           actionsList              = null;
        
        if ((inDevice != null) &&
            (actionData != null)) {
            
            // First, the action definition at index 0.
            actionDefn = 
                (ActionDefn) actionData.getData(0);
            // Slots 0 and 1 of the action data each hold one definition, and slot 2 holds a list.
            // Each unknown title is recorded and then replaced by the no-command title.
            // isValidCommand always accepts that title, so a later run does not report it again.
            if (actionDefn != null) {
                commandTitle = actionDefn.getCommandTitle();
                if (!isValidCommand(commandTitle, inUserCommands)) {
                    addReference(commandTitle);
                    actionDefn.setCommandTitle(
                        ATLResources.getString("atl.resources.command.CommandBundle",
                                               "NO_COMMAND"));
                    adjusted = true;
                }
            }
            
            // Second, the action definition at index 1.
            actionDefn = 
                (ActionDefn) actionData.getData(1);
            if (actionDefn != null) {
                commandTitle = actionDefn.getCommandTitle();
                if (!isValidCommand(commandTitle, inUserCommands)) {
                    addReference(commandTitle);
                    actionDefn.setCommandTitle(
                            ATLResources.getString("atl.resources.command.CommandBundle",
                                                   "NO_COMMAND"));
                    adjusted = true;
                }
            }
            
            // Third get the action list and do any final updates.
            actionsList = 
                (ActionList) actionData.getData(2);
            if (actionsList != null) {
                int actionListSize = actionsList.size();
                for (int i = 0 ; i < actionListSize ; i++) {
                    actionDefn = actionsList.getAction(i);
                    if (actionDefn != null) {
                        commandTitle = actionDefn.getCommandTitle();
                        if (!isValidCommand(commandTitle, inUserCommands)) {
                            addReference(commandTitle);
                            actionDefn.setCommandTitle(
                                ATLResources.getString("atl.resources.command.CommandBundle",
                                                       "NO_COMMAND"));
                            adjusted = true;
                        }
                    }
                }
                // Same value as the final return: true if any slot was replaced.
                return adjusted;
            }
        }
        return adjusted;
    }     

    /**
     * Replaces the stored user commands, updates the action
     * references to them and reports titles that are referenced
     * but not defined.
     *
     * @throws CommandParseException the command parse exception
     */
    protected void updateCommands() throws CommandParseException {
        // The stored commands are replaced first because updateActionReferences reads the command
        // list back from the database.
        replaceUserCommands();
        if (updateActionReferences()) {
            ObservableLibrary library = (ObservableLibrary) GenericData.getInstance(LibraryServiceConstants.KEY);
            library.reload();
            library.restartTracking(true);
            // Every replacement records a title, so this check holds whenever a library changed.
            // The event lists all recorded titles.
            if (!referencedCommands.isEmpty()) {
                Event event = new Event();
                event.setSeverity(0);
                event.setType(2);
                event.setOriginator(ATLResources.getString(
                    "atl.resources.event.EventBundle",
                    "S_EVENT_ORIGINATOR_SYSTEM"));
                event.setTitle(ATLResources.getString(
                    "atl.resources.command.CommandMessageBundle",
                    "S_CMD_REFERENCE_ERROR"));
                event.setDescription(getReferenceTitles());
                Server.getEventStore().handleEvent(event);
            }
        }
    }

    /**
     * Creates a UserCommandDefn from the parsed fields and appends
     * it to the commands vector.  A duplicate command title is an
     * error.  In verbose mode the new command is also performed.
     *
     * @throws CommandParseException if the title is a duplicate
     */
    protected void addCommand()   throws CommandParseException{
        UserCommandDefn newCommand = null;
        for (int i = 0; i < commands.size(); i++) {
            // The title match is exact and case-sensitive. It runs before the add, so the first
            // file parsed with a given title keeps it and later ones fail.
            if (((UserCommandDefn)commands.elementAt(i)).getTitle().compareTo(title) == 0){
                Object[] errorText = { title};
                if (isVerbose()) {
                Bug.message(ATLResources.getMessage(
                    "atl.resources.command.CommandMessageBundle",
                    "M_DUP_CMDTITLE",
                    errorText));
                } else {
                    Bug.parserTrace("Duplicate command title: " + title);
                }
                throw new CommandParseException(
                    ATLResources.getMessage(
                    "atl.resources.command.CommandMessageBundle",
                    "M_DUP_CMDTITLE",
                    errorText));
            }
        }       
        newCommand = new UserCommandDefn();
        newCommand.setArguments(arguments);
        newCommand.setDescription(description);
        newCommand.setName(name);
        newCommand.setPath(path);
        newCommand.setTitle(title);
        commands.addElement(newCommand);
        if (isVerbose()) {
            // In verbose mode each accepted command is also performed at once. Its target is a new
            // CommandContext with setReportUnknownArgs(true).
            CommandContext emptyContext = new CommandContext();
            emptyContext.setReportUnknownArgs(true);
            UserCommand command = 
                new UserCommand(emptyContext);
            command.setUserCommandDefn(newCommand);
            command.perform();
        }       
    }

    /*
     * Builds commandDirectory from the parts supplied by zc,
     * making sure each part ends in a file separator.
     */
    protected void initCommandDirectory()
    {
        // Each part is followed by one separator unless it already ends with one. The result
        // therefore always ends with a separator, and a file name can be appended directly. On
        // Unix the parts "a", "b", "c" give "a/b/c/".
        commandDirectory = new String();
        commandDirectory += zc.getBaseDirectory();
        if (!commandDirectory.endsWith(File.separator)) {
            commandDirectory += File.separator;
        }

        commandDirectory += zc.getEtcDirectory();
        if (!commandDirectory.endsWith(File.separator)) {
            commandDirectory += File.separator;
        }

        commandDirectory += zc.getUserCommandDirectory();
        if (!commandDirectory.endsWith(File.separator)) {
            commandDirectory += File.separator;
        }
    }
    
    /**
     * Use this method to check and see if an action command
     * corresponds to a valid command.
     * 
     * @param inTitle the command title of the action
     * @param inUserCommands the current list of commands in the database
     * 
     * @return true, if it is the no-command title or the title of
     * a command in the list
     */
    private boolean isValidCommand(String inTitle,
                                   Vector inUserCommands)  {
        boolean            valid                    = false;
        String             commandTitle             = new String();
        
        // The no-command title is always valid. Any other title must equal a stored command title
        // exactly. With a null list, only the no-command title is valid.
        if (!inTitle.equals(ATLResources.getString("atl.resources.command.CommandBundle",
                                                    "NO_COMMAND"))) {
            if (inUserCommands != null) {
                for (int i = 0; i < inUserCommands.size(); i++) {
                    commandTitle = ((UserCommandDefn) inUserCommands.elementAt(i)).getTitle();
                    if (inTitle.equals(commandTitle)) {
                        return true;
                    }
                }                                   
            }
       } else {
           return true;
       }
        return valid;
    }

    /**
     * Returns the description file names found in the command 
     * directory.
     *
     * @return the file names
     * @throws CommandParseException if the command directory does not exist
     */
    protected Vector listCommandFiles()
    throws CommandParseException {
        File commandFile = new File(getCommandDirectory());
        if ((commandFile.exists()) && (commandFile.isDirectory())) {
            String[] list = commandFile.list();
            // File.list returns null on an I/O error, and this guard then leaves the list empty.
            for (int i = 0; (list != null) && (i < list.length); i++) {
                // Only names ending in "." and the suffix match, so "x.des" does and "xdes" does
                // not. File.list order is unspecified, so the parse order, and with it which file
                // keeps a duplicate title, is unspecified too.
                if (list[i].endsWith("." + EXTENSION)) {
                    fileNames.addElement(list[i]);
                }
            }
        } else {
            Object[] errorText = {getCommandDirectory() };
            if (isVerbose()) {
                Bug.message(ATLResources.getMessage(
                    "atl.resources.command.CommandMessageBundle",
                    "M_NO_USRCMD_DIR",
                    errorText));
            } else {
                Bug.parserTrace("User command directory does not exist: " +
                    getCommandDirectory());
            }
            throw new CommandParseException(ATLResources.getMessage(
                "atl.resources.command.CommandMessageBundle",
                "M_NO_USRCMD_DIR",
                errorText));
        }
        return fileNames;
    }

    /**
     * Gets a string containing all the command
     * titles which are referenced but for which
     * command descriptions do not exist.
     *
     * @return the reference titles
     */
    private String getReferenceTitles() {
        // Uses the referencedCommands table to build the string
        String refTitles = new String();
        Enumeration e;
        int i = 0;
        if (!referencedCommands.isEmpty()) {
            refTitles = 
                ATLResources.getString(
                    "atl.resources.command.CommandMessageBundle",
                    "S_CMD_TITLE_REF_INTRO");
            // Hashtable enumeration order is unspecified. With titles A and B the result is the
            // intro, A, the separator, B, or the same with A and B swapped.
            e = referencedCommands.elements(); 
            while (e.hasMoreElements()) {
                if ( i != 0 ) {
                    refTitles +=
                        ATLResources.getString(
                            "atl.resources.command.CommandMessageBundle",
                            "S_CMD_TITLE_LIST_SEP");
                }
                i++;
                refTitles += e.nextElement();
            }                    
            return refTitles;
        }
        return refTitles;
    }            

    /**
     * Update action commands found in the library.
     * @return true, if a library was updated
     */
    private boolean updateActionReferences() {
        boolean libraryUpdated = false;
        Vector userCommands = null;      
     
        Database db = null;
        // Without a database handle nothing is checked and false is returned.
        try {
            db = Server.getDatabase();
        } catch (DatabaseException dbe) {
            Bug.parserTrace("Unable to get database handle:" + dbe);
            Bug.message(ATLResources.getString(
                "atl.resources.command.CommandMessageBundle",
                "S_NO_DB_HNDL"));
            return libraryUpdated;
        }
        
        Library library = new Library();
        Vector libraries = null;
        UserCommandDefn commandDescription = 
            new UserCommandDefn();
        try {
            libraries = db.findAllByClassName(library.getClass().getName());
        } catch (DatabaseException dbe) {
            // No libraries to check.
            Bug.parserTrace("No libraries defined so no action update needed");
            return libraryUpdated;
        }
        // If this lookup fails, userCommands stays null. Every title except the no-command title
        // is then treated as undefined and replaced.
        try {
            userCommands = db.findAllByClassName(commandDescription.getClass().getName());
        } catch (DatabaseException dbe) {
           Bug.parserTrace("No user commands defined");          
        }
        Library lib = null;
        for (int i = 0; i < libraries.size(); i++)  {
            boolean libraryAdjusted = false;
            lib = (Library)libraries.elementAt(i);
            //  First, process device types and their action commands.
           if (updateActionReferences(lib.getMediumChanger(), userCommands)) {
                libraryAdjusted = true;
           }
           Vector transports = lib.getTransports();
           for (int j = 0; j < transports.size(); j++) {
               if (updateActionReferences((f)transports.elementAt(j), userCommands)) {
                   libraryAdjusted = true;
               }
           }
           // A library is saved once, however many of its references changed. A failed save is
           // reported but still counts as an update.
           if (libraryAdjusted) {
               libraryUpdated = true;
                 // Now update the library, since one of its
                 // references was updated.
                try {
                    db.update(lib);
                } catch (DatabaseException dbe) {
                    Bug.parserTrace("Failed to update library in updateActionCommandReference:" +
                    dbe);
                    Bug.message(ATLResources.getString(
                        "atl.resources.command.CommandMessageBundle",
                        "S_FAIL_UPD_ACTN"));
                }
            }
        }  
        return libraryUpdated;
    }
            
      /**
       * Replace the user commands in the database with the parsed ones.
       *
       * @throws CommandParseException the command parse exception
       */
      protected void replaceUserCommands() throws CommandParseException {
          UserCommandDefn userCommand = new UserCommandDefn();
          Database db = null;
          Vector storedCommands = null;
          // A failed lookup is treated as no stored commands, but without a database
          // CommandParseException is thrown. A failed delete also throws CommandParseException
          // before any parsed command is added, leaving the stored set partly deleted.
          try {
              db = Server.getDatabase();
              storedCommands = db.findAllByClassName(userCommand.getClass().getName());
              for (int i = 0; i < storedCommands.size(); i++) {
                 int id = 0;
                 try {
                      userCommand = (UserCommandDefn) storedCommands.elementAt(i);
                      id = userCommand.getId();
                      String className = userCommand.getClass().getName();
                      db.delete(new ObjectKey(className, id, ""));     
                  } catch (DatabaseException dbe){
                     Bug.parserTrace("Cannot delete user command:" + dbe );
                     throw new CommandParseException(ATLResources.getString(
                            "atl.resources.command.CommandMessageBundle",
                            "S_CANT_DEL_USRCMD"));
                  }
             }                   
         } catch (DatabaseException dbe) {
             Bug.parserTrace("No user commands defined in db");
             if (db == null) {
                 throw new CommandParseException(ATLResources.getString(
                            "atl.resources.command.CommandMessageBundle",
                            "S_CANT_ADD_USRCMD"));
             }
         }
         UserCommandDefn command = null;       
        //  Now get ready to replace all the old commands.
        for (int i = 0; i < commands.size(); i++) { 
            command = (UserCommandDefn) commands.elementAt(i);
            try {
                db.insert(command);
            } catch (DatabaseException dbe) {
               Bug.parserTrace("Cannot add user defined command: " + dbe);
               throw new CommandParseException(ATLResources.getString(
                            "atl.resources.command.CommandMessageBundle",
                            "S_CANT_ADD_USRCMD"));
            }               
        }
     }
}
