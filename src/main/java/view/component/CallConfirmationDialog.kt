/*
 * Builds a compact, non-destructive call confirmation dialog and hands it to ConfirmActionDialog
 * with the caller's callbacks and modifier. isVideo picks which of two resource sets supplies the
 * title, message, confirm label and icon. The resources are resolved again on every composition,
 * so changing isVideo switches all four together. The cancel label is the same in both cases.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.StringResources
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun CallConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isVideo: Boolean
) {
    // Each supplier value is cast to StringResource, so a value of any other type throws
    // ClassCastException during composition.
    val title = getComposeStringResource(
        (if (isVideo) StringResources.resourceSupplier25.value
        else StringResources.resourceSupplier21.value) as StringResource
    )
    val message = getComposeStringResource(
        (if (isVideo) StringResources.resourceSupplier24.value
        else StringResources.resourceSupplier20.value) as StringResource
    )
    val confirmLabel = getComposeStringResource(
        (if (isVideo) StringResources.resourceSupplier23.value
        else StringResources.confirmCallAction.value) as StringResource
    )
    val dismissLabel = getComposeStringResource(StringResources.cancelTitle.value as StringResource)
    // The icon keys come from StringResourceKeys rather than StringResources, and each must hold a
    // DrawableResource for the cast to succeed.
    val icon = painterResource(
        (if (isVideo) app.resources2.StringResourceKeys.`stringKey16$delegate`.value
        else app.resources2.StringResourceKeys.`sharedKey29$delegate`.value) as DrawableResource
    )

    ConfirmActionDialog(
        title = title,
        message = message,
        confirmText = confirmLabel,
        dismissText = dismissLabel,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = icon,
        destructive = false,
        compact = true
    )
}
