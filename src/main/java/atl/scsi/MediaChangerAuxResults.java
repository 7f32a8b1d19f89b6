package atl.scsi;

import atl.util.StatusSlots;

/**
 * The medium changer's auxiliary results. Slot 5 holds the mode select data (n) a client sent.
 */
public class MediaChangerAuxResults extends StatusSlots
{
  public MediaChangerAuxResults()
  {
    super(6);
  }
}
