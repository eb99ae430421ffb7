/*
 * Shows the call-error dialog: the title, text and button label are resolved from
 * MessengerResources and the icon from CoreResources, then all are handed to ConfirmActionDialog.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.strings.CoreResources
import app.resources.strings.MessengerResources
import app.core.AppUtils
import app.ui.text.PainterResources

@Composable
fun CallErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = AppUtils.stringResource(MessengerResources.callErrorTitle)
    val text = AppUtils.stringResource(MessengerResources.callErrorText)
    val btnTxt = AppUtils.stringResource(MessengerResources.callErrorButtonText)

    // onDismiss serves as both the positive action and the dismissal handler, so pressing the
    // button and dismissing the dialog end the same way.
    ConfirmActionDialog(
        title = title,
        text = text,
        positiveBtnTxt = btnTxt,
        "",
        positiveAction = onDismiss,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterResource(CoreResources.callErrorIcon),
        false,
        mustBeAproved = true
    )
}
