/*
 * Passes each view model effect to MessageStateCollector; collectLatest cancels a still-running
 * handler when a newer effect arrives.
 */
package sharedmedia

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

suspend fun collectStateEffects(viewModel: SharedMediaViewModel, state: MutableState<SharedMediaState>) = viewModel.effects.collectLatest(MessageStateCollector(state) )
