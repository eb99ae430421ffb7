/*
 * Handles each confirm-dialog event from a flow. A delete-confirmation event is stored in the
 * dialog state, and the lock event sets the pending flag to true. The navigation event may update
 * the AppUtils flags and then routes to the settings destination. Every effect lands on the states
 * and resolver passed in at construction.
 */
package view

import app.util.ComparisonUtils
import androidx.compose.runtime.MutableState
import app.navigation.tabDestinations
import app.core.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import navigation.destinations.SettingsGraphDestinations

internal class SettingsNavigationCollector(
    private val paused: Boolean,
    private val navController: BackStackEntryResolver,
    private val stateHolder: MutableState<ShowDeleteConfirmationDialog?>,
    private val pendingFlag: MutableState<Boolean>,
) : FlowCollector<ConfirmDialogEvent> {

    override suspend fun emit(value: ConfirmDialogEvent) {
        when (value) {
            is ShowDeleteConfirmationDialog -> stateHolder.value = value
            ChatLockEventWrapper -> setBoolState(pendingFlag, true)
            CallViewModel2 -> {
                val destination = SettingsGraphDestinations.SettingsDestination
                val indexOf = tabDestinations.indexOf(destination)
                // The flags are written only when the settings destination is found past the first
                // tab; with index 2, enabled becomes true, while index 0 or -1 leaves both flags
                // unchanged.
                if (indexOf >= 0 && indexOf != 0) {
                    AppUtils.paused = paused
                    AppUtils.enabled = indexOf > 0
                }
                // Navigation runs whatever the index turned out to be.
                ComparisonUtils.navigateTo(navController, destination)
            }
        }
    }
}
