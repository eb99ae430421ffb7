/*
 * Suspends until the snapshot flow of readState yields its first match or 400 ms pass, then always
 * calls onTimeout.
 */
package view

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

suspend fun DebouncedAction(
    onTimeout: () -> Unit,
    readState: () -> Unit
) {
    // Wait at most 400 ms for the observed state, then run the action either way
    withTimeoutOrNull(400L) {
        snapshotFlow(readState).first(ChatLockSecretCodeState(2, null))
    }
    onTimeout()
}
