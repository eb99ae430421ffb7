package app.logging

import app.config.LogLevel2

/** One-line log calls on the app-wide [Log2] logger, each at its own level. */
fun debugLog(message: String) = Log2.log(LogLevel2.Debug, message)

fun logInfo(message: String) = Log2.log(LogLevel2.Info, message)

fun logWarning(message: String) = Log2.log(LogLevel2.Warn, message)

fun logError(message: String) = Log2.log(LogLevel2.Error, message)
