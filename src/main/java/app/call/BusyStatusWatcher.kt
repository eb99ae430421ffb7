/*
 * Starts the busy tone if the call status is BUSY at the moment watch runs; later status changes
 * are not observed.
 */
package app.call

import androidx.compose.runtime.State
import app.media.BusyTonePlayCoroutine
import app.media.ToneHolder
import dataModel.CallSessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusyStatusWatcher(
    private val controller: ToneHolder,
    private val statusState: State<CallState>,
) {
    suspend fun watch() {
        if (statusState.value.callStatus == CallSessionStatus.BUSY) {
            // Releases the held tone first, then runs the busy tone block on Dispatchers.Default.
            controller.releaseTone()
            withContext(
                Dispatchers.Default,
                BusyTonePlayCoroutine(
                    controller = controller,
                ),
            )
        }
    }
}
