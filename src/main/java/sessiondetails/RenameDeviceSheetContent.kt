/*
 * Builds the body of a rename-device sheet: a title, helper text, a name field, a save button and
 * a cancel button. The current name and the callbacks come in through the constructor. While
 * readOnly is true, every control is locked, so no edit, save or cancel can fire until the caller
 * clears it.
 */
package sessiondetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di2.ComposeRowHelper
import app.profile.resources.AppPreferences
import view.component.CustomTexts.customStringText
import org.jetbrains.compose.resources.stringResource
import view.component.button.LoadingButton
import view.component.textField.NormalTextField
import app.compose.providers.Dimens

internal class RenameDeviceSheetContent(
    val readOnly: Boolean,
    val deviceName: String,
    val onNameChange: (String) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ComposeRowHelper.SheetHeader(stringResource(AppPreferences.renameTitle.value), null)
        // The helper text is dimmed to 68% of onSurface and padded below to separate it from the
        // field.
        customStringText(
            text = stringResource(AppPreferences.renameDescription.value),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.spaceMedium),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The field is disabled while readOnly and caps input at 40 characters. Every change goes
        // straight to onNameChange, so the caller owns the text.
        NormalTextField(
            value = deviceName,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !readOnly,
            maxLength = 40,
            placeholder = stringResource(AppPreferences.deviceNameLabel.value),
        )
        Spacer(Modifier.height(Dimens.spaceLarge))
        // Save shows its loading state whenever readOnly is true. Its click is dropped when
        // readOnly is true or when the name is blank or only whitespace, e.g. "  ".
        LoadingButton(
            title = stringResource(AppPreferences.saveLabel.value),
            onClick = { if (!readOnly && deviceName.isNotBlank()) onConfirm() },
            modifier = Modifier.fillMaxWidth(),
            loading = readOnly,
            height = 48.dp,
        )
        // Cancel is both disabled and guarded in its click while readOnly is true. Its label comes
        // from the shared ButtonLabelContent.
        TextButton(
            onClick = { if (!readOnly) onCancel() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spaceSmall),
            enabled = !readOnly,
            content = ButtonLabelContent,
        )
    }
}
