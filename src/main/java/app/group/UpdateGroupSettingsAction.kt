/*
 * Builds a partial settings update for one group and sends it through a fresh stub from the
 * repository. The settings the server returns are converted by GroupSettingsMapper and wrapped in
 * an UpdateSettingsResult.
 */
package app.group

import app.group.GroupSettingsMapper.toSettings

import entity.response.GroupServiceEntity

import group.v1.UpdateGroupSettingsRequest

class UpdateGroupSettingsAction(
    private val groupId: String,
    private val editGroupSettings: Boolean?,
    private val sendNewMessages: Boolean?,
    private val addOtherMembers: Boolean?,
    private val inviteViaLink: Boolean?,
    private val repository: GroupServiceRepository
) {
    suspend operator fun invoke(): GroupServiceEntity.UpdateSettingsResult {
        val builder = UpdateGroupSettingsRequest.newBuilder()
            .setGroupId(groupId)
        // Only settings that were given are sent; the rest stay unchanged on the server
        if (editGroupSettings != null) builder.setEditGroupSettings(editGroupSettings)
        if (sendNewMessages != null) builder.setSendNewMessages(sendNewMessages)
        if (addOtherMembers != null) builder.setAddOtherMembers(addOtherMembers)
        if (inviteViaLink != null) builder.setInviteViaLink(inviteViaLink)
        // The result holds the server's settings, not the requested values, so fields passed as
        // null still come back with whatever values the server sends.
        val response = repository.createStub().updateGroupSettings(builder.build())
        return GroupServiceEntity.UpdateSettingsResult(response.settings.toSettings())
    }
}
