/*
 * Reads the pending chat-lock value from group info state and, when present, notifies the view
 * model and launches an update carrying it.
 */
package view.group.info

import actions.GuildActionHandler
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.component.messageViews.FilterChipUpdater

internal class PermissionSyncCoroutine(
    private val viewModel: GroupInfoViewModel,
    private val state: State<GroupInfoState>,
    private val scope: CoroutineScope,
    private val actionHandler: GuildActionHandler
) {
    fun sync() {
        // Null means nothing is pending and sync does nothing; onEvent runs before the job is
        // launched.
        state.value.pendingChatLockAuth?.let { enabled ->
            viewModel.onEvent(GroupUiEvent.CallDetailEvent)
            scope.launch {
                ConditionalActionJob(
                    actionHandler = actionHandler,
                    actionToRun = FilterChipUpdater(viewModel, enabled, 1)
                ).run()
            }
        }
    }
}
