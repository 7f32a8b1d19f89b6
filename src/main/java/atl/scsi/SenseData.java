/*
 * Turns a colon-separated string of sense keys into descriptive texts looked up in resource
 * bundles. load stores the raw keys, picks a bundle from the key argument and the first sense
 * token, and then reads five labeled strings from that bundle. Each string's resource key is a
 * label followed by the output of formatKeys. The results come back in one qb record.
 */
package atl.scsi;

import atl.resources.ATLResources;
import atl.util.Bug;

import java.util.StringTokenizer;

public class SenseData
{
  /**
   * Each label is 16 characters padded with underscores, so a resource key such as
   * TITLE___________3-04-01 is the label followed directly by the formatted keys.
   */
  static public final String SENSE_KEY_LABEL=                "SENSE_KEY_______";
  static public final String TITLE_LABEL=                    "TITLE___________";
  static public final String DESCRIPTION_LABEL=              "DESCRIPTION_____";
  static public final String RECOVERY_ACTION_LABEL=          "RECOVERY_ACTION_";
  static public final String SEVERITY_LABEL=                 "SEVERITY________";
  static public final String AVAILABILITY_LABEL=             "AVAILABILITY____";

  static public final String COLON=                          ":";
  static public final String DASH=                           "-";

  static public final String SENSE_PREFIX=                   "sense";
  static final String SENSE_BUNDLE_PACKAGE=                  "atl.resources.sensedata";
  static final String DOT=                                   ".";

  static public qb load(String key,String sense_keys)
  {
    qb results=new qb();

    results.setValue("SENSE_KEYS",sense_keys);

    StringTokenizer a_token=new StringTokenizer(sense_keys,COLON);
    String b_token=new String();

    // If sense_keys has no tokens, only SENSE_KEYS is set and the five text values are never
    // filled.
    if (a_token.hasMoreTokens()) {
      b_token=a_token.nextToken();

      // For key "x" and sense_keys "3:04:01" this gives atl.resources.sensedata.x.sense3; the
      // first token is not trimmed here, unlike in formatKeys.
      String sense_bundle=new String(SENSE_BUNDLE_PACKAGE);
      sense_bundle+=DOT;
      sense_bundle+=key;
      sense_bundle+=DOT;
      sense_bundle+=SENSE_PREFIX;
      sense_bundle+=b_token;

      Bug.scsiTrace("Sense data bundle = "+sense_bundle);

      String sense_table_key=formatKeys(sense_keys);

      String description=null;

      results.setValue("TITLE",ATLResources.getString(sense_bundle,TITLE_LABEL+sense_table_key));

      description=ATLResources.getString(sense_bundle,DESCRIPTION_LABEL+sense_table_key);
      results.setValue("DESCRIPTION",description);
    
      description=ATLResources.getString(sense_bundle,RECOVERY_ACTION_LABEL+sense_table_key);
      results.setValue("RECOVERY_ACTION",description);

      description=ATLResources.getString(sense_bundle,SEVERITY_LABEL+sense_table_key);
      results.setValue("SEVERITY",description);

      description=ATLResources.getString(sense_bundle,AVAILABILITY_LABEL+sense_table_key);
      results.setValue("AVAILABILITY",description);
    }

    return results;
  }

  /**
   * Joins up to three trimmed tokens with dashes and drops the rest, so "3 : 04 : 01" gives
   * "3-04-01", "3:04" gives "3-04-" with a trailing dash, and "" gives "".
   */
  static public String formatKeys(String sense_keys)
  {
    String new_keys="";

    StringTokenizer a_token;
    String b_token=null;

    a_token=new StringTokenizer(sense_keys,COLON);

    if (a_token.hasMoreTokens()) {
      b_token=a_token.nextToken().trim();
      new_keys+=b_token+DASH;
    }

    if (a_token.hasMoreTokens()) {
      b_token=a_token.nextToken().trim();
      new_keys+=b_token+DASH;
    }

    if (a_token.hasMoreTokens()) {
      b_token=a_token.nextToken().trim();
      new_keys+=b_token;
    }

    return new_keys;
  }
}
