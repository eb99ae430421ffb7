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
    ConfirmDialogs.ConfirmActionDialog(
        title = AppUtils.stringResource(MessengerResources.groupLeaveTitle.value),
        body = AppUtils.stringResource(
            if (deleteInsteadOfLeave) MessengerResources.groupDeleteInsteadMessage.value
            else MessengerResources.groupLeaveMessage.value
        ),
        buttonLabel = AppUtils.stringResource(MessengerResources.leaveAndDeleteLabel.value),
        cancelText = AppUtils.stringResource(ContextProvider.dismissLabel()),
        onConfirm = onLeaveAndDelete,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(groupLogoutIcon()),
        cancellable = true,
        dismissOnBackPress = true,
        secondaryButtonLabel = AppUtils.stringResource(MessengerResources.leaveLabel.value),
        onSecondaryButtonClick = onLeave
    )
}
