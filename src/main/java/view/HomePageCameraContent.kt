/*
 * Lays out the home page camera area. A full-size black box holds a permission request screen for
 * camera and audio, and its content comes from a ScreenContentLambda. That lambda is built with
 * the view model and the camera-visibility state.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.incomingcall.PermissionRequestScreen
import app.chat.ui.Permission as PermissionSet
import app.messages.ordering.ScreenContentLambda

/**
 * Black full-screen box whose content is gated behind the [PermissionSet.CAMERA_AUDIO] permissions.
 */
@Composable
internal fun HomePageCameraContent(viewModel: HomePageViewModel, cameraVisible: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // The view model and cameraVisible are handed on to the coordinator together with the
        // argument 10, which is passed as is.
        PermissionRequestScreen(
            permission = PermissionSet.CAMERA_AUDIO,
            coordinator = ScreenContentLambda(10, viewModel, cameraVisible),
        )
    }
}
