/*
 * Shows a confirmation dialog for removing a member. It fills the shared ConfirmActionDialog with
 * a localized title, message and button labels plus a remove-member icon, and passes the confirm
 * and dismiss callbacks straight through.
 */
package view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import view.component.ConfirmActionDialog
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel
import resources.ic_remove_member
import resources.remove_member_confirm
import resources.remove_member_message
import resources.remove_member_title

@Composable
fun RemoveMemberConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The two trailing true values are positional arguments after in-order named ones. They bind
    // to the parameters that follow titleIcon in ConfirmActionDialog's signature.
    ConfirmActionDialog(
        title = stringResource(Res.string.remove_member_title),
        message = stringResource(Res.string.remove_member_message),
        confirmText = stringResource(Res.string.remove_member_confirm),
        dismissText = stringResource(
            Res.string.cancel
        ),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = painterResource(
            Res.drawable.ic_remove_member
        ),
        true,
        true
    )
}
