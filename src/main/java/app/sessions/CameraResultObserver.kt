/*
 * On ON_RESUME only, requests a refresh, then reads and removes any camera result string from the
 * current back-stack entry's saved state and forwards it as QrScanned. Every other lifecycle event
 * does nothing.
 */
package app.sessions

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

suspend fun CameraResultObserver(lifecycleEvent: Lifecycle.Event, viewModel: SessionsViewModel, navEntry: NavHostController) {
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        RefreshRequested.also { viewModel.onEvent(it) }
        val savedStateHandle =
            navEntry
                .currentBackStackEntry
                ?.savedStateHandle
        val cameraResult = savedStateHandle?.get<String>("KEY_NAVIGATION_CAMERA_RESULT")
        // Consume the result so it is not delivered again on the next resume.
        navEntry
            .currentBackStackEntry
            ?.savedStateHandle
            ?.remove<String>("KEY_NAVIGATION_CAMERA_RESULT")
        // A missing back-stack entry or an absent key leaves cameraResult null, so no scan event
        // is sent.
        if (cameraResult != null) {
            viewModel.onEvent(QrScanned(cameraResult))
        }
    }
}
