/*
 * Renders the group's member-permission switches as a column of toggle rows, each row checked
 * according to one flag of GroupMemberPermissions. Changes leave only through onChange as a
 * PermissionOption. The composable holds no state of its own, so the caller must apply the change
 * and pass the new settings back before a switch moves. The single enabled flag is handed to every
 * row alike.
 */
package view.group

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.core.AppUtils
import ui.contacts.ChatListsSpacer

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside that scope's content.
 */
@Composable
fun AnimatedVisibilityScope.AccessSectionContent(
    settings: GroupMemberPermissions,
    enabled: Boolean,
    onChange: (PermissionOption) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ChatListsSpacer.Divider(vertical = false)
        GalleryAction.PermissionToggle(
            icon = AppUtils.editSettingsIcon(),
            title = app.ui.strings.AppUtils.stringResource(ChatLockStrings.editGroupSettingsTitle.value),
            subtitle = app.ui.strings.AppUtils.stringResource(ChatLockStrings.editGroupSettingsDescription.value),
            checked = settings.canEditGroupSettings,
            enabled = enabled,
            onCheckedChange = remember(onChange) { PermissionSelectAction(onChange, 0) },
        )
        GalleryAction.Separator()
        GalleryAction.PermissionToggle(
            icon = AppUtils.sendMessagesIcon(),
            title = app.ui.strings.AppUtils.stringResource(ChatLockStrings.sendMessagesTitle.value),
            subtitle = null,
            checked = settings.canSendMessages,
            enabled = enabled,
            onCheckedChange = remember(onChange) { PermissionSelectAction(onChange, 1) },
        )
        GalleryAction.Separator()
        GalleryAction.PermissionToggle(
            icon = AppUtils.addMembersIcon(),
            title = app.ui.strings.AppUtils.stringResource(ChatLockStrings.addMembersTitle.value),
            subtitle = null,
            checked = settings.canAddMembers,
            enabled = enabled,
            onCheckedChange = remember(onChange) { PermissionSelectAction(onChange, 2) },
        )
        // The invite-via-link row appears only while adding members is allowed. Hiding it leaves
        // canInviteViaLink unchanged in settings, so the row comes back with its earlier value.
        if (settings.canAddMembers) {
            GalleryAction.Separator()
            GalleryAction.PermissionToggle(
                icon = AppUtils.inviteLinkIcon(),
                title = app.ui.strings.AppUtils.stringResource(ChatLockStrings.inviteViaLinkTitle.value),
                subtitle = null,
                checked = settings.canInviteViaLink,
                enabled = enabled,
                onCheckedChange = remember(onChange) { PermissionSelectAction(onChange, 3) },
            )
        }
    }
}
