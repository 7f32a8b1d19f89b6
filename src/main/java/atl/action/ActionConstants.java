package atl.action;

/**
 * Constants shared by the action classes.
 */
public interface ActionConstants {
    /**
     * Return value of string when it has not been defined
     */
    public static final String NOT_SET = "-1";
	public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final String SEPARATOR = " : " ;
    
}
