/*
 * Shows one device contact as a clickable invite label in the primary colour and medium weight.
 * The contact's own fields are not displayed, so every row reads the same.
 */
package view.newChat

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.chat.resources.StringKeys
import app.util.compat.getComposeStringResource
import dataModel.DeviceContact
import view.component.CustomWeightedText

@Composable
fun DeviceContactItem(
    onClick: (DeviceContact) -> Unit,
    contact: DeviceContact
) {
    // The click lambda captures this contact, so the caller learns which row was tapped.
    CustomWeightedText(
        modifier = Modifier.clickable(onClick = { onClick(contact) }),
        text = getComposeStringResource(StringKeys.inviteLabel),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Medium
    )
}
