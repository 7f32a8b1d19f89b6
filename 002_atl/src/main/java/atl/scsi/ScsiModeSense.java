package atl.scsi;

import atl.util.d;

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

      d page=null;
      if (pageCode.equals("0x00")) {
        page=new id();
      } else if (pageCode.equals("0x0f")) {
        page=new jd();
      } else if (pageCode.equals("0x1d")) {
        page=new kd();
      } else if (pageCode.equals("0x20")) {
        page=new ld();
      } else if (pageCode.equals("BD")) {
        page=new rc();
      }

      page.k(line,":");
      map.addPage(page);
    }

    Ц(map);
  }
}
