package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.PainterResources
import app.util.compat.CompatHelpers
import app.chat.resources.StringKeys

/**
 * Shows the already-saved confirmation. displayLocation is formatted into the message text, and
 * both buttons only forward to the given onConfirm and onDismiss callbacks.
 */
@Composable
fun AlreadySavedConfirmDialog(displayLocation : String, onConfirm : () -> Unit, onDismiss : () -> Unit, modifier : Modifier = Modifier) {
    ConfirmActionDialog(
        title = CompatHelpers.getComposeStringResource(StringKeys.alreadySavedTitle.value),
        message = CompatHelpers.getComposeFormattedStringResource(StringKeys.alreadySavedMessage.value, displayLocation),
        confirmText = CompatHelpers.getComposeStringResource(StringKeys.alreadySavedConfirm.value),
        dismissText = CompatHelpers.getComposeStringResource(StringResourceKeys.dismiss()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = PainterResources.painterFor(DrawableResourceKeys.dialogIcon())
    )
}
