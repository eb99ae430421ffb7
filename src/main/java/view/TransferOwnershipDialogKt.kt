/*
 * Shows a confirmation dialog before an ownership transfer. The confirm button is styled as
 * destructive, and the dialog can be dismissed with the back press.
 */
package view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import view.chatlock.ChatLockKt
import app.resources.strings.MessengerResources
import app.core.ContextProvider
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.ConfirmActionDialog

/**
 * The caller supplies both actions and decides what confirming or dismissing does, including
 * whether the dialog leaves composition.
 */
@Composable
fun TransferOwnershipConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // All texts and the icon are resolved during composition, and onConfirm and onDismiss are
    // passed through unchanged as the primary and secondary clicks.
    ConfirmActionDialog(
        title = stringResource(MessengerResources.transferOwnershipTitle.value),
        message = stringResource(MessengerResources.transferOwnershipMessage.value),
        confirmText = stringResource(MessengerResources.transferOwnershipConfirm.value),
        dismissText = stringResource(ContextProvider.dismissLabel()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = painterResource(ChatLockKt.getBackgroundScope()),
        destructive = true
    )
}
