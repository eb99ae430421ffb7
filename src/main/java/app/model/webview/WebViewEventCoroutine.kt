/*
 * Applies one page event to the view model: it either navigates back or copies the state with the
 * new loading flag.
 */
package app.model.webview

suspend fun WebViewEventCoroutine(event: WebViewEvent, viewModel: WebViewViewModel) {
    when (event) {
        WebViewEvent.NavigateBack -> viewModel.navigateBack()
        is WebViewEvent.LoadingStateChanged -> viewModel.updateState { currentState ->
            (currentState as WebViewState).copy(urlIsLoading = event.isLoading)
        }
    }
}
