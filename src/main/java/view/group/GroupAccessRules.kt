/*
 * Turns a viewer's role and a group's member permissions into viewer capabilities, and builds or
 * edits those permissions. Permissions come from a settings update or the service entity, toggle
 * returns an edited copy, and resolveAccess merges them with the role.
 */
package view.group

import dataModel.GroupSettingsUpdate
import entity.response.GroupServiceEntity

fun resolveAccess(
    role: String?,
    myUserId: String,
    ownerId: String?,
    memberPermissions: GroupMemberPermissions,
): GroupViewerCapabilities {
    // A null role becomes empty, so the comparisons below need no null checks.
    val normalizedRole = role.orEmpty()
    // Without a role, the viewer counts as owner when their id matches the owner id.
    val isOwner =
        normalizedRole.equals("OWNER", ignoreCase = true) ||
            (normalizedRole.isBlank() &&
                !myUserId.isBlank() &&
                ownerId != null &&
                !ownerId.isBlank() &&
                ownerId == myUserId)
    // Admin is matched case-insensitively and never implies owner; for example, role "admin" gives
    // isAdmin true and isOwner false.
    val isAdmin = normalizedRole.equals("ADMIN", ignoreCase = true)
    val isPrivileged = isOwner || isAdmin

    // All arguments are positional Booleans, so their order must match the constructor exactly.
    // Privileged viewers get every permission-based slot, others get those four from
    // memberPermissions, and the owner-only slots stay false for admins.
    return GroupViewerCapabilities(
        isPrivileged,
        isOwner,
        isPrivileged,
        isPrivileged || memberPermissions.canEditGroupSettings,
        isPrivileged || memberPermissions.canAddMembers,
        isPrivileged || memberPermissions.canInviteViaLink,
        isPrivileged || memberPermissions.canSendMessages,
        isPrivileged,
        isOwner,
        isOwner,
        isOwner,
    )
}

fun fromUpdate(update: GroupSettingsUpdate): GroupMemberPermissions {
    return GroupMemberPermissions(
        update.editGroupSettings,
        update.sendNewMessages,
        update.addOtherMembers,
        update.inviteViaLink,
    )
}

fun fromSettings(settings: GroupServiceEntity.Settings): GroupMemberPermissions {
    return GroupMemberPermissions(
        settings.editGroupSettings,
        settings.sendNewMessages,
        settings.addOtherMembers,
        settings.inviteViaLink,
    )
}

/**
 * Flips exactly one flag and leaves the input unchanged; the when expression must cover every
 * option.
 */
fun toggle(permissions: GroupMemberPermissions, option: PermissionOption): GroupMemberPermissions {
    return when (option) {
        // GroupMemberPermissions is a Java class, so the copies go through its constructor.
        PermissionOption.EDIT_GROUP_SETTINGS -> permissions.run {
            GroupMemberPermissions(!canEditGroupSettings, canSendMessages, canAddMembers, canInviteViaLink)
        }

        PermissionOption.SEND_MESSAGES -> permissions.run {
            GroupMemberPermissions(canEditGroupSettings, !canSendMessages, canAddMembers, canInviteViaLink)
        }

        PermissionOption.ADD_MEMBERS -> permissions.run {
            GroupMemberPermissions(canEditGroupSettings, canSendMessages, !canAddMembers, canInviteViaLink)
        }

        PermissionOption.INVITE_VIA_LINK -> permissions.run {
            GroupMemberPermissions(canEditGroupSettings, canSendMessages, canAddMembers, !canInviteViaLink)
        }
    }
}
