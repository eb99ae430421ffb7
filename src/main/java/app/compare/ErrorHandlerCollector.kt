/*
 * Emits to a flow collector either a placeholder for a flow failure or auto-download settings
 * built from twelve flags.
 */
package app.compare

import app.model.NetworkMediaSettings
import app.model.AutoDownloadSettings
import app.source.ImageResultPlaceholder
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class ErrorHandlerCollector {

    suspend fun collectError(collector: FlowCollector<Any?>, throwable: Throwable) {
        // Cancellation is swallowed without emitting a placeholder.
        if (throwable !is CancellationException) {
            val placeholder = ImageResultPlaceholder(error = throwable)
            collector.emit(placeholder)
        }
    }

    suspend fun collectFlags(collector: FlowCollector<Any?>, flags: Array<out Boolean>) {
        // Flags go in groups of four per settings entry, and an array shorter than twelve throws.
        val autoDownloadSettings = AutoDownloadSettings(
            NetworkMediaSettings(flags[0], flags[1], flags[2], flags[3]),
            NetworkMediaSettings(flags[4], flags[5], flags[6], flags[7]),
            NetworkMediaSettings(flags[8], flags[9], flags[10], flags[11])
        )
        collector.emit(autoDownloadSettings)
    }

}
