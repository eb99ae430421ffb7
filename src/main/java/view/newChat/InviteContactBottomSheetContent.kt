/*
 * Renders the invite-contact bottom sheet as a composable function object that a sheet host calls
 * with its ColumnScope. The host supplies the contact, the current invite text, busy and validity
 * flags and three callbacks. The class keeps no state of its own, so each recomposition shows only
 * the values it was built with. The layout runs top to bottom: sheet header, badge, name, an
 * optional phone number, the explanatory message, the editable message card, the invite button and
 * a text button below it.
 */
package view.newChat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ui.compose.ActionButton
import view.component.AppSpacer
import view.component.CustomTexts.customStringText
import dataModel.DeviceContact
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel
import resources.invite_contact_button
import resources.invite_contact_message
import resources.invite_contact_title
import app.compose.wrappers.ModalSheet
import util.wUtoUSecondPart
import app.compose.providers.Dimens

/**
 * Content of the invite-contact bottom sheet.
 *
 * @param contact The [DeviceContact] to invite.
 */
class InviteContactBottomSheetContent(
    private val contact: DeviceContact,
    private val inputText: String?,
    private val isBusy: Boolean,
    private val isValid: Boolean,
    private val onSubmit: () -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onInviteClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // apply makes the host's ColumnScope the receiver, so the sheet header and the inner
        // Column are laid out as children of the host column.
        columnScope.apply {
            ModalSheet(stringResource(Res.string.invite_contact_title), null)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ContactBadge(contactName = contact.displayName)
                AppSpacer(height = Dimens.spacingMedium)
                customStringText(
                    text = contact.displayName,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The helper may return null, and the elvis operator turns that into an empty
                // string. The blank check below can then hide the number row and its spacer
                // together. For example, a null result gives "", and nothing is drawn between the
                // name and the spacer before the message.
                val mobileNumber = contact.mobileNumber.wUtoUSecondPart() ?: ""
                if (mobileNumber.isNotBlank()) {
                    AppSpacer(height = Dimens.spacingExtraSmall)
                    customStringText(
                        text = mobileNumber,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                AppSpacer(height = Dimens.spacingLarge)
                // The display name is substituted into the localized message template, so the name
                // appears both as the heading and inside the sentence.
                customStringText(
                    text = stringResource(Res.string.invite_contact_message, contact.displayName),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                AppSpacer(height = Dimens.spacingLarge)
                // isBusy, isValid and onSubmit pass straight through to the card, and this sheet
                // never reads them itself.
                InviteMessageEditCard(
                    inputText = inputText,
                    isBusy = isBusy,
                    isValid = isValid,
                    onSubmit = onSubmit,
                )
                AppSpacer(height = Dimens.spacingLarge)
                // The button is enabled only when inputText is non-null and contains a
                // non-whitespace character, so "  " leaves it disabled. remember is keyed on
                // inputText and onTextChange, so the click lambda is rebuilt whenever either
                // changes and never forwards stale text. orEmpty turns a null inputText into an
                // empty string.
                ActionButton(
                    text = stringResource(Res.string.invite_contact_button),
                    onClick = remember(inputText, onTextChange) {
                        { onTextChange(inputText.orEmpty()) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !inputText.isNullOrBlank(),
                    buttonElevation = Dimens.buttonElevation,
                )
                TextButton(
                    onClick = onInviteClick,
                    modifier = Modifier.padding(top = Dimens.spacingSmall),
                ) {
                    Text(stringResource(Res.string.cancel))
                }
            }
        }
    }
}
