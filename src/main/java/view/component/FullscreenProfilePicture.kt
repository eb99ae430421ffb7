/*
 * Opens a fullscreen dialog with a profile picture, or draws nothing when location is null or
 * blank.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util.StringUtils

/**
 * Sets the size of the round close button in FullscreenProfilePictureContent.
 */
val avatarSize = 40.dp

@Composable
fun FullscreenProfilePicture(
    location: String?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (location == null || StringUtils.isEmptyOrBlank(location)) {
        return
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // onDismiss serves as both the close-button action and the tap-on-picture action.
        FullscreenProfilePictureContent(
            modifier = modifier,
            onClick = onDismiss,
            location = location
        )()
    }
}
