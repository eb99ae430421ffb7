package app.config

import android.util.Log

/**
 * The platform writer of the default logger: each message goes to logcat at the matching priority.
 */
class GalleryAction : LogWriter() {
    override fun write(level: LogLevel2, message: String) {
        val priority = when (level) {
            LogLevel2.Verbose -> Log.VERBOSE
            LogLevel2.Debug -> Log.DEBUG
            LogLevel2.Info -> Log.INFO
            LogLevel2.Warn -> Log.WARN
            LogLevel2.Error -> Log.ERROR
            LogLevel2.Assert -> Log.ASSERT
        }
        Log.println(priority, "App", message)
    }
}
