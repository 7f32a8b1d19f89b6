/*
 * Defines the fields of a request line, each as a name, a type and a default, plus the separators
 * used to join and split them.
 */
package atl.comm;

import atl.util.FieldRecord;

import java.util.Hashtable;

public class RequestMessage extends FieldRecord {
	/** Line separator for messages*/
	public static final String LINE_SEPARATOR= ":\n";
	
	public static final String YES="YES";
	public static final String NO="NO";
	
	/** Field separator for messages*/
	public static final String FIELD_SEPARATOR= ":";
	
	static final String[][] FIELD_DEFINITIONS= {
		{ "DATA_MONITOR_ID", "STRING", "-1" }, 
		{ "REQUEST_ID", "STRING", "-1" },
		{ "SERVICE_NAME", "STRING", "-1" },
		{ "SERVICE_METHOD", "STRING", "-1" },
		{ "USER_NAME", "STRING", "" },
		{ "OBJECT_ID", "INT", "-1" },
		{ "MORE_DATA", "STRING", NO } };
	
	static Hashtable fieldTable;
	
	public RequestMessage() {
		// The table is static, so every instance shares it; each construction passes the current
		// shared table back into defineFields.
		fieldTable = defineFields( FIELD_DEFINITIONS, fieldTable);
	}
}
