/*
 * Shows two call action buttons for a contact, but only when the contact has an account; otherwise
 * nothing is composed. The class holds the contact and two callbacks and is called like a
 * composable function. Each button wraps its own callback and the contact in a ContactClickAction,
 * which becomes the button's click handler.
 */
package app.contactcall

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.ui.text.PainterResources
import dataModel.Contact
import app.compose.providers.Dimens

class ContactRowContent(
    private val contact: Contact,
    private val onPrimaryClick: (Contact) -> Unit,
    private val onSecondaryClick: (Contact) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Without an account the row is not emitted at all, so callers get no empty row or spacing
        // in its place.
        if (contact.hasAccount) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    Dimens.getSpacing()
                )
            ) {
                // The primary button uses the primary colour for its icon and the same colour at
                // 12% alpha for its container.
                CallActionButton(
                    icon = PainterResources.painterResource(b_2.t()),
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                    iconTint = MaterialTheme.colorScheme.primary,
                    onClick = remember(onPrimaryClick, contact) {
                        // This is keyed on the callback and the contact, so recomposition reuses
                        // the same action object unless either of them changes.
                        ContactClickAction(
                            onPrimaryClick,
                            contact,
                            0
                        )
                    }
                )
                // The secondary button mirrors the primary one with the secondary colour. Its
                // action differs only in the callback and in passing 1 instead of 0.
                CallActionButton(
                    icon = PainterResources.painterResource(b_2.N()),
                    containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.12f),
                    iconTint = MaterialTheme.colorScheme.secondary,
                    onClick = remember(onSecondaryClick, contact) {
                        ContactClickAction(
                            onSecondaryClick,
                            contact,
                            1
                        )
                    }
                )
            }
        }
    }
}
