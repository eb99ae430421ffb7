/*
 * Builds the content of one row in a lazy list, in one of two modes chosen by kind: member rows
 * with role badges and dividers, or contact chips. Items arrive as an untyped list, and each row
 * casts its element according to kind, so the list must hold GroupMemberItem values for kind 0 and
 * Contact values otherwise, or the cast throws. Clicks are wrapped in MembersAction values and
 * passed to onItemClick. Selection comes in through selectedIds and selectionMode and is not
 * stored here.
 */
package app.group.members

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.ComponentIcons
import app.core.AppUtils
import app.theme.LocalDimensions
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource
import dataModel.Contact
import dataModel.SavedMessages
import ui.contacts.ChatListsSpacer
import ui.contacts.contactView
import view.shareMedia.SelectedRecipientChip

// kind 0 renders group member rows, any other kind renders contact rows.
internal class MembersItemsLambda(
    private val kind: Int,
    private val items: List<Any>,
    private val currentUserId: String?,
    private val selectedIds: Collection<String>,
    private val selectionMode: Boolean,
    private val onItemClick: ((MembersAction) -> Unit),
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * position indexes items directly and must lie within its bounds.
     */
    @Composable
    override fun invoke(list: LazyItemScope, position: Int) {
        if (kind == 0) {
            val member = items[position] as GroupMemberItem
            // The current user's row shows the localized "you" label in place of displayName.
            val name = if (member.isMe) stringResource(ComponentIcons.youLabel) else member.displayName
            val id = member.userId
            // True only for the current user's own row while selection mode is on. For example,
            // selectionMode true and id equal to currentUserId gives true; with selectionMode
            // false it is always false.
            val disabled = selectionMode && id == currentUserId
            contactView(
                name = name,
                id = id,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimensions.current.itemSpacing),
                onClick = { onItemClick(MembersAction.OnMemberClick(member)) },
                selected = id,
                isSelected = selectionMode,
                isDisabled = disabled,
            ) {
                // Trailing content appears only outside selection mode. The when checks owner
                // before admin, so a member flagged as both shows only the owner badge. The
                // current user with no role shows nothing, and every other member gets the
                // trailing icon at 0.55 alpha.
                if (!selectionMode) {
                    when {
                        member.isOwner -> RoleBadge(text = stringResource(ComponentIcons.ownerLabel))
                        member.isAdmin -> RoleBadge(text = stringResource(ComponentIcons.adminLabel))
                        member.isMe -> Unit
                        else -> Icon(
                            painter = painterResource(AppUtils.memberTrailingIcon()),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = LocalDimensions.current.itemSpacing)
                                .size(LocalDimensions.current.iconSize),
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                        )
                    }
                }
            }
            // Divider between rows, none after the last one.
            if (position < items.lastIndex) {
                // Indented by the avatar size plus the avatar spacing, so the divider begins past
                // the avatar column.
                ChatListsSpacer(
                    modifier = Modifier.padding(
                        start = LocalDimensions.current.avatarSize + LocalDimensions.current.avatarSpacing
                    ),
                    isVertical = false,
                )
            }
        } else {
            // Any kind other than 0 treats the element as a Contact.
            val recipient = items[position] as Contact
            val selfUser = SavedMessages.isSelf(recipient, currentUserId)
            // A chip is selected when its id is in selectedIds. For example, selectedIds
            // containing "c1" marks the recipient with id "c1".
            val selected = selectedIds.contains(recipient.id)
            // Chips accept taps only while selection mode is off.
            val enabled = !selectionMode
            SelectedRecipientChip(
                recipient = recipient,
                isSelfUser = selfUser,
                selected = selected,
                enabled = enabled,
                onClick = { onItemClick(MembersAction.OnAddSelectedFriendClick(recipient)) },
            )
        }
    }
}
