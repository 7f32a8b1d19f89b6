package atl.command;

import atl.event.Event;
import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandMessageKeys;
import atl.resources.event.EventKeys;
import atl.server.Server;
import atl.util.Bug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * The Class AbstractUserCommandParser implements common methods and
 * flags for parsing ATL user command description files.
 */
public abstract class AbstractUserCommandParser
    implements CommandSectionKeys, BundleNames, CommandMessageKeys, EventKeys {

    /** The ARGUMENTS section of the current file. */
    String arguments;

    /** The names of the description files, relative to the command
     * directory. */
    Vector commandFiles;

    /** The DESCRIPTION section of the current file. */
    String description;

    /** The directory holding the user command description files.
     */
    String commandDirectory;

    /** The NAME section of the current file; it is required. */
    String name;

    /** The PATH section of the current file; it defaults to the
     * command directory.
     */
    String path;

    /** The TITLE section of the current file; it defaults to the name. */
    String title;

    /** In verbose mode errors are reported directly and the stored
     * commands are not updated after the parse.
     */
    boolean verbose = false;

    /**
     * The constructor.
     */
    public AbstractUserCommandParser() {
        // This calls this class's private initFields. A subclass method of the same name does not
        // override it, so each class initializes its own fields.
        initFields();
    }

    /**
     * Init fields.
     */
    private void initFields(){
        arguments = new String();
        commandFiles = new Vector();
        description = new String();
        commandDirectory = new String();
        name = new String();
        path = new String();
        title = new String();
    }

    /**
     * Parses all the command description files and adds the commands.
     * In the normal mode each failure is sent as an event and collected
     * in the returned string, and the stored commands are updated
     * after the parse.
     *
     * @return the error messages, one per line
     * @throws CommandParseException the command parse exception
     */
    public String parseAll()
    throws CommandParseException {
        String errorString = new String("");
        String fileName = null;
        // The directory must be set before listing, because listCommandFiles reads it. A missing
        // directory throws out of parseAll, and updateCommands is then skipped.
        initCommandDirectory();
        commandFiles = listCommandFiles();
        if (commandFiles != null ) {
            for (int i = 0; i < commandFiles.size(); i++) {
                fileName = (String) commandFiles.elementAt(i);                  
                if (isVerbose()) {
                    Object[] parseParam = { fileName};
                System.out.println(ATLResources.getMessage(
                        "atl.resources.command.CommandMessageBundle",                      
                        "M_PARSE_FILE",                   
                        parseParam)); 
                } else {
                    Bug.parserTrace("About to parse file: " + fileName);
                }                   
                // A failing file is skipped and the remaining files are still parsed. In verbose
                // mode the failure is dropped here, since it was already reported where it was
                // thrown.
                try {
                    parseCommandDescription(fileName);
                    addCommand();
                } catch (CommandParseException cpe) {
                    if (!isVerbose()) {
                        // Report the failure as an event and go on
                        // with the next file.
                        Event event = new Event();
                        event.setSeverity(0);
                        event.setType(2);                      
                        event.setOriginator(ATLResources.getString(
                            "atl.resources.event.EventBundle",
                            "S_EVENT_ORIGINATOR_SYSTEM"));
                        event.setTitle(ATLResources.getString(
                            "atl.resources.command.CommandMessageBundle",
                            "S_CMD_BUILD_ERROR"));
                        event.setDescription(cpe.getMessage());
                        // One line per failure, e.g. "m1\nm2\n".
                        errorString +=
                            cpe.getMessage() +
                            "\n";
                        Server.getEventStore().handleEvent(event);                     
                    }               
                }           
            }
        }
        // This runs even if every file failed, and replaceUserCommands then leaves no stored
        // commands.
        if (!isVerbose()) {            
            updateCommands();
        }
        return errorString;
    }

    /**
     * Updates the stored commands with the parsed commands.
     *
     * @throws CommandParseException the command parse exception
     */
    protected abstract void updateCommands() throws CommandParseException ;


    /**
     * Builds a command from the fields of the parsed description file.
     * 
     * @throws CommandParseException the command parse exception
     */
    protected abstract void addCommand() throws CommandParseException;

    /*
     * Initializes commandDirectory to the directory containing
     * all the user commands.
     */
    protected abstract void initCommandDirectory();

    /**
     * Returns the file names found in the command 
     * directory.
     *
     * @return the <code>Vector</code>
     * @throws CommandParseException the command parse exception
     */
    protected abstract Vector listCommandFiles() throws CommandParseException;

    /**
     * Gets the command directory.
     *
     * @return the command directory
     */
    protected String getCommandDirectory() {
        return new String(commandDirectory);
    }

    /**
     * Checks if is verbose.
     *
     * @return true, if is verbose
     */
    protected boolean isVerbose() {
        return verbose;
    }

    /*
     * Reads one description file from the command directory.  A line
     * holding only a section keyword starts that section; blank lines
     * and lines starting with '#' are skipped.  ARGUMENTS and
     * DESCRIPTION lines are joined with newlines, the lines of the
     * other sections are concatenated.  The name is required; the
     * path defaults to the command directory and the title to the name.
     *
     * @param fileName the file name
     * @throws CommandParseException the command parse exception
     */
    protected void parseCommandDescription(String fileName)
    throws CommandParseException {
        BufferedReader fileReader = null;
        String line = null;
        String sectionSelected = new String();
        // The fields are cleared for each file so that no section carries over from the previous
        // description.
        arguments = new String();
        description = new String();
        name  = new String();
        path = new String();
        title = new String();

        String file = getCommandDirectory() + fileName;
        Bug.parserTrace("In parseCommandDescription: " + file);
        try {
            // FileReader decodes with the platform default charset.
            fileReader = new BufferedReader(new FileReader(file));
            line = fileReader.readLine();
            while (line != null) {
                // A keyword line matches only after trimming and in exact case. Repeating a
                // keyword appends to that section again.
                if ((line.trim().compareTo(SECTION_ARGUMENTS)) == 0) {
                    sectionSelected = SECTION_ARGUMENTS;
                } else if ((line.trim().compareTo(SECTION_DESCRIPTION)) == 0) {
                    sectionSelected = SECTION_DESCRIPTION;
                } else if ((line.trim().compareTo(SECTION_NAME)) == 0) {
                    sectionSelected = SECTION_NAME;
                } else if ((line.trim().compareTo(SECTION_PATH)) == 0) {
                    sectionSelected = SECTION_PATH;
                } else if ((line.trim().compareTo(SECTION_TITLE)) == 0) {
                    sectionSelected = SECTION_TITLE;
                } else if (((line.trim().compareTo("")) != 0) &&
                          (line.charAt(0) != '#')) {
                    // sectionSelected only ever holds a section constant or its initial empty
                    // string, so identity comparison picks the section. Lines before the first
                    // keyword match no section and are dropped. The '#' test looks at the
                    // untrimmed line, so an indented '#' line is kept as content.
                    if (sectionSelected ==  SECTION_ARGUMENTS) {
                        // Only ARGUMENTS and DESCRIPTION lines are joined with newlines. NAME,
                        // PATH and TITLE lines are concatenated, so "ab" then "cd" gives "abcd".
                        // Lines are kept untrimmed.
                        if ((arguments.compareTo("")) != 0) {
                            arguments += "\n";
                        }
                        arguments +=  line;
                    } else if (sectionSelected ==  SECTION_DESCRIPTION) {
                        if ((description.compareTo("")) != 0) {
                            description += "\n";
                        }
                        description += line;
                     } else if (sectionSelected ==  SECTION_NAME) {
                         name += line;
                     } else if (sectionSelected ==  SECTION_PATH) {
                         path += line;
                     } else if (sectionSelected ==  SECTION_TITLE) {
                         title += line;
                    }
                }
                line = fileReader.readLine();
            }
            if ((name.compareTo("")) == 0) {
                Object[] dataParam = { file};
                if (isVerbose()) {
                   Bug.message(ATLResources.getMessage(
                        "atl.resources.command.CommandMessageBundle",
                        "M_MISSING_CMDNAME",
                        dataParam));
                } else {
                    Bug.parserTrace("Missing command name in file: " + file);
                }
                throw new CommandParseException(ATLResources.getMessage(
                    "atl.resources.command.CommandMessageBundle",
                    "M_MISSING_CMDNAME",
                    dataParam));
            }
            // Fill in the defaults for path and title.
            if (path.compareTo("") == 0) {
                // The default path is the command directory, including its trailing separator.
                path = getCommandDirectory();
            }
            if (title.compareTo("") == 0) {
                title = name;
            }
            Bug.parserTrace("  Arguments: " + arguments);
            Bug.parserTrace("Description: " + description);
            Bug.parserTrace("       Name: " + name);
            Bug.parserTrace("       Path: " + path);
            Bug.parserTrace("      Title: " + title);
        } catch (FileNotFoundException fnfe) {
            // This handler comes before the IOException one because FileNotFoundException is a
            // subclass of IOException.
            Object[] dataParam = { file};
            if (isVerbose()) {
                Bug.message(ATLResources.getMessage(
                    "atl.resources.command.CommandMessageBundle",
                    "M_CANT_FIND_FILE",
                    dataParam));
            } else {
                Bug.parserTrace("Could not find file: " + file);
            }
            throw new CommandParseException(ATLResources.getMessage(
                "atl.resources.command.CommandMessageBundle",
                "M_CANT_FIND_FILE",
                dataParam));
        } catch (IOException ioe) {
            Object[] dataParam = { file};
            if (isVerbose()) {
                Bug.message(ATLResources.getMessage(
                            "atl.resources.command.CommandMessageBundle",
                            "M_IOEXC_PARSE_FILE",
                            dataParam));
            } else {
                Bug.parserTrace("IO exception parsing file: " + file + ioe);
            }
            throw new CommandParseException(ATLResources.getMessage(
                "atl.resources.command.CommandMessageBundle",
                "M_IOEXC_PARSE_FILE",
                dataParam));
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    /**
     * This is the basic way to turn verbose on and off.
     *
     * @param flag - the verbose value (on or off)
     */
    public void setVerbose(boolean flag) {
        verbose = flag;
    }
}
