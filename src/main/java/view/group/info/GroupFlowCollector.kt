/*
 * Sends each value from a group flow to an update on GroupInfoViewModel. The kind is fixed for
 * each instance and picks how the value is handled.
 */
package view.group.info

import app.groupchat.GroupContentUpdater
import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import kotlinx.coroutines.flow.FlowCollector
import view.group.GroupAccessRules

class GroupFlowCollector(private val owner: GroupInfoViewModel, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> owner.updateState(GroupInfoStateUpdate(15))
            1 -> { val v = value as GroupContentUpdate; owner.updateState(GroupContentUpdater(v, 1)) }
            // Kinds 2 and 3 only cast the value to String, and handleEvent never reads its
            // content. Kinds 0 and 4 ignore the value entirely.
            2 -> handleEvent(value as String)
            3 -> handleEvent(value as String)
            4 -> owner.updateState(GroupInfoStateUpdate(17))
            else -> owner.buildPermissions(GroupAccessRules.fromUpdate(value as GroupSettingsUpdate))
        }
    }

    suspend fun handleEvent(s: String) {
        when (kind) {
            // Stores the repository's member count in the state, rebuilds permissions from the
            // current state, then clears loading.
            2 -> { val withPermissions = owner.groupRepository.getMemberCount(owner.groupId).toInt(); owner.updateState { it.copy(infoMembers = withPermissions) }; owner.buildPermissions(owner.currentState().infoPermissions); owner.setLoading(false) }
            else -> { owner.updateState(GroupInfoStateUpdate(16)); owner.launchSafely { loadGroupMembersCoroutine(owner, false) }; owner.setLoading(true) }
        }
    }
}
