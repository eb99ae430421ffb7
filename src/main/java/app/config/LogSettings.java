/*
 * Holds a log level and handler list; volatile fields make updates visible across threads.
 */
package app.config;

import java.util.List;

public final class LogSettings {
    public volatile LogLevel2 level;
    public volatile List handlers;

    public LogLevel2 getMinLevel() {
        return level;
    }

    public LogLevel2 getMinSeverity() {
        return level;
    }
}
