/*
 * Waits for the message handler to go idle, then finishes that home sync as settled.
 */
package app.socket

internal class SettledNotifier(private val handler: MessageEventHandler, private val syncId: Int) {
    suspend fun run() {
        handler.awaitIdle()
        handler.finishHomeSync(syncId, "settled")
    }
}
