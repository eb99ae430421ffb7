/*
 * Shows the call-error dialog: the title, text and button label are resolved from
 * StringResources and the icon from CoreResources, then all are handed to ConfirmActionDialog.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.strings.CoreResources
import app.resources2.StringResources
import app.core.AppUtils
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.StringResource

@Composable
fun CallErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = AppUtils.stringResource(StringResources.warning.value as StringResource)
    val text = AppUtils.stringResource(StringResources.resourceSupplier27.value as StringResource)
    val btnTxt = AppUtils.stringResource(StringResources.stringResourceFactory4.value as StringResource)

    // onDismiss serves as both the positive action and the dismissal handler, so pressing the
    // button and dismissing the dialog end the same way.
    ConfirmActionDialog(
        title = title,
        message = text,
        confirmText = btnTxt,
        "",
        onConfirm = onDismiss,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(CoreResources.drawableFactoryEntry17.value),
        false,
        compact = true
    )
}
