/*
 * Builds the QR code screen. The page gets its view model from Koin, collects its UI state and
 * passes that state down along with a callback that sends taps back to the view model as events.
 * The screen places a top bar and a dark-backgrounded content area inside BaseScreen, which takes
 * its loading flag from the state.
 */
package app.qrcode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.navigation.UseEffect
import org.koin.compose.viewmodel.koinViewModel
import view.component.BaseScreen
import view.component.otherViews.darkBackgroundColor

@Composable
fun QRCodePage(
    viewModel: QRCodeViewModel = koinViewModel(),
) {
    viewModel.events.UseEffect()
    // This is a delegated read of collectAsState, so each new value emitted by uiState recomposes
    // this page.
    val state by viewModel.uiState.collectAsState()

    QRCodeScreen(
        state = state,
        onAction = viewModel::sendEvent,
    )
}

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
        QRCodeScreenBackground(
            state = state,
        )
    }
}

@Composable
fun QRCodeScreenBackground(
    state: QRCodeState,
) {
    darkBackgroundColor {
        QRCodeScreenContent(content = state)
    }
}
