package atl.scsi;

import java.util.StringTokenizer;

public class ScsiInquiryData extends ScsiHelperCommand
{
  static final String INQUIRY_NAME=         "SCSI_inquiry";
  static final String INQUIRY_KEY=          "SCSI_inquiry";
  static final String PAGE_CODE=            "0x80";

  df table=new df();

  public ScsiInquiryData()
  {
    super();

    setName(INQUIRY_NAME);
    setSenseTableKey(INQUIRY_KEY);
  }

  public ScsiInquiryData(String id,String device,String type)
  {
    super(id,device,type);

    setName(INQUIRY_NAME);
    setSenseTableKey(INQUIRY_KEY);
  }

  /**
   * table is rebuilt on every call. A multi-line output is collapsed to its first line plus, for each
   * later line starting with "0x80", a colon and the text after that line's last colon.
   * "A:B\n0x80:XYZ" becomes "A:B:XYZ".
   */
  public void parseOutput()
  {
    table=new df();

    StringTokenizer a_token=new StringTokenizer(output,"\n");

    // A single-line output reaches the table unchanged.
    if (a_token.countTokens() > 1) {
      String b_token=new String(a_token.nextToken());

      while (a_token.hasMoreTokens()) {
        String c_token=a_token.nextToken();

        if (c_token.startsWith(PAGE_CODE)) {
          String new_token=new String();

          StringTokenizer d_token=new StringTokenizer(c_token,":\n");

          while (d_token.hasMoreTokens()) {
            new_token=d_token.nextToken();
          }

          b_token+=":"+new_token;
        }
      }

      output=b_token;
    }

    table.parseFields(output,":\n");
    setData(table);
  }

  public void Ч()
  {
  }
}
