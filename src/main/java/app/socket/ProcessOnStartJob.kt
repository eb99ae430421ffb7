/*
 * Wraps a single emitAppState call with the process-onStart label and both boolean flags set to
 * true.
 */
package app.socket

internal class ProcessOnStartJob(private val manager: ChatSocketDataSource) {

    // Reports the process start to the socket data source.
    suspend fun run() {
        manager.emitAppState("process-onStart", true, true)
    }
}
