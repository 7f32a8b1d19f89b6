package atl.scsi;

import atl.util.ThresholdConvertableString;

import java.util.StringTokenizer;

/**
 * The LOG SENSE command. The helper prints one parameter a line: "page:name:value", followed by ":threshold" for
 * a parameter that has a threshold.
 */
public class ScsiLogSense extends ScsiHelperCommand
{
  static final String LOG_SENSE_NAME=       "SCSI_log_sense";

  public ScsiLogSense()
  {
    setName(LOG_SENSE_NAME);
    setSenseTableKey(LOG_SENSE_NAME);
  }

  public void parseOutput()
  {
    ScsiLogSenseMap map=new ScsiLogSenseMap();

    StringTokenizer a_token=new StringTokenizer(output,"\n");

    while (a_token.hasMoreTokens()) {
      StringTokenizer b_token=new StringTokenizer(a_token.nextToken(),":");

      String page=b_token.nextToken();
      ThresholdConvertableString parameter=new ThresholdConvertableString();
      parameter.setPage(page);
      parameter.setName(b_token.nextToken());
      parameter.setValue(b_token.nextToken());

      if (b_token.hasMoreTokens()) {
        parameter.setLimit(b_token.nextToken());
      }

      map.add(page,parameter);
    }

    setData(map);
  }
}
