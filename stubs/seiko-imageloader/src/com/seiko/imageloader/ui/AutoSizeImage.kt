// Stand-in for the seiko image loader's AutoSizeImage (com.seiko.imageloader; not served by any
// registry): loads [request] through [imageLoader] (coil3) at the size the layout gives and draws
// it; the placeholder painter shows while it loads, the error painter when it fails.
// [isOnlyPostFirstEvent]: coil posts one result per request, so there are no later events to drop.
package com.seiko.imageloader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import com.seiko.imageloader.ImageLoader
import com.seiko.imageloader.model.ImageRequest

@Composable
fun AutoSizeImage(
    request: ImageRequest,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    imageLoader: ImageLoader,
    placeholderPainter: (@Composable () -> Painter)?,
    errorPainter: (@Composable () -> Painter)?,
    isOnlyPostFirstEvent: Boolean,
) {
    val context = LocalContext.current
    val model = remember(request) {
        val headers = NetworkHeaders.Builder()
        request.headers.forEach { (name, value) -> headers.set(name, value) }
        coil3.request.ImageRequest.Builder(context).data(request.url).httpHeaders(headers.build()).build()
    }
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        imageLoader = imageLoader.coil,
        modifier = modifier,
        placeholder = placeholderPainter?.invoke(),
        error = errorPainter?.invoke(),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
    )
}
