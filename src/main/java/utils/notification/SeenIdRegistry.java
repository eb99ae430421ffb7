/*
 * A process-wide set of seen ids, with a membership check that handles null and blank ids.
 */
package utils.notification;

import app.util.StringUtils;
import java.util.Collections;
import java.util.Set;

public abstract class SeenIdRegistry {

    /**
     * Wrapped with synchronizedSet so that concurrent adds and lookups are serialised.
     */
    public static final Set seenIds = Collections.synchronizedSet(new BoundedStringSet());

    public static boolean isKnownId(String id) {
        // Null or blank ids are never looked up and always count as unknown.
        if (id != null && !StringUtils.isBlank(id) && seenIds.contains(id)) {
            return true;
        }
        return false;
    }
}
