/*
 * Keeps one process-wide set of strings. Collections.synchronizedSet makes single calls
 * thread-safe, but iterating over the set still needs a lock on it.
 */
package utils.notification;

import java.util.Collections;
import java.util.Set;

public abstract class ActiveNotifications {
    public static final Set notifications = Collections.synchronizedSet(new utils.notification.BoundedStringSet());
}
