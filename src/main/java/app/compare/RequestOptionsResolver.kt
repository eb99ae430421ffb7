/*
 * Picks image options for a request, using the defaults unless its source yields a known size
 * within 200 milliseconds.
 */
package app.compare

import androidx.compose.ui.geometry.Size
import app.image.request.ImageOptions
import app.image.request.RequestSource
import app.integration.BiometricCryptoHolder
import app.source.RequestHolder
import app.imageloader.CommonUtils
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext

class RequestOptionsResolver(
    private val dispatcher: CoroutineContext,
    val settings: BiometricCryptoHolder
) {

    suspend fun resolveOptions(request: RequestHolder): ImageOptions {

        if (request.source == RequestSource.Unspecified)
            return settings.defaultOptions

        // A timeout or a null load result returns the defaults, and a non-Size result makes the
        // cast throw.
        val content = withTimeoutOrNull(200L) { PrefetchCall(request)() } as Size?
            ?: return settings.defaultOptions

        if (content == Size.Unspecified)
            return settings.defaultOptions

        // Otherwise the defaults are combined with a handler holding the size.
        return CommonUtils.buildWithConfig(settings.defaultOptions, AuthenticationHandler(content, 0))
    }
}
