/*
 * Renders the video-call screen: full-size content with a draggable picture-in-picture slot that
 * holds the local and remote WebRTC renderers. VideoCallView waits for an EGL context from the
 * injected CallMediaManager, measures its container, converts the dp constants to pixels and hands
 * them to DraggablePipSlot, which owns the slot's offset state. The drag handler and a re-clamp
 * effect both pass positions through clampPipOffset, which keeps the slot inside the margins and
 * clear of an optional exclusion zone. When no drag is in progress, the slot returns to a home
 * position whose Y animates between top and bottom on each tap.
 */
package view.components

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import co.touchlab.kermit.Logger
import dataModel.CallType
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer
import repository.CallMediaManager
import calls.resources.CallResources

/**
 * Used by the slot's outer clip and border and by every renderer and overlay clip, so all layers
 * round their corners the same way.
 */
val pipShape = RoundedCornerShape(12.dp)
/**
 * Sizes the slot's Box in dp and is also converted to pixels in VideoCallView for clamping, so
 * changing it changes both together.
 */
val pipWidth = 132.dp
val pipHeight = 176.dp
/**
 * Gap kept between the slot and each container edge; it is also the slot's top offset when
 * expanded.
 */
val pipMargin = 16.dp
val smallPipWidth = 104.dp
val pipRadius = 12.dp
val switchBadgeSize = 44.dp
val badgeInset = 8.dp

/**
 * Owns the slot's pixel offset. Sizes arrive in pixels from the caller, but the Box itself is
 * sized from the dp constants, so the two must describe the same size. Home X is the right column
 * and home Y is picked by pipCollapsed.
 */
@Composable
fun DraggablePipSlot(
    containerWidthPx: Float,
    containerHeightPx: Float,
    pipWidthPx: Float,
    pipHeightPx: Float,
    pipMarginPx: Float,
    collapsedPipOffsetY: Float,
    expandedPipOffsetY: Float,
    pipCollapsed: Boolean,
    isFullscreen: Boolean,
    switchCameraMorph: SwitchCameraExclusion?,
    onTap: () -> Unit,
    onSwitchCameraClick: (() -> Unit)?,
    smallPipOverlay: (@Composable () -> Unit)?,
    fullscreenOverlay: (@Composable () -> Unit)?,
    localViewFactory: (Context) -> SurfaceViewRenderer,
    localViewUpdate: (SurfaceViewRenderer) -> Unit,
    remoteViewFactory: (Context) -> SurfaceViewRenderer,
    remoteViewUpdate: (SurfaceViewRenderer) -> Unit
) {
    // Keep PiP in the right column, never closer than the margin to the left edge.
    val pipLeftX = (containerWidthPx - pipMarginPx - pipWidthPx)
        .coerceAtLeast(pipMarginPx)
    // Collapsed docks the slot at the bottom and expanded docks it at the top; the switch is
    // animated over 220 ms rather than jumping.
    val homeOffsetY = if (pipCollapsed) collapsedPipOffsetY else expandedPipOffsetY
    val animatedPipHomeY by animateFloatAsState(
        targetValue = homeOffsetY,
        animationSpec = tween(durationMillis = 220),
        label = "pipHomeY"
    )
    // True from drag start until drag end or cancel. While it is set, neither effect below moves
    // the slot, so the finger keeps control.
    var isDragging by remember { mutableStateOf(false) }
    var pipOffsetX by remember { mutableFloatStateOf(pipLeftX) }
    // Seed PiP position with its home position.
    var pipOffsetY by remember { mutableFloatStateOf(homeOffsetY) }
    // Restarts on every animation frame of the home Y, on width changes and whenever dragging
    // stops. The slot therefore follows the animation and, once a drag ends, returns to its home
    // position instead of staying where it was dropped.
    LaunchedEffect(pipLeftX, animatedPipHomeY, isDragging) {
        if (!isDragging) {
            pipOffsetX = pipLeftX
            pipOffsetY = animatedPipHomeY
        }
    }

    // Re-clamps the current position when the exclusion zone or the container size changes, for
    // example once the first layout replaces the initial zero size.
    LaunchedEffect(
        switchCameraMorph,
        containerWidthPx,
        containerHeightPx
    ) {
        // Skipped mid-drag, because the drag handler clamps every step itself.
        if (isDragging) return@LaunchedEffect

        val clamped = clampPipOffset(
            pipMarginPx = pipMarginPx,
            minOffsetY = expandedPipOffsetY,
            containerWidthPx = containerWidthPx,
            pipWidthPx = pipWidthPx,
            containerHeightPx = containerHeightPx,
            pipHeightPx = pipHeightPx,
            switchCameraMorph = switchCameraMorph,
            offsetX = pipOffsetX,
            offsetY = pipOffsetY
        )
        pipOffsetX = clamped.x
        pipOffsetY = clamped.y
    }

    // The offset lambda reads state during layout, so moving the slot re-places it without
    // recomposing its content. zIndex 2 keeps it above its siblings in the parent Box.
    Box(
        modifier = Modifier
            .offset { IntOffset(pipOffsetX.roundToInt(), pipOffsetY.roundToInt()) }
            .width(pipWidth)
            .height(pipHeight)
            .zIndex(2f)
            .clip(pipShape)
            .border(1.dp, Color.White.copy(alpha = 0.25f), pipShape)
            .pointerInput(
                pipLeftX,
                containerWidthPx,
                containerHeightPx,
                pipCollapsed,
                switchCameraMorph
            ) {
            // The keys restart this handler when any listed value changes, so the drag clamp never
            // works with stale sizes or a stale exclusion. The tap detector is launched so it runs
            // alongside the suspending drag detector in the same scope.
            coroutineScope {
                launch {
                    detectTapGestures(onTap = { onTap() })
                }
                detectDragGestures(
                    onDragStart = {
                        isDragging = true
                    },
                    onDragEnd = {
                        isDragging = false
                    },
                    onDragCancel = {
                        isDragging = false
                    }
                ) { change, dragAmount ->
                    change.consume()
                    // Each step adds the delta to the current offset and clamps the result, so the
                    // slot stops at the limits. For example, at X 784 with a maximum of 784, a +50
                    // px drag stays at 784.
                    val nextOffset = clampPipOffset(
                        pipMarginPx = pipMarginPx,
                        minOffsetY = expandedPipOffsetY,
                        containerWidthPx = containerWidthPx,
                        pipWidthPx = pipWidthPx,
                        containerHeightPx = containerHeightPx,
                        pipHeightPx = pipHeightPx,
                        switchCameraMorph = switchCameraMorph,
                        offsetX = pipOffsetX + dragAmount.x,
                        offsetY = pipOffsetY + dragAmount.y
                    )
                    pipOffsetX = nextOffset.x
                    pipOffsetY = nextOffset.y
                }
            }
        }
    ) {
        // Keep both renderers mounted so WebRTC stays attached on mode switches.
        AndroidView(
            factory = localViewFactory,
            update = localViewUpdate,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(if (isFullscreen) 0f else 1f)
                .clip(pipShape)
        )
        // Both renderers fill the slot and only zIndex decides which one is visible: local is on
        // top when not fullscreen, and remote is on top when fullscreen.
        AndroidView(
            factory = remoteViewFactory,
            update = remoteViewUpdate,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(if (isFullscreen) 1f else 0f)
                .clip(pipShape)
        )

        // Overlays sit at zIndex 4, above both renderers, and only the one matching the current
        // mode is composed.
        if (!isFullscreen && smallPipOverlay != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(4f)
                    .clip(pipShape),
                contentAlignment = Alignment.Center
            ) {
                smallPipOverlay()
            }
        }

        if (isFullscreen && fullscreenOverlay != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(4f)
                    .clip(pipShape),
                contentAlignment = Alignment.Center
            ) {
                fullscreenOverlay()
            }
        }

        // Shown only when a switch callback is supplied, at zIndex 6 so it sits above any overlay.
        if (onSwitchCameraClick != null) {
            SwitchCameraBadge(
                onClick = onSwitchCameraClick,
                isLarge = false,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .zIndex(6f)
            )
        }
    }
}

/**
 * Padding comes before background and clickable, so the dark, clickable area is the outer size
 * minus 20 dp: 24 dp when large and 16 dp when small.
 */
@Composable
fun SwitchCameraBadge(
    onClick: () -> Unit,
    isLarge: Boolean,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(if (isLarge) switchBadgeSize else 36.dp)
            .padding(10.dp)
            .background(Color.Black.copy(alpha = 0.45f))
            .zIndex(3f)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(CallResources.switchCameraDrawable.value),
            contentDescription = null,
            modifier = Modifier.size(if (isLarge) 22.dp else 18.dp),
            tint = Color.White
        )
    }
}

// Keeps the PiP inside the container margins and left of the switch-camera badge when they overlap vertically.
fun clampPipOffset(
    pipMarginPx: Float,
    minOffsetY: Float,
    containerWidthPx: Float,
    pipWidthPx: Float,
    containerHeightPx: Float,
    pipHeightPx: Float,
    switchCameraMorph: SwitchCameraExclusion?,
    offsetX: Float,
    offsetY: Float
): Offset {
    // The top bound is the larger of the margin and the caller's minimum. Each maximum is raised
    // to at least its minimum, so coerceIn never gets an invalid range (which would throw) when
    // the container is smaller than the slot plus margins.
    val minY = max(pipMarginPx, minOffsetY)
    val rawLeftMax = (containerWidthPx - pipWidthPx - pipMarginPx).coerceAtLeast(pipMarginPx)
    val maxY = (containerHeightPx - pipHeightPx - pipMarginPx).coerceAtLeast(minY)
    val clampedY = offsetY.coerceIn(
        minimumValue = minY,
        maximumValue = maxY
    )
    var leftMin = pipMarginPx
    if (switchCameraMorph != null) {
        // Example with margin 16, exclusion size 44, top 16 and gap 8: protectedLeftMin is 68 and
        // protectedTopMin is 68. A 176-high slot at Y 30 passes 30 < 68 and 206 > 16, so an X of
        // 10 is pushed to 68. At Y 100 the test fails and X may go down to 16.
        val protectedLeftMin = pipMarginPx + switchCameraMorph.sizePx + switchCameraMorph.gapPx
        val protectedTopMin = switchCameraMorph.sizePx + switchCameraMorph.topPx + switchCameraMorph.gapPx
        // The slot overlaps the zone vertically when its top is above the zone's bottom plus gap
        // and its bottom is below the zone's top.
        val isIntersectingProtectedTop =
            clampedY < protectedTopMin && (pipHeightPx + clampedY) > switchCameraMorph.topPx
        if (isIntersectingProtectedTop) {
            leftMin = max(leftMin, protectedLeftMin)
        }
    }
    // If the exclusion pushes leftMin past the right limit, the range collapses to leftMin rather
    // than becoming invalid.
    val leftMax = rawLeftMax.coerceAtLeast(leftMin)
    val clampedX = offsetX.coerceIn(
        minimumValue = leftMin,
        maximumValue = leftMax
    )
    return Offset(clampedX, clampedY)
}

/**
 * Draws nothing until an EGL context is available, and nothing for any call type other than VIDEO.
 * The content, overlay and dialog are not shown in those cases either.
 */
@Composable
fun VideoCallView(
    modifier: Modifier,
    callType: CallType,
    isMuted: Boolean,
    onBack: () -> Unit,
    onSwitchCamera: (() -> Unit)?,
    isVideoActive: Boolean,
    content: @Composable () -> Unit,
    overlay: @Composable (() -> Unit)?,
    dialog: @Composable (() -> Unit)?
) {
    // Nulls are filtered out and collection starts at null, so eglContext stays null until the
    // first real context arrives. A value that is not an EglBase.Context is also treated as not
    // ready.
    val callMediaManager = koinInject<CallMediaManager>()
    val pendingEglContext by callMediaManager.observeEglContext().filterNotNull().collectAsState(initial = null)
    val isCallMediaSessionActive by callMediaManager.observeMediaSessionActive().collectAsState(initial = false)
    val eglContext = pendingEglContext as? EglBase.Context
    if (eglContext == null) {
        Logger.i("VideoCallView: Waiting for EGL context...")
        return
    }

    if (callType != CallType.VIDEO) {
        return
    }

    // Toggled by taps on the slot; false keeps the slot at the top.
    var isPiPCollapsed by remember { mutableStateOf(false) }
    // These hold the renderers created in the factories so the dispose effect can release them.
    var localRenderer by remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    var remoteRenderer by remember { mutableStateOf<SurfaceViewRenderer?>(null) }

    // Force LTR layout for the video call content.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Zero until the first layout pass. Until then collapsedPipOffsetY is negative and
        // pipLeftX falls back to the margin; both are corrected once onGloballyPositioned reports
        // the real size.
        var containerWidthPx by remember { mutableFloatStateOf(0f) }
        var containerHeightPx by remember { mutableFloatStateOf(0f) }
        val density = LocalDensity.current
        val pipWidthPx = with(density) { pipWidth.toPx() }
        val pipHeightPx = with(density) { pipHeight.toPx() }
        val pipMarginPx = with(density) { pipMargin.toPx() }
        // With density 2 (slot 264 x 352 px, margin 32 px) in a 1080 x 2000 px container,
        // collapsed Y is 2000 - 352 - 32 = 1616 and expanded Y is 32. The slot's home X is 1080 -
        // 32 - 264 = 784.
        val collapsedPipOffsetY = containerHeightPx - pipHeightPx - pipMarginPx
        val expandedPipOffsetY = pipMarginPx

        // Both renderers are captured in their factories so they can be released here when the view
        // leaves composition.
        DisposableEffect(Unit) {
            // Keyed on Unit, so the release runs once when this content leaves composition, not on
            // each recomposition.
            onDispose {
                localRenderer?.release()
                remoteRenderer?.release()
            }
        }

        var isFullscreenContentPresented by remember { mutableStateOf(false) }

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color(0xFF0B1020))
                .onGloballyPositioned { coordinates ->
                    containerWidthPx = coordinates.size.width.toFloat()
                    containerHeightPx = coordinates.size.height.toFloat()
                }
        ) {
            // Drawn in this order, with each later sibling above the earlier ones; the slot's
            // zIndex 2 keeps it above all three.
            content()
            overlay?.invoke()
            if (dialog != null) dialog()

            // No exclusion zone or overlays are passed, so clamping enforces only the margins
            // here.
            DraggablePipSlot(
                containerWidthPx = containerWidthPx,
                containerHeightPx = containerHeightPx,
                pipWidthPx = pipWidthPx,
                pipHeightPx = pipHeightPx,
                pipMarginPx = pipMarginPx,
                collapsedPipOffsetY = collapsedPipOffsetY,
                expandedPipOffsetY = expandedPipOffsetY,
                pipCollapsed = isPiPCollapsed,
                isFullscreen = isFullscreenContentPresented,
                switchCameraMorph = null,
                onTap = { isPiPCollapsed = !isPiPCollapsed },
                onSwitchCameraClick = onSwitchCamera,
                smallPipOverlay = null,
                fullscreenOverlay = null,
                localViewFactory = { context ->
                    SurfaceViewRenderer(context).apply {
                        // Both renderers share the same EGL context, and the null second argument
                        // registers no renderer-events listener.
                        init(eglContext, null)
                        setEnableHardwareScaler(true)
                        setMirror(true) // Use mirror for local PiP
                    }.also { localRenderer = it }
                },
                localViewUpdate = {},
                remoteViewFactory = { context ->
                    SurfaceViewRenderer(context).apply {
                        init(eglContext, null)
                        setEnableHardwareScaler(true)
                        setMirror(false) // Remote video is not mirrored
                    }.also { remoteRenderer = it }
                },
                remoteViewUpdate = {}
            )

        }
    }
}
