/*
 * Shows a confirm dialog for logging out, with its title, body and both button labels taken from
 * localized resources, and the caller's confirm and dismiss callbacks and modifier passed through
 * unchanged.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppUtils
import app.resources2.BubbleLayoutEngine
import app.resources2.CommonLambdaHolder
import app.resources2.StringResourceKeys
import app.resources2.StringResources
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

@Composable
fun LogoutDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Core UI's logout, confirm_logout, yes and no strings and its logout drawable. The two trailing
    // true flags are passed by position, so their meaning depends on ConfirmActionDialog's
    // parameter order.
    ConfirmActionDialog(
        title = AppUtils.stringResource(BubbleLayoutEngine(9).invoke() as StringResource),
        message = AppUtils.stringResource(StringResources.resourceSupplier22.value as StringResource),
        confirmText = AppUtils.stringResource(CommonLambdaHolder(11).invoke() as StringResource),
        dismissText = AppUtils.stringResource(BubbleLayoutEngine(11).invoke() as StringResource),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(StringResourceKeys.`stringKey13$delegate`.value as DrawableResource),
        true,
        true,
    )
}
