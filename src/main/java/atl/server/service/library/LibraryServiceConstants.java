package atl.server.service.library;

import atl.util.zc;

/**
 * Key of the library data observable; Server asks GenericData for the same key.
 */
public interface LibraryServiceConstants
{
    String KEY = zc.getObservableLibraryKey();
}
