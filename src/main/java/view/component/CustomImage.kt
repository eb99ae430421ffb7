/*
 * Shows an image from an address through the image loader, adding an access token when the address
 * is resolved. Addresses that are not images never reach the loader: they draw only the optional
 * placeholder and return early. For image addresses the resolved request goes to AutoSizeImage,
 * which handles the placeholder and error painters itself.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.seiko.imageloader.ui.AutoSizeImage
import image.ImageLoaderCompositionLocals
import com.seiko.imageloader.ImageLoader
import app.files.MediaFileUtils
import app.token.AuthFlows

@Composable
fun ImageLoaderWithAuth(
    imageAddress: String,
    contentDescription: String?,
    modifier: Modifier,
    accessToken: String = getAccessToken(),
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    options: ImageLoader = ImageLoaderCompositionLocals.localImageLoaderOptions.current ?: ImageLoader(
        LocalContext.current
    ),
    enabled: Boolean = true,
    forceRefresh: Boolean = false,
    placeholder: (@Composable () -> Painter)? = null,
    error: (@Composable () -> Painter)? = null,
) {
    // Addresses that are not images only show the placeholder painter, if one is given.
    if (!MediaFileUtils.isImageFile(imageAddress)) {
        // The placeholder lambda runs during composition here; with no placeholder nothing is
        // drawn at all.
        placeholder?.invoke()
            ?.let {
            Image(
                painter = it,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
            )
            }
        // Returning here skips URL resolution and any network loading for non-image addresses.
        return
    }

    // forceRefresh and the token are folded into the request, so changing either gives
    // AutoSizeImage a different request.
    val resolvedImageUrl = MediaFileUtils.resolveUrl(
        imageAddress,
        accessToken,
        forceRefresh,
    )

    AutoSizeImage(
        request = resolvedImageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        imageLoader = options,
        placeholderPainter = placeholder,
        errorPainter = error,
        isOnlyPostFirstEvent = enabled,
    )
}

/** The signed-in session's access token, empty when there is none. */
fun getAccessToken(): String = AuthFlows.accessToken.value.orEmpty()
