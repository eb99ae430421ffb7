/*
 * Declares reading, replacing and clearing a map of entries held by an implementation.
 */
package cache.store;

import java.util.Map;

public interface EntryStore {
    Map getEntries();

    void setEntries(Map map);

    void clear();
}
