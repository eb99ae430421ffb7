/*
 * Shows a cancellable confirmation dialog for leaving a group with two actions. The primary button
 * calls onLeaveAndDelete, and the secondary button calls onLeave. Dismissing calls onDismiss, and
 * a back press may also dismiss it.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.strings.MessengerResources
import app.core.AppUtils
import app.ui.text.PainterResources
import view.ContextProvider
import view.chatlock.groupLogoutIcon

@Composable
fun GroupLogoutConfirmationDialog(
    onLeaveAndDelete: () -> Unit,
    onLeave: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    deleteInsteadOfLeave: Boolean
) {
    ConfirmActionDialog(
        title = AppUtils.stringResource(MessengerResources.groupLeaveTitle.value),
        message = AppUtils.stringResource(
            if (deleteInsteadOfLeave) MessengerResources.groupDeleteInsteadMessage.value
            else MessengerResources.groupLeaveMessage.value
        ),
        confirmText = AppUtils.stringResource(MessengerResources.leaveAndDeleteLabel.value),
        dismissText = AppUtils.stringResource(ContextProvider.dismissLabel()),
        onConfirm = onLeaveAndDelete,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(groupLogoutIcon()),
        destructive = true,
        compact = true,
        checkboxText = AppUtils.stringResource(MessengerResources.leaveLabel.value),
        onCheckboxClick = onLeave
    )
}
