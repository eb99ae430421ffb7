package app.chat.contacts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import dataModel.Contact
import dataModel.SavedMessages
import view.component.otherViews.ContactView

/** One forward target: the contact's name and number (the user's own row is "Saved messages"), tap to pick. */
@Composable
fun ListItemContent(
    contact: Contact,
    isSelf: Boolean,
    onClick: () -> Unit,
    trailingContent: @Composable () -> Unit,
) {
    ContactView(
        name = if (isSelf) SavedMessages.title(Locale.current.language)
        else contact.effectiveDisplayName ?: contact.mobileNumber.orEmpty(),
        subtitle = if (isSelf) null else contact.mobileNumber,
        avatarPath = null,
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        endView = trailingContent,
    )
}
