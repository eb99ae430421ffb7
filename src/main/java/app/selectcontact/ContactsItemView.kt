/*
 * One contact cell of the picker's two-column grid: avatar, name (a tap on the cell calls onClick)
 * and, when showSendButton is set, the video and voice buttons of ContactActionButtons (video
 * calls onSendClick, voice onClick), stacked so that the name keeps the cell's width.
 */
package app.selectcontact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.compose.providers.Dimens
import dataModel.Contact
import view.component.otherViews.AvatarView

@Composable
fun ContactsItemView(
    contact: Contact,
    onClick: () -> Unit,
    onSendClick: () -> Unit,
    showSendButton: Boolean,
    modifier: Modifier = Modifier
) {
    val name = contact.effectiveDisplayName ?: contact.mobileNumber.orEmpty()
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXs)
    ) {
        AvatarView(
            avatarPath = contact.userId,
            name = name,
            photoUrl = null,
            isActive = true,
            isOnline = contact.isOnline,
            showStatus = false,
            avatarSize = Dimens.avatarSize,
        )
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (showSendButton) {
            ContactActionButtons(
                contact = contact,
                onVideoCallClick = { onSendClick() },
                onVoiceCallClick = { onClick() }
            )()
        }
    }
}
