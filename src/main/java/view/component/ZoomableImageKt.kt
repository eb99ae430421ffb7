/*
 * Shows an image that fills its box and can be pinch-zoomed and panned. ZoomableImage holds
 * remembered scale, offset, zoom flag and measured container size. It hands the same state objects
 * to a SwipeGestureHandler, which runs as the pointer-input block, and to ZoomableImageDraw, which
 * applies the transform when drawing. SharpZoomImage is composed only after the box has a nonzero
 * size, because that size sets the decode resolution. calculateCenteredOffset and clampOffsetAxis
 * compute an offset after one zoom-and-pan step, and awaitPointerRelease waits until no pointer is
 * pressed.
 */
package view.component

import X3.a_2
import X3.d_2
import X3.h_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.seiko.imageloader.EmptyPainter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.seiko.imageloader.model.ImageResult
import image.decode.BitmapResult
import image.decode.DrawableResult
import app.files.MediaFileUtils
import app.imageloader.CommonUtils
import imageloader.LocalImageLoader
import app.core.AppUtils

@Composable
fun ZoomableImage(
    imageAddress: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    contentPadding: Dp = 0.dp,
    aspectRatio: Float? = null,
    onSwipe: (() -> Unit)? = null,
    isEnabled: Boolean = false,
    onZoomChange: (Float) -> Unit = {},
) {
    // State shared by the gesture handler and the draw modifier; a scale of 1 with a zero offset
    // is the unzoomed view.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val isZoomed = remember { mutableStateOf(false) }
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    // The wrapped State objects keep the same identity across recompositions, so using them as
    // remember keys below never rebuilds the handler, yet it still reads the newest lambdas.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnSwipe = rememberUpdatedState(onSwipe)
    val currentOnZoomChange = rememberUpdatedState(onZoomChange)
    val accessToken = CustomImage.getAccessToken()

    val isImage = remember(imageAddress) { MediaFileUtils.isImageFile(imageAddress) }

    val scope = rememberCoroutineScope()

    // Rebuilt when padding, aspect ratio or the enable flag changes; the pointerInput keys match,
    // so the gesture coroutine restarts with the new handler.
    val gestureHandler = remember(
        scope,
        contentPadding,
        aspectRatio,
        isEnabled,
        currentOnZoomChange,
        currentOnSwipe,
        currentOnDismiss
    ) {
        SwipeGestureHandler(
            scope = scope,
            contentPadding = contentPadding,
            aspectRatio = aspectRatio,
            enableSwipe = isEnabled,
            scale = scale,
            offset = offset,
            isZoomed = isZoomed,
            onZoomChange = currentOnZoomChange,
            onSwipe = currentOnSwipe,
            onDismiss = currentOnDismiss
        )
    }

    // clipToBounds comes before drawWithContent, so zoomed content drawn outside the box is cut
    // off.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .onSizeChanged { containerSize.value = it }
            .drawWithContent(remember { ZoomableImageDraw(scale, offset) })
            .pointerInput(contentPadding, aspectRatio, isEnabled, block = gestureHandler),
        contentAlignment = Alignment.Center
    ) {
        // Non-image addresses leave the box empty, and nothing loads before the first measurement
        // reports a real size.
        if (isImage && containerSize.value.width > 0 && containerSize.value.height > 0) {
            SharpZoomImage(
                imageAddress = imageAddress,
                accessToken = accessToken,
                contentDescription = contentDescription,
                contentPadding = contentPadding,
                containerSize = containerSize.value
            )
        }
    }
}

val DefaultMinSize = 64.dp

// Offset after zooming from oldScale to newScale around the centroid and panning,
// clamped so that the fitted image never leaves a gap at the container edges.
internal fun calculateCenteredOffset(
    offset: Offset,
    oldScale: Float,
    newScale: Float,
    centroid: Offset,
    pan: Offset,
    containerSize: IntSize,
    contentPaddingPx: Float,
    aspectRatio: Float?
): Offset {
    // Zoomed out to 1 or below, the content is always re-centred.
    if (newScale <= 1f) return Offset.Zero
    if (containerSize.width == 0 || containerSize.height == 0) return Offset.Zero

    val cWidth = containerSize.width.toFloat()
    val cHeight = containerSize.height.toFloat()
    val centerX = cWidth / 2f
    val centerY = cHeight / 2f
    val container = Offset(centerX, centerY)

    // Guards against dividing by a zero old scale by treating the step as no scale change.
    val effectiveScaleChange = if (oldScale == 0f) 1f else newScale / oldScale
    // Keeps the point under the centroid fixed. For example, with a 1000x800 container, a centroid
    // at (700,400), a zero offset and a zoom from 1 to 2, the change is 2 and the result is
    // (200,0)*(-1) = (-200,0).
    val movedOffset = offset * effectiveScaleChange +
        (centroid - container) * (1 - effectiveScaleChange) + pan

    // Padding is subtracted only horizontally, matching the horizontal-only padding on the Image.
    val availableWidth = (cWidth - contentPaddingPx * 2).coerceAtLeast(0f)
    val availableHeight = cHeight
    if (availableWidth <= 0f || availableHeight <= 0f) return Offset.Zero

    // Reproduces the ContentScale.Fit rectangle. With 1000x800 available, a ratio of 2 exceeds
    // 1.25 and gives 1000x500, while a ratio of 0.5 gives 400x800.
    val (imgWidth, imgHeight) = when {
        aspectRatio?.takeIf { it > 0 } != null -> {
            val r = aspectRatio ?: 1f
            if (r > availableWidth / availableHeight) {
                availableWidth to availableWidth / r
            } else {
                r * availableHeight to availableHeight
            }
        }
        else -> availableWidth to availableHeight
    }

    val imgTop = (availableHeight - imgHeight) / 2f
    // The fitted rectangle is centred in the available area, then shifted right by the left
    // padding.
    val imgLeft = (availableWidth - imgWidth) / 2f + contentPaddingPx
    val imgBottom = imgHeight + imgTop
    val imgRight = imgWidth + imgLeft

    val newX = clampOffsetAxis(movedOffset.x, newScale, cWidth, centerX, imgLeft, imgRight)
    val newY = clampOffsetAxis(movedOffset.y, newScale, cHeight, centerY, imgTop, imgBottom)

    return Offset(newX, newY)
}

// Zero while the scaled content fits along this axis; otherwise keeps both content edges outside the container.
private fun clampOffsetAxis(
    offsetValue: Float,
    scale: Float,
    containerSize: Float,
    center: Float,
    contentStart: Float,
    contentEnd: Float
): Float {
    val contentSize = contentEnd - contentStart
    val scaledSize = contentSize * scale

    if (scaledSize <= containerSize) return 0f

    // In the 1000-wide example at scale 2 the bounds are maxPos = 500*2-500 = 500 and minPos =
    // 1000-500-500*2 = -500, so -200 is kept. A 500-tall image at top 150 in an 800 container
    // gives bounds of +100 and -100.
    val maxOffsetAbs = (center - contentStart) * scale
    val maxPos = maxOffsetAbs - center

    val minPos = containerSize - center - (contentEnd - center) * scale

    return CommonUtils.coerceInFloat(offsetValue, minPos, maxPos)
}

@Composable
private fun SharpZoomImage(
    imageAddress: String,
    accessToken: String,
    contentDescription: String?,
    contentPadding: Dp,
    containerSize: IntSize
) {
    // Decode at four times the container size, capped per dimension.
    val maxOffscreenDim = 4096
    // Each axis is capped on its own. A 1080x1920 container becomes 4320x7680 and then 4096x4096,
    // so the requested ratio can differ from the container's.
    val targetWidth = (containerSize.width * 4f).toInt().coerceAtMost(maxOffscreenDim)
    val targetHeight = (containerSize.height * 4f).toInt().coerceAtMost(maxOffscreenDim)
    // Rebuilt only when the address, token or target size changes, so recomposition does not start
    // a new load.
    val request = remember(imageAddress, accessToken, targetWidth, targetHeight) {
        AppUtils.buildRequestConfig(
            SizedImageRequest(
                url = MediaFileUtils.resolveUrl(imageAddress, accessToken, isRefreshNeeded = false),
                targetWidth = targetWidth,
                targetHeight = targetHeight,
            )
        )
    }
    val quality = FilterQuality.High
    // Falls back to a context-based instance when no loader is provided through the composition
    // local.
    val imageLoader = LocalImageLoader.current ?: CommonUtils.getInstance(LocalContext.current)
    // The flow is remembered per request and loader, and its state holds the initial value until
    // the first emission.
    val imageState = remember(request, imageLoader) {
        imageLoader.execute(request)
    }.collectAsState(initial = d_2.a)

    // Only ImageResult results yield a real painter; the other states draw nothing.
    val painter = when (val state = imageState.value) {
        is ImageResult -> state.toPainter(quality)
        is h_2 -> EmptyPainter
        is a_2 -> EmptyPainter
    }

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize().padding(horizontal = contentPadding),
        contentScale = ContentScale.Fit
    )
}

/**
 * Each painter is remembered per result so recomposition does not recreate it; the bitmap branch
 * also keys on the filter quality.
 */
@Composable
private fun ImageResult.toPainter(quality: FilterQuality): Painter {
    return when (this) {
        is ImageResult.OfPainter -> remember(this) { painter }
        is DrawableResult -> remember(this) { DrawablePainter(image.drawable) }
        is BitmapResult -> remember(this, quality) {
            BitmapPainter(
                image = bitmap.asImageBitmap(),
                filterQuality = quality
            )
        }
    }
}

// Suspends until an event arrives in which no pointer is pressed.
internal suspend fun AwaitPointerEventScope.awaitPointerRelease() {
    while (true) {
        val events = awaitPointerEvent().changes
        // An event with no changes also ends the wait.
        if (events.isEmpty() || events.none { it.pressed }) break
    }
}
