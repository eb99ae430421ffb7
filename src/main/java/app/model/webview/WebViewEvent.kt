package app.model.webview

/** What the web view page sends its view model: back, and the page's loading flag. */
sealed interface WebViewEvent {
    data object NavigateBack : WebViewEvent
    data class LoadingStateChanged(val isLoading: Boolean) : WebViewEvent
}
