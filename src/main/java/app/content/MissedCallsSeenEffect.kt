/*
 * Marks missed calls as seen through the repository, but only when checking is enabled and the
 * screen is visible.
 */
package app.content

import androidx.compose.runtime.State
import repository.CallRepository

internal class MissedCallsSeenEffect(
    private val checkMissedCalls: Boolean,
    private val repository: CallRepository,
    private val visibleState: State<Boolean>,
) {
    suspend fun run() {
        if (checkMissedCalls && visibleState.value) {
            repository.markMissedCallsSeen()
        }
    }
}
