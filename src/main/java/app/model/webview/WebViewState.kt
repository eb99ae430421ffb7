/*
 * Screen state that holds the page url, an optional title and the loading flag.
 */
package app.model.webview

import app.base.UiState

data class WebViewState(
    val titleResourceId: String?,
    val url: String,
    val urlIsLoading: Boolean
) : UiState
