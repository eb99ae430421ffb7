/*
 * Renders a group's members as a padded column of clickable rows. Each row shows an avatar keyed
 * by the member id and either the member's name or the `me` string resource for the current user.
 * Extra row content comes from GroupMemberListItemContent. Indented horizontal dividers separate
 * the rows. RoleBadge draws a small pill-shaped label tinted with the theme's primary colour at
 * low opacity.
 */
package app.group.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts
import ui.contacts.ChatListsSpacer
import view.component.list.CustomListItems
import resources.Res
import resources.me
import app.compose.providers.Dimens

/**
 * Clicks return the whole GroupMemberListItem to the caller, and the list keeps no selection state
 * of its own.
 */
@Composable
fun GroupMemberListItems(
    members: List<GroupMemberItem>,
    onMemberClick: (GroupMemberItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = Dimens
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = dimens.paddingLarge,
                top = dimens.paddingSmall,
                end = dimens.paddingMedium,
                bottom = dimens.paddingSmall
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are composed eagerly inside a Column rather than a lazy list, so every member is
        // built at once. An empty list renders only the padded empty column.
        members.forEachIndexed { index, member ->
            val displayName = if (member.isMe) stringResource(Res.string.me) else member.displayName
            // The member id is used as both the row id and the avatar key, so rows sharing an id
            // also share an avatar key.
            CustomListItems.customListItem(
                text = displayName,
                id = member.userId,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimens.paddingSmall),
                onClick = { onMemberClick(member) },
                avatarKey = member.userId
            ) {
                GroupMemberListItemContent(member)()
            }
            // Divider between rows, indented past the avatar
            if (index < members.lastIndex) {
                // The divider's start inset is avatarSize plus paddingMedium. With three members,
                // only indices 0 and 1 get a divider, so nothing follows the last row.
                ChatListsSpacer.Spacer(
                    modifier = Modifier.padding(
                        start = dimens.avatarSize + dimens.paddingMedium
                    ),
                    isVertical = false
                )
            }
        }
    }
}

@Composable
fun RoleBadge(text: String) {
    val dimens = Dimens
    // Modifier order matters here. The outer start padding spaces the badge from its neighbour,
    // clip and background then form the pill, and RoundedCornerShape(50) rounds each corner by
    // half the height. The inner padding sits inside the tinted area.
    Box(
        modifier = Modifier
            .padding(start = dimens.paddingSmall)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
            .padding(horizontal = dimens.paddingMedium, vertical = dimens.paddingExtraSmall),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps long role text on a single line inside the badge.
        CustomTexts.customStringText(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
