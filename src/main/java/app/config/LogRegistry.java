/*
 * Builds one shared default Logger2 at class load, with settings holding the default level, a
 * single GalleryAction handler and flags 0.
 */
package app.config;

import java.util.Collections;
import java.util.List;

public final class LogRegistry extends Logger2 {
    static {
        List listOfWriters = Collections.singletonList(new GalleryAction());
        LogSettings content = new LogSettings();
        content.level = LogDefaults.DEFAULT_LEVEL;
        content.handlers = listOfWriters;

        DEFAULT = new LogRegistry(content, 0);
    }

    public static final LogRegistry DEFAULT;
    public static final Logger2 logger = DEFAULT;
    public static final Logger2 defaultLogger = DEFAULT;

    public LogRegistry(Object content, int flags) {
        super(content, flags);
    }
}
