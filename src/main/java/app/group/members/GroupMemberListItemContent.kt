/*
 * Draws the trailing part of a group member row: a role badge for owners and admins, nothing for
 * the current user, and a dimmed icon for everyone else.
 */
package app.group.members

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppUtils
import app.util.ComparisonUtils
import org.jetbrains.compose.resources.stringResource
import app.ui.text.PainterResources
import app.compose.providers.Dimens

class GroupMemberListItemContent(private val item: GroupMemberItem) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The role checks come before isMe, so the current user still gets a badge as owner or
        // admin; isMe only suppresses the plain-member icon.
        if (item.isOwner) {
            RoleBadge(stringResource(ComparisonUtils.getOwnerLabel()))
        } else if (item.isAdmin) {
            RoleBadge(stringResource(ComparisonUtils.getAdminLabel()))
        } else if (item.isMe) {
            // The current user gets no trailing indicator
        } else {
            // The icon has no content description and is drawn at 55% alpha of onSurface.
            Icon(
                PainterResources.loadPainter(AppUtils.memberRowIcon()),
                null,
                Modifier
                    .padding(start = Dimens.spaceMedium)
                    .size(Dimens.spaceLarge),
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
            )
        }
    }
}
