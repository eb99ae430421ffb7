/*
 * Collects the view model's messages flow and hands every event to a SettingsNavigationCollector
 * built from the stored arguments.
 */
package view

import androidx.compose.runtime.MutableState

internal class CollectNavigationFlowAction(
    private val viewModel: HomePageViewModel,
    private val paused: Boolean,
    private val navController: BackStackEntryResolver,
    private val state: MutableState<ShowDeleteConfirmationDialog?>,
    private val stateOwner: MutableState<Boolean>,
) {
    /**
     * The Nothing return type means this call never completes normally; it only ends through
     * cancellation or an exception.
     */
    suspend operator fun invoke(): Nothing {
        viewModel.messages.collect(
            SettingsNavigationCollector(
                paused,
                navController,
                state,
                stateOwner,
            ),
        )
    }
}
