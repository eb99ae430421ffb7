/*
 * Every entry point, from v/d/i/w/e and their long aliases to logi/logw/loge and write, ends in
 * one of the two log overloads, which check isLoggable before processLog sends the text out. The
 * lambda overloads build the message only after that check passes. config and settings are one
 * LogSettings object, cast from the constructor argument.
 */
package app.config

/**
 * A logger over shared [LogSettings]: a message passes when its level is at or above the settings'
 * minimum level, and then goes to every [LogWriter] the settings hold, in list order.
 * [flags] is kept from the generated constructor and carries nothing.
 */
open class Logger2(config: Any, @Suppress("UNUSED_PARAMETER") flags: Int = 0) {
    /**
     * The cast throws ClassCastException when the argument is not a LogSettings, so no logger is
     * built.
     */
    @JvmField
    val config: LogSettings = config as LogSettings

    @JvmField
    val settings: LogSettings = this.config

    /**
     * Empty unless a subclass overrides it; log passes it to processLog, which leaves it out of
     * the written text.
     */
    open val tag: String
        get() = ""

    /** Hands [message] to every writer, without looking at the level. */
    fun processLog(level: LogLevel2, tag: String?, throwable: Throwable?, message: String) {
        // A throwable adds a newline and its full stack trace after the message.
        val text = if (throwable == null) message else message + "\n" + throwable.stackTraceToString()
        // No handlers means nothing is written; an element that is not a LogWriter makes the cast
        // throw.
        for (writer in config.handlers.orEmpty()) {
            (writer as LogWriter).write(level, text)
        }
    }

    /**
     * Compares by enum declaration order: with minLevel Warn, the levels Warn, Error and Assert
     * pass while Verbose, Debug and Info are dropped.
     */
    fun isLoggable(level: LogLevel2): Boolean = config.minLevel <= level

    @JvmOverloads
    fun log(level: LogLevel2, message: String, throwable: Throwable? = null) {
        if (isLoggable(level)) processLog(level, tag, throwable, message)
    }

    fun log(level: LogLevel2, message: () -> String) {
        if (isLoggable(level)) processLog(level, tag, null, message())
    }

    fun write(level: LogLevel2, message: String) = log(level, message)

    @JvmOverloads fun v(message: String, throwable: Throwable? = null) = log(LogLevel2.Verbose, message, throwable)
    @JvmOverloads fun d(message: String, throwable: Throwable? = null) = log(LogLevel2.Debug, message, throwable)
    @JvmOverloads fun i(message: String, throwable: Throwable? = null) = log(LogLevel2.Info, message, throwable)
    @JvmOverloads fun w(message: String, throwable: Throwable? = null) = log(LogLevel2.Warn, message, throwable)
    @JvmOverloads fun e(message: String, throwable: Throwable? = null) = log(LogLevel2.Error, message, throwable)

    fun v(message: () -> String) = log(LogLevel2.Verbose, message)
    fun d(message: () -> String) = log(LogLevel2.Debug, message)
    fun i(message: () -> String) = log(LogLevel2.Info, message)
    fun w(message: () -> String) = log(LogLevel2.Warn, message)
    fun e(message: () -> String) = log(LogLevel2.Error, message)

    @JvmOverloads fun debug(message: String, throwable: Throwable? = null) = d(message, throwable)
    @JvmOverloads fun info(message: String, throwable: Throwable? = null) = i(message, throwable)
    @JvmOverloads fun warn(message: String, throwable: Throwable? = null) = w(message, throwable)
    @JvmOverloads fun warning(message: String, throwable: Throwable? = null) = w(message, throwable)
    @JvmOverloads fun error(message: String, throwable: Throwable? = null) = e(message, throwable)

    fun logi(message: String) = i(message)
    fun logw(message: String) = w(message)
    fun loge(message: String) = e(message)
}
