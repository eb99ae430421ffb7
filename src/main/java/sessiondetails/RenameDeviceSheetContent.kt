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
import buttons.VisualCue
import view.component.CustomTexts.customStringText
import fields.customTextField
import org.jetbrains.compose.resources.stringResource
import app.resources3.ResourceRegistry
import sheets.ModalSheetTitle
import app.compose.providers.Dimens

private class RenameDeviceSheetContent(
    val readOnly: Boolean,
    val deviceName: String,
    val onNameChange: (String) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ModalSheetTitle(stringResource(ResourceRegistry.renameTitle), null)
        // The helper text is dimmed to 68% of onSurface and padded below to separate it from the
        // field.
        customStringText(
            text = stringResource(ResourceRegistry.renameDescription),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.spaceMedium),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The field is disabled while readOnly and caps input at 40 characters. Every change goes
        // straight to onNameChange, so the caller owns the text.
        customTextField(
            value = deviceName,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !readOnly,
            maxLength = 40,
            label = stringResource(ResourceRegistry.deviceNameLabel),
        )
        Spacer(Modifier.height(Dimens.spaceLarge))
        // Save shows its loading state whenever readOnly is true. Its click is dropped when
        // readOnly is true or when the name is blank or only whitespace, e.g. "  ".
        VisualCue(
            label = stringResource(ResourceRegistry.saveLabel),
            onClick = { if (!readOnly && deviceName.isNotBlank()) onConfirm() },
            modifier = Modifier.fillMaxWidth(),
            isLoading = readOnly,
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
