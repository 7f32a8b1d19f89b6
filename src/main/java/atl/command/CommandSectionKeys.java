package atl.command;

/**
 * The Interface CommandSectionKeys contains the set of keywords
 * used to denote the section fields found in user command files.
 */
public interface CommandSectionKeys {

    // Section identifers.
    /** The arguments key. */
    String SECTION_ARGUMENTS   = "ARGUMENTS";
    /** The description key. */
    String SECTION_DESCRIPTION = "DESCRIPTION";
    /** The name key. */
    String SECTION_NAME        = "NAME";
    /** The path key. */
    String SECTION_PATH        = "PATH";
    /** The title key. */
    String SECTION_TITLE       = "TITLE";
}
