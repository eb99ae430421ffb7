/*
 * Returns a composable lambda with an AnimatedVisibilityScope receiver, so it can be passed as the
 * content of an AnimatedVisibility block. Each row reads its enabled flag from the given
 * GroupAccessState, and a click only forwards a toggle action through onAction. The rows hold no
 * state of their own, so a toggle shows only after the caller recomposes with an updated access
 * value.
 */
package app.group.info

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.Res
import resources.group_access_add_members
import resources.group_access_approve_members
import resources.group_access_edit_info
import resources.group_access_edit_info_description
import resources.group_access_send_messages
import resources.ic_approve_members
import app.ui.icons.addMembersIcon
import app.ui.icons.editInfoIcon
import app.ui.icons.sendMessagesIcon
import org.jetbrains.compose.resources.stringResource
import view.component.otherViews.GradientDivider

// Animated content of the access section: a divider followed by the four access options.
internal fun groupAccessItemsContent(
    access: GroupAccessState,
    onAction: (EditAction) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        GradientDivider(isVertical = false)
        // Only this row has a detail line; the other three rows pass null.
        PermissionOptionRow(
            icon = editInfoIcon,
            title = stringResource(Res.string.group_access_edit_info),
            detail = stringResource(Res.string.group_access_edit_info_description),
            isEnabled = access.membersCanEditInfo,
            onClick = { onAction(ToggleMembersCanEditInfo) }
        )
        // Separators go between rows only, so three of them split the four rows and none follows
        // the last.
        PermissionOptionSeparator()
        PermissionOptionRow(
            icon = sendMessagesIcon,
            title = stringResource(Res.string.group_access_send_messages),
            detail = null,
            isEnabled = access.membersCanSendMessages,
            onClick = { onAction(ToggleMembersCanSendMessages) }
        )
        PermissionOptionSeparator()
        PermissionOptionRow(
            icon = addMembersIcon,
            title = stringResource(Res.string.group_access_add_members),
            detail = null,
            isEnabled = access.membersCanAddMembers,
            onClick = { onAction(ToggleMembersCanAddMembers) }
        )
        PermissionOptionSeparator()
        // This icon comes straight from the drawable resources instead of the shared icon values
        // used by the other rows.
        PermissionOptionRow(
            icon = Res.drawable.ic_approve_members,
            title = stringResource(Res.string.group_access_approve_members),
            detail = null,
            isEnabled = access.approveNewMembers,
            onClick = { onAction(ToggleApproveNewMembers) }
        )
    }
}
