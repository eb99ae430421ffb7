/*
 * Shows a confirm dialog for logging out, with its title, body and both button labels taken from
 * localized resources, and the caller's confirm and dismiss callbacks and modifier passed through
 * unchanged.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppUtils
import app.resources.strings.MessengerResources
import app.ui.text.PainterResources
import view.chatlock.getBackgroundScope

@Composable
fun LogoutDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container painter is built from getBackgroundScope(). The two trailing true flags are
    // passed by position, so their meaning depends on ConfirmActionDialog's parameter order.
    ConfirmActionDialog(
        title = AppUtils.stringResource(MessengerResources.logoutDialogTitle),
        message = AppUtils.stringResource(MessengerResources.logoutDialogText),
        confirmText = AppUtils.stringResource(MessengerResources.logoutDialogConfirm),
        dismissText = AppUtils.stringResource(MessengerResources.logoutDialogDismiss),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(getBackgroundScope()),
        true,
        true,
    )
}
