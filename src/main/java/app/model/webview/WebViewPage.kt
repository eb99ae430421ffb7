/*
 * Binds the view model to the screen: the page collects uiState, casts it to WebViewState and
 * passes events back to sendEvent, while WebViewScreen stacks a loading animation over the WebView
 * whenever urlIsLoading is true.
 */
package app.model.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import view.component.BaseScreen
import view.component.otherViews.LoadingAnimationView
import app.navigation.UseEffect

@Composable
fun WebViewPage(viewModel: WebViewViewModel = koinViewModel()) {
    viewModel.events.UseEffect()

    val state by viewModel.uiState.collectAsState()
    WebViewScreen(
        state = state as WebViewState,
        onEvent = viewModel::sendEvent
    )
}

@Composable
fun WebViewScreen(state: WebViewState, onEvent: (WebViewEvent) -> Unit) {
    BaseScreen(
        toolbar = {}
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            WebViewContent(
                modifier = Modifier.fillMaxSize(),
                url = state.url,
                onLoadingStateChanged = { isLoading -> onEvent(WebViewEvent.LoadingStateChanged(isLoading)) }
            )
            // Box draws later children on top, so the animation covers the web content until the
            // client reports the page finished.
            if (state.urlIsLoading) {
                LoadingAnimationView(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
