/*
 * Supplies the Verbose level used as the default when log settings are built.
 */
package app.config;

public abstract class LogDefaults {
    public static final LogLevel2 DEFAULT_LEVEL = LogLevel2.Verbose;
}
