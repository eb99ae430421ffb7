/*
 * Shows a confirmation dialog saying an item is already saved at displayLocation. It fills the
 * shared ConfirmActionDialog with localized title, message, confirm and cancel texts and an info
 * icon, and passes both callbacks and the modifier straight through.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.StringKeys
import resources.Res
import resources.ic_info

@Composable
fun AlreadySavedConfirmDialog(displayLocation : String, onConfirm : () -> Unit, onDismiss : () -> Unit, modifier : Modifier = Modifier) {
    ConfirmActionDialog(
        title = stringResource(StringKeys.alreadySavedTitle.value),
        message = stringResource(StringKeys.alreadySavedMessage.value, displayLocation),
        confirmText = stringResource(StringKeys.alreadySavedConfirm.value),
        dismissText = stringResource(StringKeys.cancel.value),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterFor(Res.drawable.ic_info)
    )
}
