/*
 * Composes a full-screen black box, aligned top-start, that holds a camera-and-audio permission
 * request. When permission is denied, it shows the content built by ContentLambda from kind 2, the
 * view model and the shared loading flag.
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
import app.bottomSheet.ContentLambda
import app.chat.ui.Permission
import app.chat.ui.permissionRequestScreen

class HomePageContent(
    private val viewModel: HomePageViewModel,
    private val loadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // The denied-permission lambda builds a new ContentLambda each time it runs and
            // invokes it straight away, passing along the same loadingState object this class
            // holds.
            permissionRequestScreen(
                requiredPermissions    = Permission.CAMERA_AUDIO,
                deniedPermissionScreen = { ContentLambda(2, viewModel, loadingState)() }
            )
        }
    }
}
