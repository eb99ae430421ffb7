/*
 * Keeps one static, insertion-ordered map and a lock object, both shared app-wide.
 */
package app.ui.avatar;

import java.util.LinkedHashMap;

public abstract class SharedRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap();
    public static final Object lock = new Object();
}
