/*
 * Creates a group with the given member IDs and settings. The four settings flags are copied one
 * by one into the request, the request goes through a new stub, and the group in the reply is
 * mapped back into the app's group entity.
 */
package app.group

import app.group.GroupSettingsMapper.toSettings
import entity.response.GroupServiceEntity
import group.v1.CreateGroupRequest
import group.v1.GroupSettings

class CreateGroupAction(
    private val memberIds: List<String>,
    private val settings: GroupServiceEntity.Settings,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute(): GroupServiceEntity.Group {
        val requestSettings = GroupSettings.newBuilder()
            .setEditGroupSettings(settings.editGroupSettings)
            .setSendNewMessages(settings.sendNewMessages)
            .setAddOtherMembers(settings.addOtherMembers)
            .setInviteViaLink(settings.inviteViaLink)
            .build()
        val request = CreateGroupRequest.newBuilder()
            .addAllMemberIds(memberIds)
            .setGroupSettings(requestSettings)
            .build()
        val response = controller.createStub().createGroup(request)
        val group = response.group
        // With protobuf, an unset message field still returns a default instance. The presence
        // check makes sure missing settings become null rather than all-default flags.
        val groupSettings = if (group.hasGroupSettings()) {
            group.groupSettings.toSettings()
        } else {
            null
        }
        // The IDs, counts and timestamps are copied from the reply as they are, without any
        // checks.
        return GroupServiceEntity.Group(
            id = group.id,
            ownerId = group.ownerId,
            createdBy = group.createdBy,
            membersCount = group.membersCount,
            adminsCount = group.adminsCount,
            maxMembers = group.maxMembers,
            createdAt = group.createdAt,
            updatedAt = group.updatedAt,
            groupSettings = groupSettings,
        )
    }
}
