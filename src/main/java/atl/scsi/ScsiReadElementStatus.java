package atl.scsi;

import java.util.StringTokenizer;

/**
 * The READ ELEMENT STATUS command. The helper prints one element a line, its fields colon-separated in the order of
 * ElementFields.
 */
public class ScsiReadElementStatus extends ScsiHelperCommand
{
  static final String READ_ELEMENT_STATUS_NAME="SCSI_read_element_status";

  public ScsiReadElementStatus()
  {
    setName(READ_ELEMENT_STATUS_NAME);
    setSenseTableKey(READ_ELEMENT_STATUS_NAME);
  }

  public void parseOutput()
  {
    gc map=new gc();

    StringTokenizer a_token=new StringTokenizer(output,"\n");

    while (a_token.hasMoreTokens()) {
      ElementFields element=new ElementFields();

      element.parseFields(a_token.nextToken(),":");
      map.add(element);
    }

    setData(map);
  }
}
