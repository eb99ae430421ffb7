/*
 * Reports the app state as foreground with the session checked, tagged process-onStart.
 */
package app.messaging

internal class ProcessOnStartTask(
    private val owner: ChatSocketDataSource
) {
    suspend operator fun invoke() {
        owner.emitAppState(
            source = "process-onStart",
            hasCheckedSession = true,
            isForeground = true
        )
    }
}
