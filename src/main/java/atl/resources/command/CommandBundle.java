package atl.resources.command;

import java.util.ListResourceBundle;

/**
 * Command texts. NO_COMMAND is stored as an action's command title, so it must not change between runs.
 */
public class CommandBundle extends ListResourceBundle implements CommandKeys {

	static final Object[][] contents = {
			{"NO_COMMAND", "No command"}
	};

	public Object[][] getContents() {
		return CommandBundle.contents;
	}
}
