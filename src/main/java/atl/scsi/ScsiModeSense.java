package atl.scsi;

import atl.util.FieldRecord;

import java.util.StringTokenizer;

/**
 * The MODE SENSE command. The helper prints one page a line, its fields colon-separated, page code first.
 */
public class ScsiModeSense extends ScsiHelperCommand
{
  static final String MODE_SENSE_NAME=      "SCSI_mode_sense";

  public ScsiModeSense()
  {
    setName(MODE_SENSE_NAME);
    setSenseTableKey(MODE_SENSE_NAME);
  }

  public void parseOutput()
  {
    fc map=new fc();

    StringTokenizer a_token=new StringTokenizer(output,"\n");

    while (a_token.hasMoreTokens()) {
      String line=a_token.nextToken();
      String pageCode=new StringTokenizer(line,":").nextToken();

      FieldRecord page=fc.newPage(pageCode);
      page.parseFields(line,":");
      map.addPage(page);
    }

    setData(map);
  }
}
