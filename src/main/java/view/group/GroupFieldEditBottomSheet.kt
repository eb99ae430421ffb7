/*
 * Shows a modal sheet for editing a group's name or another group field, chosen by the editor
 * argument. Values derived from the editor and the text go with the callbacks to the inner sheet,
 * which reports edits through onValueChange and saving through onSave.
 */
package view.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.compose.wrappers.ModalSheet
import app.core.AppUtils
import app.util.ComparisonUtils

private val paddingSmall = 16.dp
private val paddingMedium = 36.dp
private val paddingLarge = 52.dp
private val sheetHeight = 140.dp

@Composable
internal fun GroupFieldEditBottomSheet(
    editor: FieldEditor,
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester: FocusRequester = remember { FocusRequester() }
    val isName = editor == FieldEditor.GroupName
    // The name editor gets 60, any other editor 200.
    val maxLines = if (isName) 60 else 200
    val saveEnabled = !enabled && !(isName && value.isBlank())
    // The name editor always gets the edit-name title; any other editor shows the add title while
    // the value is blank, such as "  ", and the edit title otherwise.
    val label = if (isName) AppUtils.stringResource(ChatLockStrings.editNameTitle) else if (value.isBlank()) AppUtils.stringResource(ComparisonUtils.addFieldTitle) else AppUtils.stringResource(ChatLockStrings.editFieldTitle)
    // Keyed on editor, so the focus request runs on first composition and again whenever a
    // different editor is shown.
    LaunchedEffect(editor) {
        FocusRequestEffect(focusRequester)()
    }
    // Keying on these three rebuilds the dismiss action only when one changes; the inner sheet
    // still receives the plain onDismiss.
    val dismissSheet = remember(focusManager, keyboardController, onDismiss) { DismissSheetAction(focusManager, keyboardController, onDismiss) }
    ModalSheet(onDismiss = dismissSheet) {
        GroupFieldEditSheet(
            isName = isName,
            saveEnabled = saveEnabled,
            focusManager = focusManager,
            keyboardController = keyboardController,
            onSave = onSave,
            enabled = enabled,
            onDismiss = onDismiss,
            label = label,
            value = value,
            focusRequester = focusRequester,
            maxLines = maxLines,
            onValueChange = onValueChange
        )
    }
}
