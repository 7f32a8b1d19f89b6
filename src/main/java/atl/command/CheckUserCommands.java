package atl.command;

import atl.resources.ATLResources;
import atl.resources.BundleNames;
import atl.resources.command.CommandMessageKeys;
import atl.util.Bug;

/**
 * The Class CheckUserCommands checks the user command description files.
 */
public class CheckUserCommands implements BundleNames, CommandMessageKeys {
    
    /**
     * The constructor.
     */
    public CheckUserCommands() {
        // Get a user command parser.
        AbstractUserCommandParser userCommandParser = new UserCommandParser();

        // Verbose mode reports errors as they are found and skips
        // updating the stored commands.
        userCommandParser.setVerbose(true);

        // Parse all the command files.
        try {
            // Verbose mode makes parseAll skip updateCommands and perform each parsed command
            // instead, so this run reports errors but leaves the stored commands unchanged.
            userCommandParser.parseAll();
        } catch (CommandParseException cpe) {
        	Object []errorText = { cpe.getMessage()};
            Bug.message(ATLResources.getMessage("atl.resources.command.CommandMessageBundle", 
        		                            "M_ERROR_PRCS_USRCMD",
        		                            errorText));
        }
        // Printed whether or not the parse threw.
        System.out.println(ATLResources.getString("atl.resources.command.CommandMessageBundle",  
        		                                  "S_USRCMD_CK_COMPLT"));
    }

    /**
     * The mainline for the program.
     * 
     * @param args the arguments
     */
    public static void main(String args[]) {
        new CheckUserCommands();
    }
}
