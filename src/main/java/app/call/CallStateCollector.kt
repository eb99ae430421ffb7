/*
 * Runs the screen's side-effect loop, passing every effect from the view model to one
 * CallStateEffect built from the callbacks, the current UI state and the two dialog flags.
 */
package app.call

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.collectLatest

suspend fun CallStateCollector(
    viewModel: CallViewModel,
    onRouteChange: () -> Unit,
    onVideoChange: () -> Unit,
    uiState: State<CallState>,
    showRouteDialog: MutableState<Boolean>,
    showVideoDialog: MutableState<Boolean>
){
    // collectLatest cancels the handling of an earlier effect when a newer one arrives. This call
    // suspends until the effects flow completes or the caller's scope is cancelled.
    viewModel.effects
        .collectLatest(
            CallStateEffect(
                onRouteChange = onRouteChange,
                onVideoChange = onVideoChange,
                uiState = uiState,
                showRouteDialog = showRouteDialog,
                showVideoDialog = showVideoDialog
            )
        )
}
