/*
 * Collects chat-local values and routes each one to a badge count, a visibility flag or a
 * navigation to settings.
 */
package view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import navigation.destinations.SettingsGraphDestinations
import app.navigation2.ActionCallbacks

private class SettingsEventCollector(
    private val navigator: ActionCallbacks,
    private val badgeCountState: MutableState<Int?>,
    private val visibleState: MutableState<Boolean>,
) : FlowCollector<ChatLocalValues> {

    override suspend fun emit(value: ChatLocalValues) {
        when (value) {
            is BadgeCountEvent -> {
                badgeCountState.value = value.count
            }

            // This only ever sets visibility to true. Nothing in this collector hides it again.
            CallStartEnvelopeCompanion -> {
                visibleState.value = true
            }

            // launchSingleTop keeps repeated emissions from stacking duplicate settings screens on
            // top.
            AppReadinessCoordinator -> {
                navigator.navigate(
                    { launchSingleTop = true },
                    SettingsGraphDestinations.SettingsDestination
                )
            }
        }

    }
}
