package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.StringResources
import app.util.compat.CompatHelpers
import org.jetbrains.compose.resources.painterResource

@Composable
fun CallConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isVideo: Boolean
) {
    // isVideo picks separate title, message, confirm label and icon resources. Only the cancel
    // label is shared by both call types.
    val title = CompatHelpers.getComposeStringResource(
        key = if (isVideo) StringResources.sharedStringTwentyFive.value
        else StringResources.sharedStringTwentyOne.value
    )
    val message = CompatHelpers.getComposeStringResource(
        key = if (isVideo) StringResources.sharedStringTwentyFour.value
        else StringResources.sharedStringTwenty.value
    )
    val confirmLabel = CompatHelpers.getComposeStringResource(
        key = if (isVideo) StringResources.sharedStringTwentyThree.value
        else StringResources.confirmCallAction.value
    )
    val dismissLabel = CompatHelpers.getComposeStringResource(key = StringResources.cancelTitle.value)
    val icon = painterResource(
        key = if (isVideo) app.resources2.StringResourceKeys.stringKey16.value
        else app.resources2.StringResourceKeys.sharedKey29.value
    )

    // The confirm action gets the emphasis without the destructive accent, so starting a call does
    // not look like a risky action.
    ConfirmActionDialog(
        title = title,
        message = message,
        confirmText = confirmLabel,
        dismissText = dismissLabel,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        iconPainter = icon,
        preferDestructiveAccent = false,
        emphasizeConfirmAction = true
    )
}
