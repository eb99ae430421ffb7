/*
 * Plays the busy tone when the call status becomes BUSY.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import dataModel.CallSessionStatus
import ringback.RingbackBusyPlayer

@Composable
private fun CallBusyHandler(
    repo: RingbackBusyPlayer,
    uiState: State<CallUiState>,
) {
    // The effect is keyed on status alone, so the tone replays only after the status leaves BUSY
    // and then returns to it.
    LaunchedEffect(uiState.value.status) {
        if (uiState.value.status == CallSessionStatus.BUSY) {
            repo.playBusyTone()
        }
    }
}
