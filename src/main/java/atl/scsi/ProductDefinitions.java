package atl.scsi;

import atl.util.Bug;
import atl.util.zc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The supported products. Their definitions are read from the file scsi.def in the base directory's etc
 * directory: a line starting with "#" is a comment; a definition starts at a line
 * "DEVICE_DEF_PRODUCT_ID = <product id>" and holds the "KEY = value" lines that follow, up to the next definition.
 */
public class ProductDefinitions
{
  static final String DEFINITION_FILE=      "scsi.def";
  static final String PRODUCT_KEY=          "DEVICE_DEF_PRODUCT_ID";

  /**
   * Finds the definition of the product the inquiry data names and copies its settings into config.
   *
   * @return whether the product is supported
   */
  public static boolean applyDefinition(df inquiry,fb config)
  {
    boolean supported=false;
    boolean inDefinition=false;
    String product=inquiry.getValue("PRODUCT_ID").trim();

    try
    {
      BufferedReader in=new BufferedReader(new FileReader(zc.getBaseDirectory()+File.separator+zc.getEtcDirectory()+File.separator+DEFINITION_FILE));
      String line;

      while ((line=in.readLine()) != null)
      {
        int equals=line.indexOf('=');

        if (line.startsWith("#") || equals < 0)
          continue;

        String key=line.substring(0,equals).trim();
        String value=line.substring(equals+1).trim();

        if (key.equals(PRODUCT_KEY))
        {
          inDefinition=value.equals(product);
          if (inDefinition)
            supported=true;
        }

        if (inDefinition)
          config.setValue(key,value);
      }

      in.close();
    }
    catch (IOException e)
    {
      Bug.scsiTrace("Cannot read the product definitions: "+e);
    }

    return supported;
  }
}
