package atl.resources.command;

/**
 * Keys of the command message bundle; each value is the key itself.
 */
public interface CommandMessageKeys {

    String M_CANT_CR8_TMPCMDFILE = "M_CANT_CR8_TMPCMDFILE";
    String M_UNKNOWN_ARG = "M_UNKNOWN_ARG";
    String S_ARG_VALUE_UNAVAIL = "S_ARG_VALUE_UNAVAIL";
    String S_EXC_CHNG_FILEMODE = "S_EXC_CHNG_FILEMODE";
    String S_INVALID_CMD = "S_INVALID_CMD";
    String S_NO_USRCMD_DB = "S_NO_USRCMD_DB";
    String S_NO_USRCMD_TITLE = "S_NO_USRCMD_TITLE";
}
