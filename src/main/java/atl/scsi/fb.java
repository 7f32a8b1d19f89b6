package atl.scsi;

import atl.util.FieldRecord;

import java.util.Hashtable;

/**
 * The definition of one SCSI device: its name (device path), type and id, the library settings
 * ProductDefinitions copies from the product definition, and the medium changer options (MC_DEF_*,
 * "SUPPORTED" when the product has them).
 */
public class fb extends FieldRecord
{
  /**
   * Field name, value type and default value of each entry. The check sense command defaults to slot 3, READ
   * ELEMENT STATUS.
   */
  static final String[][] DEFINITION={
    {"SCSI_DEF_NAME","STRING",""},
    {"SCSI_DEF_TYPE","STRING",""},
    {"SCSI_DEF_ID","STRING",""},
    {"SCSI_DEF_CHECK_SENSE_CMD","INT","3"},
    {"DEVICE_DEF_NICKNAME","STRING",""},
    {"DEVICE_DEF_SCSI","STRING",""},
    {"DEVICE_DEF_CONTAINER_ID","STRING",""},
    {"DEVICE_DEF_PRODUCT_ID","STRING",""},
    {"MC_DEF_EXPORT_ONLY","STRING",""},
    {"MC_DEF_EXPORT_ONLY_ADDRESS","STRING",""},
    {"MC_DEF_IMPORT_ONLY","STRING",""},
    {"MC_DEF_IMPORT_ONLY_ADDRESS","STRING",""},
    {"MC_DEF_PTM","STRING",""},
    {"MC_DEF_PTM_ADDRESS","STRING",""},
    {"MC_DEF_CLEAN_STORAGE","STRING",""},
    {"MC_DEF_CLEAN_STORAGE_ADDRESS","STRING",""},
    {"MC_DEF_AUTO_CLEAN","STRING",""},
    {"MC_DEF_AUTO_INIT","STRING",""},
    {"MC_DEF_NO_BARCODE_LABELS","STRING",""},
    {"MC_DEF_DRIVE_LOAD_RETRY","STRING",""}
  };

  static Hashtable fields;

  public fb()
  {
    fields=defineFields(DEFINITION,fields);
  }
}
