/*
 * Renders video and voice call buttons for a contact, each forwarding that contact to its own
 * callback.
 */
package app.selectcontact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import calls.resources.CallResources
import org.jetbrains.compose.resources.painterResource
import dataModel.Contact
import app.compose.providers.Dimens

internal class ContactActionButtons(
    val contact: Contact,
    val onVideoCallClick: (Contact) -> Unit,
    val onVoiceCallClick: (Contact) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Contacts without an account get no buttons at all; the composable emits nothing.
        if (!contact.hasAccount) {
            return
        }

        // Buttons sit side by side, spaced by the theme spacing and vertically centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            val primColor = MaterialTheme.colorScheme.primary
            // Video button, given the primary color at 12% alpha and at full strength.
            CallActionButton(
                painterResource(CallResources.videoCall2Drawable.value),
                primColor.copy(alpha = 0.12f),
                primColor,
                onClick = { onVideoCallClick(contact) })

            val secColor = MaterialTheme.colorScheme.secondary
            // Voice button, styled the same way from the secondary color.
            CallActionButton(
                painterResource(CallResources.call2Drawable.value),
                secColor.copy(alpha = 0.12f),
                secColor,
                onClick = { onVoiceCallClick(contact) })
        }
    }
}
