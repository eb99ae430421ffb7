/*
 * Shows a cancellable confirmation dialog for deleting a group, with a resource title, message,
 * button label, dismiss label and a delete icon. Confirming calls onConfirm and dismissing calls
 * onDismiss. A back press may also dismiss it.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.strings.CoreResources
import app.resources.strings.MessengerResources
import app.core.AppUtils
import app.ui.text.PainterResources
import view.ContextProvider

@Composable
fun GroupDeleteConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is passed straight through to the dialog.
    ConfirmActionDialog(
        title = AppUtils.stringResource(MessengerResources.groupDeleteTitle.value),
        message = AppUtils.stringResource(MessengerResources.groupDeleteMessage.value),
        confirmText = AppUtils.stringResource(MessengerResources.groupDeleteButtonLabel.value),
        dismissText = AppUtils.stringResource(ContextProvider.dismissLabel()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(CoreResources.deleteGroupIcon.value),
        destructive = true,
        compact = true
    )
}
