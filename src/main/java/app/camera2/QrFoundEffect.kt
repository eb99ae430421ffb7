package app.camera2

import dordero.NavigateUpWithResultData
import co.touchlab.kermit.Logger

suspend fun qrFoundEffect(event: CameraMlEvent, viewModel: StateHolder) {
    when (event) {
        is CameraMlEvent.QrFound -> {
            val content = event.content
            Logger.i("OnQrFounded: ${content}")
            // The visible flag makes navigation happen once; later QrFound events while it is set
            // are only logged.
            if (!viewModel.visible) {
                viewModel.visible = true
                viewModel.navigateWithResult(NavigateUpWithResultData(content))
            }
        }

        CameraMlEvent.Dismiss -> viewModel.emitNavigateBack()
    }
}
