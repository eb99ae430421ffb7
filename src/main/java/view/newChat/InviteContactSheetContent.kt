/*
 * Builds the body of the invite-contact bottom sheet: a title, then a centred column with the
 * contact's avatar, name, optional formatted number, a description, a message preview and two
 * actions. The primary button passes sheetError, held here as inviteMessage, to onRevokeLink and
 * is enabled only when that value is not blank. The text button calls onDismiss. All state comes
 * in through parameters, so the caller owns it and recomposes this content when it changes.
 */
package view.newChat

import app.util.compat.getComposeStringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.chat.resources.StringKeys
import app.threading.formatMobileNumber
import dataModel.DeviceContact
import view.component.CustomSpacer
import view.component.CustomWeightedText
import view.component.button.CustomButton
import view.modalBottomSheet.AppSheetTitle
import app.compose.providers.Dimens

@Composable
fun ColumnScope.InviteContactSheetContent(
    contact: DeviceContact,
    sheetError: String?,
    invitedContact: Boolean,
    invalidating: Boolean,
    onDismiss: () -> Unit,
    onResetSheetError: () -> Unit,
    onRevokeLink: (String?) -> Unit,
) {
    AppSheetTitle(
        text = getComposeStringResource(StringKeys.inviteContactSheetTitle.value)
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        inviteAvatar(name = contact.displayName)
        CustomSpacer(size = Dimens.spacingMedium)
        CustomWeightedText(
            text = contact.displayName,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // A null result from formatMobileNumber becomes an empty string, so the number line and
        // its spacer are skipped when there is nothing to show.
        val number = formatMobileNumber(contact.mobileNumber) ?: ""
        if (number.isNotBlank()) {
            CustomSpacer(size = Dimens.spacingXSmall)
            CustomWeightedText(
                text = number,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        CustomSpacer(size = Dimens.spacingLarge)
        // The description string is formatted with the contact's display name as its argument.
        CustomWeightedText(
            text = getComposeFormattedStringResource(
                StringKeys.inviteContactDescription.value,
                contact.displayName
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        CustomSpacer(size = Dimens.spacingLarge)

        val inviteMessage = sheetError
        // invitedContact and invalidating reach only the preview, so they do not affect whether
        // the button below is enabled.
        inviteMessagePreview(inviteMessage, invitedContact, invalidating, onResetSheetError)

        CustomSpacer(size = Dimens.spacingLarge)
        CustomButton(
            text = getComposeStringResource(StringKeys.inviteContactButton.value),
            onClick = remember(inviteMessage, onRevokeLink) {
                { onRevokeLink(inviteMessage) }
            },
            modifier = Modifier.fillMaxWidth(),
            enable = !inviteMessage.isNullOrBlank(),
            height = Dimens.buttonHeight
        )
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.padding(top = Dimens.spacingSmall),
            content = {
                CustomWeightedText(text = getComposeStringResource(StringKeys.cancel.value))
            }
        )
    }
}
