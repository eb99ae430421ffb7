/*
 * One contact cell of the picker: avatar and name (a tap calls onClick) and, when showSendButton is
 * set, the video and voice buttons of ContactActionButtons (video calls onSendClick, voice onClick).
 */
package app.selectcontact

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dataModel.Contact
import view.component.otherViews.ContactView

@Composable
fun ContactsItemView(
    contact: Contact,
    onClick: () -> Unit,
    onSendClick: () -> Unit,
    showSendButton: Boolean,
    modifier: Modifier = Modifier
) {
    ContactView(
        name = contact.effectiveDisplayName ?: contact.mobileNumber.orEmpty(),
        avatarPath = contact.userId,
        modifier = modifier,
        onClick = onClick,
        avatarName = contact.effectiveDisplayName,
        endView = {
            if (showSendButton) {
                ContactActionButtons(
                    contact = contact,
                    onVideoCallClick = { onSendClick() },
                    onVoiceCallClick = { onClick() }
                )()
            }
        }
    )
}
