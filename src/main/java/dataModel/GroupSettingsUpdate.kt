/*
 * Bundles a group's four permission flags and its join policy with a version number; the join
 * policy defaults to UNSPECIFIED when not given.
 */
package dataModel

import entity.response.GroupServiceEntity

data class GroupSettingsUpdate(
    val groupId: String,
    val version: Int,
    val editGroupSettings: Boolean,
    val sendNewMessages: Boolean,
    val addOtherMembers: Boolean,
    val inviteViaLink: Boolean,
    val joinPolicy: GroupServiceEntity.JoinPolicy = GroupServiceEntity.JoinPolicy.UNSPECIFIED,
)
