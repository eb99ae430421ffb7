/*
 * Applies GROUP_STATE_CHANGED notices ({action, groupId, ...}) to the local group store. Member
 * changes (a new group's members, in its created notice, among them) and the group's settings go
 * through the repository's applyRemote* writes; other changes
 * (name, description, avatar) re-read the group from the server. A roster change moves the group's
 * sender-key epoch, so the stored fence and device snapshot are dropped through the lambdas.
 */
package socket

import app.logging.Log2
import dataModel.GroupSettingsUpdate
import dataModel.GroupStatusAction
import dataModel.GroupStatusMessageCodec
import json.MessageJson
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import signal.SignalManager

class GroupHandlerDependencies(
    private val groupRepository: GroupRepository,
    groupFenceRepository: GroupFenceRepository,
    groupDevicesRepository: GroupDevicesRepository,
    signalManager: SignalManager,
    myDeviceIds: () -> List<String>,
    deviceEventSeq: () -> Long,
    private val refreshDevices: suspend (String) -> Unit,
    private val refreshFence: suspend (String) -> Unit,
) {
    suspend fun onGroupStateChanged(data: MessageJson) {
        val groupId = data.optString("groupId", "").trim()
        val action = data.optString("action", "")
        if (groupId.isEmpty()) {
            Log2.w("GroupHandlerDependencies: GROUP_STATE_CHANGED without groupId action=$action")
            return
        }
        when (action) {
            "group.created", "group.member_added" -> {
                val ids = data.optJSONArray("userIds") ?: data.optJSONArray("members")
                groupRepository.applyRemoteMemberAdded(groupId, List(ids?.length() ?: 0) { ids!!.optString(it) })
            }
            "group.member_removed", "group.member_left" ->
                groupRepository.applyRemoteMemberRemoved(groupId, data.optString("userId", ""))
            "group.member_role_changed" ->
                groupRepository.applyRemoteMemberRoleChanged(groupId, data.optString("userId", ""), data.optString("role", ""))
            "group.settings_updated" -> (GroupStatusMessageCodec.decode("""{"action":"$action","data":$data}""")
                as? GroupStatusAction.SettingsUpdated)?.settings?.let {
                groupRepository.applyRemoteSettingsUpdate(GroupSettingsUpdate(groupId, 0, it.editGroupSettings,
                    it.sendNewMessages, it.addOtherMembers, it.inviteViaLink))
            }
            "group.ownership_transferred" ->
                groupRepository.applyRemoteOwnershipTransferred(groupId, data.optString("newOwnerId", ""), data.optString("previousOwnerId", ""))
            else -> groupRepository.getGroupInfo(groupId)
        }
        if (action in ROSTER_ACTIONS) {
            refreshFence(groupId)
            refreshDevices(groupId)
        }
    }

    private companion object {
        val ROSTER_ACTIONS = setOf("group.created", "group.member_added", "group.member_removed", "group.member_left")
    }
}
