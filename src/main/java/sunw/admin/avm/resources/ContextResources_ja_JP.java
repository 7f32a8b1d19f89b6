/*
 * Japanese bundle of fonts and colours for the ContextResources lookups. Each key maps to an AWT
 * Font or Color that is built once when the class loads. All fonts except fixedFont use the Dialog
 * family, and fixedFont uses Courier.
 */
package sunw.admin.avm.resources;

import java.awt.Color;
import java.awt.Font;
import java.util.ListResourceBundle;

/** Ja implementation of ContextResources */

public class ContextResources_ja_JP extends ListResourceBundle {
    
    private static final String sccs_id =
      "@(#)ContextResources_ja_JP.java 1.2 97/08/11 ACME";
    
    static final String fontFamily = "Dialog";
	
    /**
     * linkInactive has a blue value of 238 (240-2) with zero red and green, so it is slightly
     * darker than pure blue.
     */
    static final Object [][] contents = {
    
	{ "labelFont",		new Font(fontFamily, Font.BOLD, 12) },
	{ "plainFont",		new Font(fontFamily, Font.PLAIN, 12) },
	{ "headerFont",		new Font(fontFamily, Font.BOLD, 12) },
	{ "listFont",		new Font(fontFamily, Font.BOLD, 12) },
	{ "queryFont",		new Font(fontFamily, Font.PLAIN, 10) },
	{ "queryDelimiterFont",	new Font(fontFamily, Font.BOLD, 14) },
	{ "textFont",		new Font(fontFamily, Font.BOLD, 12) },
	{ "sectionFont",	new Font(fontFamily, Font.ITALIC, 14) },
	{ "fixedFont",		new Font("Courier", Font.PLAIN, 12) },
	{ "foreground",		Color.black },
	{ "background",		Color.gray },
	{ "titleForeground",	Color.white },
	{ "titleBackground",	Color.blue },
	{ "linkActive",		Color.red },
	{ "linkInactive",	new Color(0,0,240-2) },
	};

    public Object [][] getContents () {
	return contents;
    }
}
