package atl.scsi;

import atl.util.Bug;
import atl.util.zc;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A SCSI command carried out by a device-access helper program of the same name, which the setting
 * atl.scsi.helpers places under the device's base directory. The helper is run as
 * "<helper> [-s <density>] [arguments] <device path>" ("-s" when the device is simulated), prints the command's
 * data as text (output) and exits with the completion code; on a check condition it prints "key:asc:ascq", and any
 * error text goes to its standard error.
 */
@SuppressWarnings("unchecked")
public abstract class ScsiHelperCommand extends ScsiCommand
{
  protected String output=new String();

  Vector arguments=new Vector();
  Vector commandLine=new Vector();

  public ScsiHelperCommand()
  {
  }

  /**
   * The command runs on the device path of the device it belongs to, so id, device and type do not change how the
   * helper is run.
   */
  public ScsiHelperCommand(String id,String device,String type)
  {
  }

  public void prepare()
  {
    commandLine=new Vector();
    commandLine.addElement(owner.getBaseDirectory()+File.separator+zc.getScsiHelpers()+File.separator+name);

    if (owner.getSimulated()==1)
    {
      commandLine.addElement("-s");
      commandLine.addElement(owner.getDensity());
    }

    commandLine.addAll(arguments);
    commandLine.addElement(owner.name);
  }

  public void execute()
  {
    finished=false;
    code=-1;
    message=new String();
    data=null;
    output=new String();
    senseKey=new String();
    asc=new String();
    ascq=new String();

    Bug.scsiTrace("Running "+commandLine);

    try
    {
      Process helper=new ProcessBuilder(commandLine).start();
      helper.getOutputStream().close();

      output=new String(helper.getInputStream().readAllBytes());
      message=new String(helper.getErrorStream().readAllBytes()).trim();
      code=helper.waitFor();
      finished=true;

      // A check condition: the helper printed the sense key, ASC and ASCQ.
      if (code==4)
      {
        StringTokenizer a_token=new StringTokenizer(output,":\n");

        senseKey=a_token.nextToken().trim();
        asc=a_token.nextToken().trim();
        ascq=a_token.nextToken().trim();
      }
    }
    catch (IOException e)
    {
      message=e.toString();
    }
    catch (InterruptedException e)
    {
      message=e.toString();
    }

    Bug.scsiTrace("Completion code "+code+" "+message);
  }
}
