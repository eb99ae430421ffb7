package app.logging

import app.config.LogRegistry
import app.config.Logger2

/**
 * The app-wide default logger. It shares [LogRegistry.DEFAULT]'s settings, so a level change made
 * through either one holds for both. The fields are the names callers reach it by.
 */
object Log2 : Logger2(LogRegistry.DEFAULT.config, 0) {
    @JvmField val logger: Log2 = this
    @JvmField val instance: Log2 = this
    @JvmField val writer: Log2 = this
    @JvmField val message: Log2 = this
    @JvmField val defaultLogger: Log2 = this
    @JvmField val default: Log2 = this
}
