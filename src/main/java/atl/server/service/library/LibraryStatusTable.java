package atl.server.service.library;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The last status of every tracked library, by library key.
 */
public class LibraryStatusTable
{
  private static LibraryStatusTable instance;

  private Hashtable statuses = new Hashtable();

  public static synchronized LibraryStatusTable getInstance()
  {
    if (instance == null)
    {
      instance = new LibraryStatusTable();
    }
    return instance;
  }

  public void put(String key, t status)
  {
    statuses.put(key, status);
  }

  /**
   * Forget the status kept for a library.
   */
  public void remove(String key)
  {
    statuses.remove(key);
  }

  public t get(String key)
  {
    return (t)statuses.get(key);
  }
}
