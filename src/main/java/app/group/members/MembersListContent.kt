/*
 * The member rows of the members screen's list: one contact row per member, keyed by user id; a
 * tap selects the member (the view model then opens the member's action sheet).
 */
package app.group.members

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.me
import view.component.otherViews.ContactView
import view.component.rememberProfilePictureUrl

/**
 * isFiltered and filterQuery tell that the rows are the search's result; the rows are the same.
 * successorUserId (empty until one is picked) is given while an owner leaving picks the new owner: each row
 * shows a check box, ticked for the picked member.
 */
internal fun LazyListScope.MembersContent(
    members: List<GroupMemberItem>,
    isFiltered: Boolean,
    filterQuery: String,
    onEvent: (ListMembersGroupEvent) -> Unit,
    successorUserId: String? = null,
) {
    items(members, key = { it.userId }) { member ->
        val displayName = if (member.isMe) stringResource(Res.string.me) else member.displayName.orEmpty()
        ContactView(
            name = displayName,
            subtitle = member.phoneNumber,
            avatarPath = rememberProfilePictureUrl(member.userId),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(ListMembersGroupEvent.MemberClicked(member)) },
            isOnline = member.isOnline,
            isSelected = member.userId == successorUserId,
            showCheckbox = successorUserId != null,
            avatarName = displayName,
            endView = {}
        )
    }
}
