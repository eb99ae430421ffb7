package app.sessions

import androidx.lifecycle.Lifecycle
import app.navigation2.ActionCallbacks

suspend fun CameraResultObserver(lifecycleEvent: Lifecycle.Event, viewModel: SessionsViewModel, navEntry: ActionCallbacks) {
    // Only ON_RESUME is handled. Every other lifecycle event does nothing.
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        CommonLambdaHolder.also { viewModel.onEvent(it) }
        val savedStateHandle =
            navEntry.navigator
                .currentBackStackEntry()
                ?.savedStateHandle
        // Read before the removal below so the value survives. It is null when there is no back
        // stack entry or no stored result.
        val cameraResult = savedStateHandle?.get<String>("KEY_NAVIGATION_CAMERA_RESULT")
        // Consume the result so it is not delivered again on the next resume.
        navEntry.navigator
            .currentBackStackEntry()
            ?.savedStateHandle
            ?.remove<String>("KEY_NAVIGATION_CAMERA_RESULT")
        if (cameraResult != null) {
            viewModel.onEvent(BubbleLayoutEngine(cameraResult))
        }
    }
}
