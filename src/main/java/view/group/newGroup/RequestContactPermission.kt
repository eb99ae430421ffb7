/*
 * Marks state with StateCopier(22) while the permission request runs. On a grant, it sets
 * StateCopier(23) and launches LoadContacts. On a refusal, it sets StateCopier(24) and emits
 * ChatLockEventNoop as a message event.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import view.group.info.StateCopier

internal class RequestContactPermission(
    private val viewModel: NewGroupViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { StateCopier(22).invoke(it) }
        val granted = viewModel.contactPermissionUseCase.requestContactPermission()
        if (granted) {
            viewModel.updateState { StateCopier(23).invoke(it) }
            viewModel.launchSafely { LoadContacts(viewModel).invoke(this) }
        } else {
            viewModel.updateState { StateCopier(24).invoke(it) }
            viewModel.emitMessageEvent { ChatLockEventNoop }
        }
    }
}
