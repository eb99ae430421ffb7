/*
 * Collects the view model's effects flow with a SettingsEventCollector that holds the navigator
 * and both boolean states; run stays suspended for as long as collection lasts.
 */
package view

import androidx.compose.runtime.MutableState
import app.navigation2.ActionCallbacks

class StateCollector(
    private val viewModel: HomeViewModel,
    private val navigator : ActionCallbacks,
    private val inputState : MutableState<Boolean>,
    private val pendingState : MutableState<Boolean>
) {
    suspend fun run(){
        viewModel.effects.collect(SettingsEventCollector(navigator, inputState, pendingState))
    }
}
