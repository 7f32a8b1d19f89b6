package atl.scsi;

import atl.util.FieldRecord;

import java.util.StringTokenizer;

/**
 * The MODE SENSE command. The helper prints one page a line, its fields colon-separated, page code first.
 */
public class ScsiModeSense extends od
{
  static final String MODE_SENSE_NAME=      "SCSI_mode_sense";

  public ScsiModeSense()
  {
    ў(MODE_SENSE_NAME);
    ѣ(MODE_SENSE_NAME);
  }

  public void У()
  {
    fc map=new fc();

    StringTokenizer a_token=new StringTokenizer(Ե,"\n");

    while (a_token.hasMoreTokens()) {
      String line=a_token.nextToken();
      String pageCode=new StringTokenizer(line,":").nextToken();

      FieldRecord page=fc.newPage(pageCode);
      page.parseFields(line,":");
      map.addPage(page);
    }

    Ц(map);
  }
}
