package atl.scsi;

import atl.util.StatusSlots;
import atl.util.zc;

/**
 * A SCSI device, named by its device path, and its commands (ҙ), one per slot: 0 TEST UNIT READY, 1 INQUIRY,
 * 2 MODE SENSE, 3 READ ELEMENT STATUS, 4 LOG SENSE, 5 MODE SELECT; a slot without a command has status 0.
 * Its settings reach the commands: the base directory the helper programs are found under (қ), whether the
 * device is simulated (Ҙ, 1 = simulated) and the simulated density (ק).
 */
public abstract class ud
{
  String name=new String();
  String scsi=new String();
  int simulated=0;
  String base=zc.getBaseDirectory();
  String density=new String();

  StatusSlots commands=new StatusSlots(6);

  /**
   * Puts a command of this device into a slot.
   */
  void add(int slot,cd command)
  {
    command.owner=this;
    commands.setStatus(slot,2);
    commands.setData(slot,command);
  }

  public StatusSlots ҙ()
  {
    return commands;
  }

  /**
   * Sets the device path; the commands are run on it.
   */
  public void ҕ(String name)
  {
    this.name=name;
  }

  public void ҝ(String scsi)
  {
    this.scsi=scsi;
  }

  public void Ҙ(int simulated)
  {
    this.simulated=simulated;
  }

  public int Қ()
  {
    return simulated;
  }

  public void қ(String base)
  {
    this.base=base;
  }

  public String Ҝ()
  {
    return base;
  }

  public void ק(String density)
  {
    this.density=density;
  }

  public String ר()
  {
    return density;
  }
}
