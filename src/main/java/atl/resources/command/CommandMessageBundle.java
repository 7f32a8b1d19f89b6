/*
 * Supplies the English texts of the user-command parser, checker and runner as key/value pairs for
 * ResourceBundle lookup; each M_ text has a {0} placeholder and each S_ text is fixed. The keys
 * named in CommandMessageKeys equal their own names, so those constants find their entries here.
 */
package atl.resources.command;

import java.util.ListResourceBundle;

/**
 * Texts of the user-command parser, checker and runner.
 */
public class CommandMessageBundle extends ListResourceBundle implements CommandMessageKeys {

	/**
	 * M_UNKNOWN_ARG already prints the %, so {0} gets the bare argument name.
	 * S_CMD_TITLE_REF_INTRO ends in ": " and S_CMD_TITLE_LIST_SEP is ", ", which fits a list of
	 * titles, e.g. intro + "A" + ", " + "B".
	 */
	static final Object[][] contents = {
			{"M_PARSE_FILE", "Parsing file {0}"},
			{"M_MISSING_CMDNAME", "The command description file {0} has no NAME."},
			{"M_CANT_FIND_FILE", "Cannot find the command description file {0}."},
			{"M_IOEXC_PARSE_FILE", "I/O error while reading the command description file {0}."},
			{"M_NO_USRCMD_DIR", "The user command directory {0} does not exist."},
			{"M_DUP_CMDTITLE", "The command title {0} is already used by another command."},
			{"M_ERROR_PRCS_USRCMD", "Error while processing the user commands: {0}"},
			{"M_UNKNOWN_ARG", "Unknown argument %{0}"},
			{"M_CANT_CR8_TMPCMDFILE", "Cannot create the temporary command file {0}."},
			{"S_ARG_VALUE_UNAVAIL", "unavailable"},
			{"S_CMD_BUILD_ERROR", "Error building the user commands"},
			{"S_CMD_REFERENCE_ERROR", "Library actions refer to user commands that no longer exist"},
			{"S_CMD_TITLE_REF_INTRO", "These command titles were removed from library actions: "},
			{"S_CMD_TITLE_LIST_SEP", ", "},
			{"S_CANT_ADD_USRCMD", "Cannot store a user command in the repository."},
			{"S_CANT_DEL_USRCMD", "Cannot delete a stored user command from the repository."},
			{"S_NO_DB_HNDL", "Cannot open the repository."},
			{"S_FAIL_UPD_ACTN", "Cannot update a library whose actions referred to a removed command."},
			{"S_EXC_CHNG_FILEMODE", "Cannot make the command file executable."},
			{"S_INVALID_CMD", "The user command could not be run."},
			{"S_NO_USRCMD_DB", "Cannot read the user commands from the repository."},
			{"S_NO_USRCMD_TITLE", "No user command has this title."},
			{"S_USRCMD_CK_COMPLT", "User command check complete."}
	};

	public Object[][] getContents() {
		return CommandMessageBundle.contents;
	}
}
