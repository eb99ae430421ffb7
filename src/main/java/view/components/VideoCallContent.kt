/*
 * Lays out one video call screen inside the caller's BoxWithConstraints, stacking layers by
 * zIndex: the remote video at the back, then the overlay (0.3), an overlay click zone (0.5), the
 * full-screen local video or pipContent (1) and the switch badge (3), with draggablePipSlot placed
 * last. Factories of the Android renderers fill four remembered refs. LaunchedEffects keyed on
 * those refs and on the video and PiP flags then hand the renderers to CallMediaManager as
 * incoming or local sinks. The caller owns videoAspectRatio and isOverlayHidden. The remote
 * renderer writes the first, and the toggles here flip the second. A single DisposableEffect
 * clears the incoming sink and releases every renderer when this content leaves composition.
 */
package view.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import repository.CallMediaManager

/**
 * Content of VideoCallView's BoxWithConstraints.
 * Contains: remote video rendering, overlay rendering, full-screen local video, PiP slot, and all
 * LaunchedEffects / DisposableEffect that attach the renderers.
 */
@Composable
internal fun BoxWithConstraintsScope.VideoCallContent(
    eglContext: EglBase.Context,
    mediaManager: CallMediaManager,
    overlayContent: @Composable (() -> Unit)?,
    onOverlayClick: (() -> Unit)?,
    isVideoEnabled: State<Boolean>,
    showPip: Boolean,
    pipContent: @Composable (() -> Unit)?,
    onPipSwap: (() -> Unit)?,
    isPipOnTop: Boolean,
    topContent: @Composable (() -> Unit)?,
    // Mutable refs shared with the outer composable
    videoAspectRatio: MutableState<Float?>,
    isOverlayHidden: MutableState<Boolean>
) {
    val density = LocalDensity.current
    // Pixel sizes of the constraints, used both for the aspect-ratio choice below and as the drag
    // bounds passed to draggablePipSlot.
    val containerW = with(density) { maxWidth.toPx() }
    val containerH = with(density) { maxHeight.toPx() }
    // A zero height would divide by zero, so a fixed fallback ratio is used instead.
    val containerRatio = if (containerH > 0f) containerW / containerH else 0.5625f

    // ── PiP / overlay geometry ──
    val pipWidthPx = with(density) { pipWidth.toPx() }
    val pipHeightPx = with(density) { pipHeight.toPx() }
    val pipMarginPx = with(density) { pipMargin.toPx() }
    val statusBarTop = WindowInsets.statusBars.getTop(density).toFloat()
    // Two vertical anchors, each pushed below the status bar inset. isPipOnTop chooses between
    // them for the switch badge and its exclusion zone.
    val pipTopPx = with(density) { smallPipWidth.toPx() } + statusBarTop
    val overlayTopPx = with(density) { pipRadius.toPx() } + statusBarTop

    // These refs stay null until their AndroidView factory runs. Effects keyed on them re-run once
    // they are filled.
    val contentView = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    val slotRemoteRenderer = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    val localRenderer = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    val slotLocalRenderer = remember { mutableStateOf<SurfaceViewRenderer?>(null) }

    val ar = videoAspectRatio.value

    // Chooses how the remote video is sized. Example: in a 1080x1920 container (ratio 0.5625), a
    // 1280x720 frame (ar 1.78) is at least the container ratio, so it fills the width and gets its
    // height from the ratio. A 720x1280 frame (ar 0.5625) has both ratios below 1, so it fills the
    // screen. In a 1920x1080 container (ratio 1.78), a 0.75 frame takes the last branch and fills
    // the height.
    val videoModifier = when {
        ar == null -> Modifier.fillMaxSize()
        ar < 1f && containerRatio < 1f -> Modifier.fillMaxSize()
        ar >= containerRatio -> Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(ar)
        else -> Modifier.align(Alignment.Center).fillMaxHeight().aspectRatio(ar)
    }

    // ── Remote video renderer ──
    AndroidView(
        factory = remember(eglContext) {
            { context: Context ->
                SurfaceViewRenderer(context).apply {
                    // Fill scaling crops the video rather than letterboxing it when fillMaxSize is
                    // chosen.
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    init(eglContext, object : RendererCommon.RendererEvents {
                        override fun onFirstFrameRendered() { }
                        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                            // Zero or negative sizes are ignored, so the ratio can never become
                            // zero, infinite or NaN.
                            if (videoWidth <= 0 || videoHeight <= 0) return
                            // Width and height swap for frames rotated by 90 or 270 degrees
                            videoAspectRatio.value = if (rotation % 180 == 0) {
                                // Example: a 640x480 frame gives 1.33 at rotation 0. At rotation
                                // 90 it gives 480/640 = 0.75.
                                videoWidth.toFloat() / videoHeight.toFloat()
                            } else {
                                videoHeight.toFloat() / videoWidth.toFloat()
                            }
                        }
                    })
                    // Publishing the renderer triggers the attach effect keyed on contentView.
                    contentView.value = this
                }
            }
        },
        modifier = videoModifier.alpha(if (ar == null) 0f else 1f),
        update = remember(mediaManager) {
            { renderer: SurfaceViewRenderer ->
                mediaManager.setIncomingVideoSink(renderer)
            }
        }
    )

    // ── Overlay ──
    if (!isOverlayHidden.value) {
        // Drawn above the remote video but below the click zone, so the overlay itself gets no
        // taps that the zone covers.
        overlayContent?.let { content ->
            Box(modifier = Modifier.fillMaxSize().zIndex(0.3f)) {
                content()
            }
        }
    }

    // ── Overlay click zone (between 0.3 and PiP) ──
    if (!isOverlayHidden.value && onOverlayClick != null) {
        // The interaction source is remembered so the indication-free clickable keeps the same
        // source across recompositions.
        val clickInteraction = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier.fillMaxSize().zIndex(0.5f)
                .clickable(
                    interactionSource = clickInteraction,
                    indication = null,
                    onClick = onOverlayClick
                )
        )
    }

    // ── Attach the remote renderer ──
    LaunchedEffect(mediaManager, contentView.value, isVideoEnabled.value) {
        // Nothing is attached until the factory has published the renderer. Disabling video clears
        // the incoming sink, and enabling it attaches this renderer again.
        val renderer = contentView.value ?: return@LaunchedEffect
        if (isVideoEnabled.value) {
            mediaManager.setIncomingVideoSink(renderer)
        } else {
            mediaManager.clearIncomingVideoSink()
        }
    }

    // ── Full-screen local video, moved into view when overlays are hidden ──
    if (showPip) {
        // The Box stays in composition while showPip is set, so the local renderer is created once
        // and only moved on or off screen as isOverlayHidden changes.
        Box(
            modifier = Modifier.fillMaxSize().zIndex(1f)
                .offset {
                    // A SurfaceView can't be faded out, so it is kept off screen instead
                    if (isOverlayHidden.value) IntOffset.Zero else IntOffset(0, 100_000)
                }
                .then(
                    if (isOverlayHidden.value && onOverlayClick != null) {
                        // Taps on the full-screen local video only act as overlay clicks while
                        // overlays are hidden.
                        val sourceInteraction = remember { MutableInteractionSource() }
                        Modifier.clickable(
                            interactionSource = sourceInteraction,
                            indication = null,
                            onClick = onOverlayClick
                        )
                    } else Modifier
                )
        ) {
            AndroidView(
                factory = remember(eglContext) {
                    { context: Context ->
                        SurfaceViewRenderer(context).apply {
                            // Media-overlay Z order lets this SurfaceView draw above the remote
                            // SurfaceView.
                            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
                            setZOrderMediaOverlay(true)
                            init(eglContext, null)
                            // Any renderer left from an earlier factory call is released before
                            // the ref is replaced, so only one local renderer is held.
                            localRenderer.value?.release()
                            localRenderer.value = this
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = remember {
                    { renderer: SurfaceViewRenderer ->
                        renderer.setMirror(true)
                    }
                }
            )
        }
    }

    // Show pipContent on top of the remote video when overlays are hidden
    if (!showPip && isOverlayHidden.value && pipContent != null) {
        // With no local PiP, pipContent is drawn full screen at the same layer, and a tap on it
        // calls onOverlayClick.
        Box(
            modifier = Modifier.fillMaxSize().zIndex(1f)
                .then(
                    if (onOverlayClick != null) {
                        val sharedSource = remember { MutableInteractionSource() }
                        Modifier.clickable(
                            interactionSource = sharedSource,
                            indication = null,
                            onClick = onOverlayClick
                        )
                    } else Modifier
                )
        ) {
            pipContent()
        }
    }

    // ── Switch button for PiP (hidden mode, local PiP visible) ──
    if (showPip && isOverlayHidden.value && onPipSwap != null) {
        // The badge lines up vertically with whichever anchor the slot uses. isPipOnTop is still
        // passed to the badge as true in every case.
        val yOffset = with(density) { (if (isPipOnTop) pipTopPx else overlayTopPx).toDp() }
        switchCameraBadge(
            modifier = Modifier.align(Alignment.TopStart)
                .padding(start = pipMargin, top = yOffset)
                .zIndex(3f),
            onSwapPip = onPipSwap,
            isPipOnTop = true
        )
    }

    // ── Draggable PiP slot ──
    val overlayHidden = isOverlayHidden.value
    // The exclusion zone is only built when the badge above is drawn, using the same conditions
    // and the same top anchor.
    val switchExclusion = if (showPip && isOverlayHidden.value && onPipSwap != null) {
        SwitchCameraExclusion(
            if (isPipOnTop) pipTopPx else overlayTopPx,
            with(density) { switchBadgeWidth.toPx() },
            with(density) { switchBadgeHeight.toPx() }
        )
    } else null
    // Remembered without keys, so the slot gets one stable lambda that flips the shared hidden
    // flag.
    val toggleOverlays = remember {
        { isOverlayHidden.value = !isOverlayHidden.value }
    }
    // The swap action goes to the slot only while overlays are shown. While they are hidden, the
    // badge above handles swapping.
    val slotPipSwap = if (showPip && !isOverlayHidden.value) onPipSwap else null
    val slotPipContent = if (!showPip) pipContent else null
    val slotRemoteFactory = remember(eglContext, mediaManager) {
        { context: Context ->
            SurfaceViewRenderer(context).apply {
                init(eglContext, null)
                slotRemoteRenderer.value = this
                mediaManager.setIncomingVideoSink(this)
            }
        }
    }
    // Re-created when showPip changes. isOverlayHidden is read when the update runs, not captured.
    val slotRemoteUpdate = remember(showPip, mediaManager) {
        { renderer: SurfaceViewRenderer ->
            // The slot shows the remote video while the local video fills the screen
            if (showPip && isOverlayHidden.value) {
                mediaManager.setIncomingVideoSink(renderer)
            }
        }
    }
    val slotLocalFactory = remember(eglContext) {
        { context: Context ->
            SurfaceViewRenderer(context).apply {
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
                setZOrderMediaOverlay(true)
                init(eglContext, null)
                slotLocalRenderer.value = this
            }
        }
    }
    // Showing the top content clears the hidden flag and hiding it sets the flag. It does nothing
    // when there is no topContent.
    val topContentVisibility = remember(topContent) {
        { visible: Boolean ->
            if (topContent != null) {
                isOverlayHidden.value = !visible
            }
        }
    }
    // The overlayHidden snapshot and the chosen slot content go to the slot together, so a single
    // recomposition gives the slot a consistent view of the state.
    draggablePipSlot(
        containerW,
        containerH,
        pipWidthPx,
        pipHeightPx,
        pipMarginPx,
        pipTopPx,
        overlayTopPx,
        isPipOnTop,
        overlayHidden,
        switchExclusion,
        toggleOverlays,
        slotPipSwap,
        slotPipContent,
        topContent,
        slotRemoteFactory,
        slotRemoteUpdate,
        slotLocalFactory,
        topContentVisibility
    )

    // ── Route local and remote video to the visible renderers ──
    LaunchedEffect(isVideoEnabled.value, showPip) {
        // With video off, no sinks are routed here. The attach effect above clears the incoming
        // sink instead.
        if (!isVideoEnabled.value) return@LaunchedEffect
        if (showPip && isOverlayHidden.value) {
            slotRemoteRenderer.value?.let { mediaManager.setIncomingVideoSink(it) }
        }
        (if (showPip) localRenderer.value else slotLocalRenderer.value)?.let {
            mediaManager.setLocalVideoSink(it)
        }
    }

    // Covers the case where the full-screen local renderer is created after the effect above has
    // already run.
    LaunchedEffect(isVideoEnabled.value, localRenderer.value, showPip) {
        if (showPip && isVideoEnabled.value) {
            localRenderer.value?.let { mediaManager.setLocalVideoSink(it) }
        }
    }

    // Covers the case where the slot's local renderer is created after video was already enabled.
    LaunchedEffect(isVideoEnabled.value, slotLocalRenderer.value) {
        if (isVideoEnabled.value) {
            slotLocalRenderer.value?.let { mediaManager.setLocalVideoSink(it) }
        }
    }

    // ── Cleanup ──
    DisposableEffect(Unit) {
        // The incoming sink is cleared first. Then each renderer is released and its ref nulled,
        // so no effect or factory reaches a released renderer.
        onDispose {
            mediaManager.clearIncomingVideoSink()
            localRenderer.value?.release()
            slotLocalRenderer.value?.release()
            slotRemoteRenderer.value?.release()
            contentView.value?.release()
            localRenderer.value = null
            slotLocalRenderer.value = null
            slotRemoteRenderer.value = null
            contentView.value = null
        }
    }
}
