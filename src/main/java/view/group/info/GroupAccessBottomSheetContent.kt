/*
 * Lays out a bottom sheet of group permission options (editing settings, sending messages, adding
 * members and, only while adding is allowed, invite links), then a full-width dismiss button. Each
 * row's enabled state comes from its GroupMemberPermissions flag, while the single isEnabled flag
 * is passed to every row as locked. A row's action reports a MemberActionEvent through
 * onMemberAction.
 */
package view.group.info

import app.util.ComparisonUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.core.AppUtils
import org.jetbrains.compose.resources.stringResource
import ui.compose.ActionButton
import ui.contacts.ChatListsSpacer
import view.component.AppSpacer
import view.group.GroupMemberPermissions
import app.compose.providers.Dimens

/**
 * Being a ColumnScope extension, it must be called inside a Column, which stacks the title, the
 * options column, the spacer and the dismiss button in that order.
 */
@Composable
fun ColumnScope.GroupAccessBottomSheetContent(
    onDismiss: () -> Unit,
    state: GroupMemberPermissions,
    isEnabled: Boolean,
    onMemberAction: (Any?) -> Any?,
) {
    // The title text comes from ComparisonUtils.accessSheetTitle(); the sheet has no subtitle.
    ModalSheet(title = stringResource(ComparisonUtils.accessSheetTitle()), subtitle = null)

    // The options column fills the sheet width and paints the theme background behind its rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .themedSurface()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every row sends a MemberActionEvent with MemberRole.ADMIN and the ChatType naming that
        // row's permission; the sheet only builds the event, and the caller acts on it.
        permissionOptionRow(

            colorVariant = AppUtils.themeSlotEditSettings(),

            title = stringResource(ChatLockStrings.editSettingsTitle.value),

            subtitle = stringResource(ChatLockStrings.editSettingsSubtitle.value),

            enabled = state.canEditGroupSettings,

            locked = isEnabled,

            onSetAllMembers = { onMemberAction(MemberActionEvent(MemberRole.ADMIN, ChatType.SET_ALL_MEMBERS_ACCOUNTABLE)) },
        )
        // Each spacer sits before the next row, so no divider trails the last row.
        ChatListsSpacer(isVertical = false)
        // The send-messages and later rows pass a null subtitle; only the edit-settings row has
        // one.
        permissionOptionRow(

            colorVariant = AppUtils.themeSlotSendMessages(),

            title = stringResource(ChatLockStrings.sendMessagesTitle.value),

            subtitle = null,

            enabled = state.canSendMessages,

            locked = isEnabled,

            onSetAllMembers = { onMemberAction(MemberActionEvent(MemberRole.ADMIN, ChatType.SET_ALL_MEMBERS_MESSAGING)) },
        )
        ChatListsSpacer(isVertical = false)
        permissionOptionRow(

            colorVariant = AppUtils.themeSlotAddMembers(),

            title = stringResource(ChatLockStrings.addMembersTitle.value),

            subtitle = null,

            enabled = state.canAddMembers,

            locked = isEnabled,

            onSetAllMembers = { onMemberAction(MemberActionEvent(MemberRole.ADMIN, ChatType.SET_ALL_MEMBERS_ADDING)) },
        )
        // The invite-link option is only offered while members may add others
        if (state.canAddMembers) {
            // This spacer sits inside the condition, so hiding the invite row leaves no extra
            // divider.
            ChatListsSpacer(isVertical = false)
            // Example: canAddMembers false hides this row even when canInviteViaLink is true.
            permissionOptionRow(

                colorVariant = AppUtils.themeSlotInviteLink(),

                title = stringResource(ChatLockStrings.inviteViaLinkTitle.value),

                subtitle = null,

                enabled = state.canInviteViaLink,

                locked = isEnabled,

                onSetAllMembers = { onMemberAction(MemberActionEvent(MemberRole.ADMIN, ChatType.SET_ALL_MEMBERS_INVITE_LINKS)) },
            )
        }
    }

    // Section spacing from the provided dimensions separates the options from the dismiss button.
    AppSpacer(Dimens.sectionSpacing)
    // Dismiss only calls onDismiss and sends no MemberActionEvent.
    ActionButton(
        text = stringResource(ChatLockStrings.dismissLabel.value),
        onClick = onDismiss,
        modifier = Modifier.fillMaxWidth(),
    )
}
