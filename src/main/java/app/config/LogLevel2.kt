package app.config

/**
 * How serious a log message is, least serious first: a message is written when its level is at or
 * above the logger's minimum level in this order.
 */
enum class LogLevel2 {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
}
