package atl.command;

/*
 * The Class UserCommandDefn;  All the work for reading and writing the
 * class to a data input or output stream is done by <code>BaseCommandDefn</code>.
 * It is used to tell user command descriptions apart from other kinds
 * of command descriptions that may reside in the db.
 */
public class UserCommandDefn extends BaseCommandDefn {
    // No additional fields required 
}
