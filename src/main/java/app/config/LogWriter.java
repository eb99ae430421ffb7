/*
 * Base type for log sinks, each receiving every message together with its level.
 */
package app.config;

public abstract class LogWriter {

    /**
     * Handle or publish the given log message.
     *
     * @param message The message to log
     * @param level   level to log at
     */
    public abstract void write(LogLevel2 level, String message);
}
