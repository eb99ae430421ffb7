/*
 * A full-screen image viewer that supports pinch-zoom and panning, and turns a quick tap into
 * either a page turn or a dismiss. ZoomableImage keeps scale and offset as Compose state and reads
 * raw pointer events one gesture at a time. Each multi-finger or zoomed move goes through
 * calculatePanOffset, which rescales the offset around the gesture centroid and bounds it per axis
 * with clampAxisOffset. graphicsLayer then draws with the same scale and offset. When the fingers
 * lift, an image shrunk below scale 1 is animated back to 1, and short unmoved presses are treated
 * as taps.
 */
package view.component

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

val ImageSize = 64.dp

/**
 * 可缩放、可拖动的全屏图片组件
 *
 * @param onPageChange 点击屏幕左右半区时触发的翻页回调；
 *   onPageChange(-1) = 上一页，onPageChange(1) = 下一页
 */
@Composable
fun ZoomableImage(
    imageAddress: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    padding: Dp = 0.dp,
    maxScale: Float? = null,
    onSecondaryDismiss: (() -> Unit)? = null,
    visible: Boolean = false,
    onPageChange: (Int) -> Unit = {},
) {
    // Scale 1 means unscaled. Values below 1 only appear during a pinch and are animated back to 1
    // after release.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Set once more than one pointer is seen, so the secondary dismiss callback fires once per
    // gesture, after all fingers lift.
    var isInSecondary = remember { mutableStateOf(false) }
    // The pointerInput coroutine restarts only when padding, maxScale or visible change, so
    // callbacks are read through these holders to always call the latest lambdas.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnSecondaryDismiss = rememberUpdatedState(onSecondaryDismiss)
    val currentOnPageChange = rememberUpdatedState(onPageChange)
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .fillMaxSize()
            // Input sits outside the layer, so positions and pans are in container pixels, the
            // space that offset is applied in.
            .pointerInput(padding, maxScale, visible) {
                awaitPointerEventScope {
                    while (true) {
                        val firstEvent = awaitPointerEvent()
                        // Only a press starts a gesture. Stray move or release events between
                        // gestures are skipped.
                        if (firstEvent.type != PointerEventType.Press) continue
                        val change = firstEvent.changes.firstOrNull() ?: continue
                        val downTime = change.uptimeMillis
                        var moved = false
                        var lastEvent = firstEvent
                        // Loops until an event arrives with no pointer pressed, which ends the
                        // gesture.
                        do {
                            val event = awaitPointerEvent()
                            lastEvent = event
                            val secondary = event.changes.size > 1
                            val pressed = event.changes.any { it.pressed }
                            if (event.changes.any { it.positionChanged() }) {
                                moved = true
                            }
                            if (secondary) {
                                isInSecondary.value = true
                            }
                            // A single-finger drag at scale 1 is left unconsumed. While visible is
                            // true, no zoom or pan happens at all.
                            if (pressed && (secondary || scale > 1f) && !visible) {
                                val oldScale = scale
                                // calculateZoom is the change in finger spread. For example,
                                // fingers going from 100px to 150px apart give 1.5, which turns
                                // scale 2 into 3.
                                val newScale = oldScale * event.calculateZoom()
                                // The offset must be computed before scale is assigned, because it
                                // needs the old scale.
                                offset = calculatePanOffset(
                                    pan = offset,
                                    oldScale = oldScale,
                                    newScale = newScale,
                                    position = event.calculateCentroid(),
                                    delta = event.calculatePan(),
                                    contentSize = size,
                                    padding = padding.toPx(),
                                    maxScale = maxScale,
                                )
                                scale = newScale
                                event.changes.forEach { it.consume() }
                            }
                        } while (pressed)

                        // The flag is reset before the callback runs, so the next gesture starts
                        // clean.
                        if (isInSecondary.value) {
                            isInSecondary.value = false
                            currentOnSecondaryDismiss.value?.invoke()
                        }
                        // 缩小到原始尺寸以下时动画恢复
                        if (scale < 1f) {
                            // Runs in a coroutine so the pointer loop keeps reading events during
                            // the animation. The offset is zeroed only after the animation
                            // finishes.
                            scope.launch {
                                animate(initialValue = scale, targetValue = 1f) { value, _ -> scale = value }
                                offset = Offset.Zero
                            }
                        }

                        // If the last event has no changes, upTime falls back to downTime, which
                        // counts as a zero-length press.
                        val upTime = lastEvent.changes.firstOrNull()?.uptimeMillis ?: downTime
                        val isClick = !moved && upTime - downTime < viewConfiguration.longPressTimeoutMillis
                        // Taps while zoomed in are ignored. A tap that just ended a shrink still
                        // counts, because scale is still below 1 here.
                        if (isClick && scale <= 1f) {
                            // With a 1080px width, a tap at x=400 gives -1 and a tap at x=700
                            // gives 1. A width that is not positive gives 0.
                            if (maxScale == null) {
                                val screenWidth = size.width.toFloat()
                                currentOnPageChange.value(
                                    if (screenWidth.isFinite() && screenWidth > 0f) {
                                        if (change.position.x < screenWidth / 2) -1 else 1
                                    } else {
                                        0
                                    },
                                )
                            } else {
                                currentOnDismiss.value()
                            }
                        }
                    }
                }
            }
            .graphicsLayer {
                // graphicsLayer scales around the layer centre by default, which is why the offset
                // math pivots on half the container size.
                scaleX = scale
                scaleY = scale
                translationX = offset.x
                translationY = offset.y
            },

        contentAlignment = Alignment.Center,
    ) {
        // Padding is horizontal only, matching calculatePanOffset, which subtracts padding twice
        // from the width alone.
        ImageLoaderWithAuth(
            imageAddress = imageAddress,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = padding),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * 等待所有手指抬起
 */
suspend fun AwaitPointerEventScope.awaitPointersReleased() {
    // Keeps reading events until one arrives with no pointer pressed.
    var event = awaitPointerEvent()
    while (event.changes.any { it.pressed }) {
        event = awaitPointerEvent()
    }
}

/**
 * 限制单个方向上的偏移，缩放后的内容不超出容器时不需要偏移
 */
fun clampAxisOffset(
    value: Float,
    scale: Float,
    containerSize: Float,
    center: Float,
    contentStart: Float,
    contentEnd: Float,
): Float {
    // When the scaled content fits, offset 0 keeps it centred. Otherwise, a point p draws at
    // center+(p-center)*scale+value, and the bounds stop either edge from pulling inside the
    // container. For example, with container 1000, center 500, content 0..1000 and scale 2, the
    // range is [-500, 500].
    if ((contentEnd - contentStart) * scale <= containerSize) return 0f
    return value.coerceIn(
        containerSize - center - (contentEnd - center) * scale,
        (center - contentStart) * scale - center,
    )
}

/**
 * 计算偏移量，确保图片不会超出边界
 */
fun calculatePanOffset(
    pan: Offset,
    oldScale: Float,
    newScale: Float,
    position: Offset,
    delta: Offset,
    contentSize: IntSize,
    padding: Float,
    maxScale: Float?
): Offset {
    // At or below scale 1 the image is not panned at all.
    if (newScale <= 1f) return Offset.Zero
    if (contentSize.width == 0 || contentSize.height == 0) return Offset.Zero

    // This is the container centre point, the pivot used by graphicsLayer.
    val displaySize = Offset(contentSize.width / 2f, contentSize.height / 2f)
    val scaledFactor = if (oldScale == 0f) 1f else newScale / oldScale
    // Keeps the point under the centroid fixed. For example, with pan 0, centre (500,500),
    // centroid (700,500) and scale going 1 to 2, this gives (-200,0). Point 700 then draws at
    // 500+200*2-200 = 700.
    val adjustedPan = pan * scaledFactor + (position - displaySize) * (1 - scaledFactor)

    val offset = adjustedPan + delta

    // 容器尺寸
    val containerWidth = contentSize.width.toFloat()
    val containerHeight = contentSize.height.toFloat()

    var displayWidth = containerWidth - padding * 2
    if (displayWidth < 0) displayWidth = 0f
    // An all-padding or zero-height container leaves no area to pan within.
    if (displayWidth <= 0 || containerHeight <= 0) return Offset.Zero

    var contentWidth = displayWidth
    var contentHeight = containerHeight

    // A positive maxScale is treated as the image's width-to-height ratio for fitting. For
    // example, with display 1000×2000 and maxScale 1.5 (greater than 0.5), the content becomes
    // 1000 wide by about 667 high.
    if (maxScale != null && maxScale > 0) {
        if (maxScale > displayWidth / containerHeight) {
            contentWidth = displayWidth
            contentHeight = displayWidth / maxScale
        } else {
            contentWidth = maxScale * containerHeight
            contentHeight = containerHeight
        }
    }

    // 图片在容器中的实际左上角坐标（未缩放时）
    val leftOffset = (displayWidth - contentWidth) / 2 + padding   // 水平方向有内边距
    // The unscaled content is centred in the area left after padding. Its left edge is shifted
    // right by padding, and vertically it is centred in the full height.
    val topOffset = (containerHeight - contentHeight) / 2

    // Each axis is bounded on its own, using the content edges in container pixels.
    val clampedX = clampAxisOffset(
        offset.x,
        newScale,
        containerWidth,
        displaySize.x,
        leftOffset,
        contentWidth + leftOffset
    )
    val clampedY = clampAxisOffset(
        offset.y,
        newScale,
        containerHeight,
        displaySize.y,
        topOffset,
        contentHeight + topOffset
    )

    return Offset(clampedX, clampedY)
}
