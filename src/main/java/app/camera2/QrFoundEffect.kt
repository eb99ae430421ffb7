package app.camera2

import co.touchlab.kermit.Logger

suspend fun qrFoundEffect(event: CameraMlEvent, viewModel: StateHolder) {
    when (event) {
        is CameraMlEvent.QrFound -> {
            val content = event.content
            Logger.i("OnQrFounded: ${content}")
            // The visible flag makes navigation happen once; later QrFound events while it is set
            // are only logged.
            if (!viewModel.active) {
                viewModel.active = true
                // The key the previous screen reads the result under (dordero.NavigateUpWithResultData's fixed key).
                viewModel.showAlert("KEY_NAVIGATION_CAMERA_RESULT", content)
            }
        }

        CameraMlEvent.Dismiss -> viewModel.navigateBack()
    }
}
