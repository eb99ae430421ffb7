package app.qrcode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.imageloader.CommonUtils
import org.koin.androidx.compose.koinViewModel
import view.component.BaseScreen
import view.component.otherViews.darkBackgroundColor

@Composable
fun QRCodePage(
    viewModel: QRCodeViewModel = koinViewModel(),
) {
    CommonUtils.UseEffect(viewModel.events)
    // Recomposes the screen each time the view model's state flow emits.
    val state by viewModel.stateFlow.collectAsState()

    // Top bar actions go straight to the view model's sendEvent.
    QRCodeScreen(
        state = state,
        onAction = viewModel::sendEvent,
    )
}

/**
 * Takes only state and a callback, so it can be rendered without a view model.
 */
@Composable
fun QRCodeScreen(
    state: QRCodeState,
    onAction: (QRCodeEvent) -> Unit,
) {
    BaseScreen(
        toolbar = {
            QRCodeTopBar(onAction = onAction)
        },
        modifier = Modifier.fillMaxSize(),
        isLoading = state.isLoading,
    ) {
        QRCodeScreenContent(
            state = state,
        )
    }
}

@Composable
fun QRCodeScreenContent(
    state: QRCodeState,
) {
    darkBackgroundColor {
        QRCodeCard(state = state)
    }
}
