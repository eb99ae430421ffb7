/*
 * Receives group events that GroupEventFilter has already matched to this chat and turns each into
 * a view-model action. The constructor's kind decides how every value is cast and handled: 0 is
 * content updates, 1 is member changes, 2 is removal from the group, and any other value is
 * settings updates.
 */
package group

import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import app.groupchat.GroupContentUpdater
import kotlinx.coroutines.flow.FlowCollector
import app.socket.ConfigTransform
import view.group.GroupAccessRules

/**
 * Applies group events to the view model; [kind] selects which event stream is handled.
 */
class GroupUpdateCollector(
    val viewModel: GroupSettingsViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Reads the member count for the view model's chatId rather than the passed id, puts it into
     * state, and then reloads group details in a separately launched task so that permissions are
     * checked again.
     */
    suspend fun refreshMemberCount(groupId: String) {
        val memberCount = viewModel.groupRepository.getMemberCount(viewModel.chatId)
        viewModel.updateState(ConfigTransform(memberCount, 6))
        viewModel.launchSafely { viewModel.loadGroupDetails() }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.updateState(GroupContentUpdater(value as GroupContentUpdate, 2))
            1 -> refreshMemberCount(value as String)
            2 -> viewModel.emitNavigateHome()
            else -> {
                val permissions = GroupAccessRules.fromUpdate(value as GroupSettingsUpdate)
                viewModel.checkGroupPermission(permissions, null, null)
            }
        }
    }
}
