package atl.scsi;

/**
 * The medium changer device: all six commands, READ ELEMENT STATUS and MODE SELECT included.
 */
public class MediaChangerScsiDevice extends ScsiDevice
{
  public MediaChangerScsiDevice()
  {
    add(0,new ScsiTestUnitReady());
    add(1,new ScsiInquiryData());
    add(2,new ScsiModeSense());
    add(3,new ScsiReadElementStatus());
    add(4,new ScsiLogSense());
    add(5,new ScsiModeSelect());
  }
}
