/*
 * Embeds a WebView in Compose, loads the url once when the view is created, and reports page start
 * and finish through WebViewStateClient, which also sets a flag that lets system back walk the
 * page history.
 */
package app.model.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Ref

@Composable
fun WebViewContent(
    modifier: Modifier,
    url: String,
    onLoadingStateChanged: (Boolean) -> Unit
) {
    val canWebViewGoBack = remember { mutableStateOf(false) }
    val webView = Ref.ObjectRef<WebView?>()
    // The factory runs only once, so a later change of url does not reload the page.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = WebViewStateClient(
                    webViewRef = webView,
                    onLoadingStateChanged = onLoadingStateChanged,
                    canGoBackState = canWebViewGoBack
                )
            }.also { webView ->
                webView.loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = {
            webView.element = it
        }
    )

    // Enabled only while that flag is true; otherwise back leaves the screen as usual.
    BackHandler(canWebViewGoBack.value) { webView.element?.goBack() }
}
