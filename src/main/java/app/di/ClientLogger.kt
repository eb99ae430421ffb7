/*
 * Forwards every Ktor client log message to Log2 at info level, whatever the level is.
 */
package app.di

import io.ktor.client.plugins.logging.Logger
import app.logging.Log2 as Log

class ClientLogger(private val level: Int) : Logger {
    override fun log(message: String) {
        when (level) {
            0 -> Log.i { message }
            else -> Log.i { message }
        }
    }
}
