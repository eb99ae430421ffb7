/*
 * Passes each view model effect to handleCallEffect, together with the start and stop callbacks
 * and the shared PiP and left-call flags.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun CallStateCollector(
    viewModel: CallViewModel,
    onStart: () -> Unit,
    onStop: () -> Unit,
    uiState: State<CallUiState>,
    isInPip: MutableState<Boolean>,
    hasLeftCall: MutableState<Boolean>,
) {
    // Keying on the view model alone keeps one collector running across recompositions.
    LaunchedEffect(viewModel) {
        viewModel.effects.collectLatest { effect ->
            handleCallEffect(effect, onStart, onStop, uiState, isInPip, hasLeftCall)
        }
    }
}
