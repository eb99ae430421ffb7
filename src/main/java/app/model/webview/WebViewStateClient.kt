/*
 * Turns WebView page callbacks into loading updates: a page start hides the view and reports
 * loading, a finish shows the view again and reports done, and an SSL error cancels the load and
 * also reports done.
 */
package app.model.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Logger
import kotlin.jvm.internal.Ref

class WebViewStateClient(private val webViewRef: Ref.ObjectRef<WebView?>, private val onLoadingStateChanged: (Boolean) -> Unit, private val canGoBackState: MutableState<Boolean>) :
        WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        val value = webViewRef.element
        if (value != null) {
            value.alpha = 1f
        }
        onLoadingStateChanged.invoke(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        val value = webViewRef.element
        val goback = canGoBackState
        if (value != null) {
            // Keeps the partly loaded page invisible until onPageFinished sets alpha back to 1.
            value.alpha = 0f
        }
        onLoadingStateChanged.invoke(true)
        // Refreshed on every page start; this is the flag that WebViewContent's BackHandler reads.
        goback.value = view.canGoBack()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        onLoadingStateChanged.invoke(false)
        Logger.e("error: $error")
        // The handler is cancelled here; the default implementation would only cancel it again.
        handler?.cancel()
    }
}
