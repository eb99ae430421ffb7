/*
 * Shows the logout confirmation by passing its title, message, button labels and logout icon to
 * ConfirmActionDialog, with both callbacks and the modifier forwarded unchanged.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.StringResources
import app.resources2.StringResourceKeys
import app.util.compat.getComposeStringResource
import app.ui.text.PainterResources

// The composable function for the logout confirmation dialog
@Composable
fun LogoutDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each text is read from StringResources through getComposeStringResource during composition,
    // and the icon is loaded by PainterResources from a key in StringResourceKeys.
    ConfirmActionDialog(
        title = StringResources.logoutDialogTitle.value.getComposeStringResource(),
        message = StringResources.logoutDialogMessage.value.getComposeStringResource(),
        confirmText = StringResources.logoutConfirmLabel.value.getComposeStringResource(),
        dismissText = StringResources.logoutDismissLabel.value.getComposeStringResource(),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(StringResourceKeys.logoutIcon.value),
        true,
        true
    )
}
