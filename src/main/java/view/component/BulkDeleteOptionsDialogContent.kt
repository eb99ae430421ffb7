/*
 * Builds the body of a bulk-delete dialog as a padded column with a bold title, then an optional
 * extra action, then a confirm action labelled with the caller's text, then a cancel action. Each
 * button is wired to its own callback.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.chat.resources.ChatLockStrings
import app.resources.labels.cancelLabel
import app.resources.labels.optionalActionLabel
import app.core.AppUtils
import app.compose.providers.Dimens

@Composable
fun ColumnScope.BulkDeleteOptionsDialogContent(
    showOptionalAction: Boolean,
    onOptionalClick: () -> Unit,
    bodyText: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomTexts.customStringText(
            text = AppUtils.stringResource(ChatLockStrings.bulkDeleteTitle.value),
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.contentPadding),
            fontWeight = FontWeight.Bold,
            textStyle = MaterialTheme.typography.titleMedium,
        )

        // When this is false, only the confirm and cancel buttons appear below the title.
        if (showOptionalAction) {
            ActionButtonComposables.optionButton(AppUtils.stringResource(optionalActionLabel()), onOptionalClick)
        }

        // The confirm button uses bodyText as its label directly, so the caller passes a ready
        // string, not a resource. The other labels are resolved from resources here.
        ActionButtonComposables.optionButton(bodyText, onConfirmClick)
        ActionButtonComposables.optionButton(AppUtils.stringResource(cancelLabel()), onCancelClick)
    }
}
