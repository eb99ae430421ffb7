/*
 * A coroutine action that reduces the screen state with mapper mode 0, so it changes only the call
 * display permission flag.
 */
package app.notification

import kotlinx.coroutines.CoroutineScope

/** Refreshes the incoming call display flag in the screen state. */
class LoadSettingsAction(private val viewModel: NotificationSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState(NotificationStateMapper(viewModel, 0))
    }
}
