package atl.scsi;

import java.util.StringTokenizer;

/**
 * The READ ELEMENT STATUS command. The helper prints one element a line, its fields colon-separated in the order of
 * ElementFields.
 */
public class ScsiReadElementStatus extends od
{
  static final String READ_ELEMENT_STATUS_NAME="SCSI_read_element_status";

  public ScsiReadElementStatus()
  {
    ў(READ_ELEMENT_STATUS_NAME);
    ѣ(READ_ELEMENT_STATUS_NAME);
  }

  public void У()
  {
    gc map=new gc();

    StringTokenizer a_token=new StringTokenizer(Ե,"\n");

    while (a_token.hasMoreTokens()) {
      ElementFields element=new ElementFields();

      element.parseFields(a_token.nextToken(),":");
      map.add(element);
    }

    Ц(map);
  }
}
