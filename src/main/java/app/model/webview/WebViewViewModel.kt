/*
 * Builds the starting WebViewState from the navigation route arguments and runs page events
 * through WebViewEventCoroutine.
 */
package app.model.webview

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import navigation.destinations.GeneralGraphDestinations

class WebViewViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel<UiState>() {

    /** The page's events run on the view model's scope (WebViewEventCoroutine). */
    fun sendEvent(event: WebViewEvent) {
        launchSafely { WebViewEventCoroutine(event, this@WebViewViewModel) }
    }

    override fun getInitialState(): UiState {
        // Reads the typed WebViewDestination arguments that navigation stored in the saved state.
        val args = savedStateHandle.toRoute<GeneralGraphDestinations.WebViewDestination>()
        // Starts as loading so the overlay shows before the first onPageFinished arrives.
        return WebViewState(
            titleResourceId = args.title,
            url = args.url,
            urlIsLoading = true
        )
    }
}
