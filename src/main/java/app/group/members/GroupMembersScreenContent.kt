/*
 * Draws the group members screen from a single ListMembersGroupState snapshot. From top to bottom
 * it shows an optional removed-or-deleted banner, the add-members and invite-link banners, a
 * search box, the member list and, in successor-picking mode, a transfer-ownership button. The
 * class holds no state of its own. Every interaction goes out through onAction as a MembersAction,
 * and the screen changes only when a new state is passed back in. The pickSuccessor flag switches
 * between normal management and choosing a new owner: it hides both banners and shows the confirm
 * button.
 */
package app.group.members

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.resources.ComponentIcons
import app.core.AppUtils
import app.theme.LocalDimensions
import org.jetbrains.compose.resources.stringResource
import ui.compose.ActionButton
import view.component.AppSpacer

/**
 * Implements the composable ColumnScope content function type, so an instance can be passed
 * anywhere a column content lambda is expected. The weight modifier used on the list below
 * resolves against the nested Column built in invoke.
 */
internal class GroupMembersScreenContent(
    private val state: ListMembersGroupState,
    private val onAction: (MembersAction) -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalDimensions.current.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppSpacer(size = LocalDimensions.current.sectionSpacing)
            // One banner covers both cases, and deletion wins when both flags are set. For
            // example, isGroupDeleted true and isRemovedFromGroup true shows the group-deleted
            // message.
            if (state.isGroupDeleted || state.isRemovedFromGroup) {
                RemovedFromGroupBanner(
                    text = if (state.isGroupDeleted) ComponentIcons.groupDeletedMessage
                    else ChatLockStrings.removedFromGroupMessage,
                    modifier = Modifier
                        .padding(bottom = LocalDimensions.current.itemSpacing),
                )
            }
            // Needs the capability and no successor picking. For example, canAddMembers true with
            // pickSuccessor true hides the banner. GroupMembersStateMapper already clears
            // canAddMembers for removed or deleted groups, so this check does not repeat those
            // conditions.
            if (state.canAddMembers && !state.pickSuccessor) {
                ActionBanner(
                    title = stringResource(ComponentIcons.addMembersTitle),
                    subtitle = stringResource(ChatLockStrings.addMembersSubtitle),
                    icon = AppUtils.addMembersIcon(),
                    onClick = { onAction(MembersAction.OnAddMembersClick) },
                    modifier = Modifier
                        .padding(bottom = LocalDimensions.current.sectionSpacing),
                )
            }
            // Follows the same rule as the add banner: it is hidden whenever the user is picking a
            // successor, whatever canInviteViaLink says.
            if (state.canInviteViaLink && !state.pickSuccessor) {
                ActionBanner(
                    title = stringResource(ChatLockStrings.inviteViaLinkTitle),
                    subtitle = stringResource(ChatLockStrings.inviteViaLinkSubtitle),
                    icon = AppUtils.inviteViaLinkIcon(),
                    onClick = { onAction(MembersAction.OnInviteViaLinkClick) },
                    modifier = Modifier
                        .padding(bottom = LocalDimensions.current.sectionSpacing),
                )
            }
            // The field shows state.searchText, and each edit goes out as OnSearchTextChange.
            // Typed text appears only after the new state comes back with it.
            SearchBox(
                modifier = Modifier
                    .padding(bottom = LocalDimensions.current.sectionSpacing),
                searchText = state.searchText,
                onAction = { onAction(MembersAction.OnSearchTextChange(it)) },
            )
            // weight(1f) gives the list all the height left after the banners and the search box,
            // which keeps the transfer button at the bottom on screen. filteredMembers is produced
            // by the mapper's filterMembers call.
            MembersListSection(
                filteredMembers = state.filteredMembers,
                onAction = { onAction(it) },
                modifier = Modifier.weight(1f),
                pickSuccessor = state.pickSuccessor,
                selectedSuccessorUserId = state.selectedSuccessorUserId
            )
            if (state.pickSuccessor) {
                // Enabled only when a successor is chosen and no confirmation is running, so the
                // button cannot send a second confirm while isConfirming is true. For example,
                // selectedSuccessorUserId "u1" with isConfirming false is enabled; once
                // isConfirming turns true it is disabled.
                ActionButton(
                    text = stringResource(ComponentIcons.transferOwnershipLabel),
                    onClick = { onAction(MembersAction.OnTransferOwnershipConfirm) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalDimensions.current.screenPadding),
                    enabled = state.selectedSuccessorUserId != null && !state.isConfirming,
                )
            }
        }
    }
}
