/*
 * Builds the composable body of a video call box: a main video view, then layered click, overlay,
 * full-screen, picture-in-picture and self-view layers, a controls layout and a set of effects.
 * The box is measured from its constraints and the status bar inset, and those pixel values are
 * handed to ControlsLayoutFromRenderTarget. Four remembered Any? states (primary to quaternary)
 * are shared between the view factories, the LaunchedEffect blocks and the final DisposableEffect.
 * Each effect's keys include the state it watches, so a change to that state restarts the effect.
 * Stacking order comes from zIndex: overlay 0.3, background click 0.5, full-screen and pip layers
 * 1.0, self-view button 3.0.
 */
package view.videocall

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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import app.callbacks.DispatchFunction
import app.callbacks.SwitchLambda2
import app.chat.camera.DispatchLambda
import app.chat.camera.ScreenLambda
import app.chat.camera.StateSetterLambda
import app.chat.camera.ToggleStateAction
import app.view.mediapreview.ScreenSwitchLambda
import org.webrtc.EglBase
import repository.CallMediaManager
import view.component.messageViews.ClickHandler

/**
 * Returns a lambda rather than being composable itself, so the caller must invoke it inside
 * BoxWithConstraintsScope, which provides maxWidth and maxHeight. widthDp holds the box's width
 * divided by its height, in pixels, and falls back to 0.5625 when the height is zero.
 */
internal fun videoCallBoxContent(
    eglContext: EglBase.Context,
    callMediaManager: CallMediaManager,
    overlayContent: (@Composable () -> Unit)?,
    onBackgroundClick: (() -> Unit)?,
    isConnected: State<Boolean>,
    isFullScreen: Boolean,
    pipContent: (@Composable () -> Unit)?,
    onSelfViewClick: (() -> Unit)?,
    selfViewOnTop: Boolean,
    controlsContent: @Composable () -> Unit,
    videoAspectRatio: MutableState<Float?>,
    isOverlayVisible: MutableState<Boolean>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val density = LocalDensity.current
    val length0 = with(density) { maxWidth.toPx() }
    val length = with(density) { maxHeight.toPx() }
    val widthDp = if (length > 0f) length0 / length else 0.5625f
    val resumeLoad = with(density) { SelfViewWidth.toPx() }
    val bottomLine = with(density) { SelfViewHeight.toPx() }
    val seeAllOffset = with(density) { SelfViewMargin.toPx() }
    val length2 = WindowInsets.statusBars.getTop(density).toFloat()
    val compositeOffset = with(density) { SelfViewTopOffset.toPx() } + length2
    val windowOffset = with(density) { SelfViewTopOffsetAlternate.toPx() } + length2
    val primaryState = remember { mutableStateOf<Any?>(null) }
    val secondaryState = remember { mutableStateOf<Any?>(null) }
    val tertiaryState = remember { mutableStateOf<Any?>(null) }
    val quaternaryState = remember { mutableStateOf<Any?>(null) }
    val ratioState = videoAspectRatio
    val value = ratioState.value
    // Keep the video's aspect ratio unless it is unknown or both the video and the box are portrait
    val containerModifier = when {
        // With no known ratio the view fills the box, and the alpha below keeps it invisible.
        // Example: a 1080x1920 box gives widthDp 0.5625. A 0.75 video in that box is portrait in a
        // portrait box, so it fills the box.
        value == null -> Modifier.fillMaxSize()
        (value < 1f) and (widthDp < 1f) -> Modifier.fillMaxSize()
        // A 16/9 video (1.78) in the same box is at least 0.5625, so it fills the width at 1080 px
        // with a height of about 607 px. A 0.75 video in a 1.78 landscape box takes the else
        // branch and fills the height instead.
        value >= widthDp -> Modifier.align(Alignment.Center)
            .fillMaxWidth().aspectRatio(value)

        else -> Modifier.align(Alignment.Center)
            .fillMaxHeight().aspectRatio(value)
    }
    val init = remember(eglContext) {
        // The factory is remembered per eglContext and is handed primaryState and the aspect-ratio
        // state. The update lambda is remembered per callMediaManager, so neither is rebuilt on
        // ordinary recomposition.
        ScreenLambda(4, primaryState, eglContext, ratioState)
    }
    val update = remember(callMediaManager) { SwitchLambda2(callMediaManager, 9) }
    AndroidView(
        init,
        containerModifier.alpha(
            if (value == null) 0f else 1f
        ),
        update
    )
    if (!isOverlayVisible.value) {
        // overlayContent is drawn only while isOverlayVisible is false, at zIndex 0.3 under the
        // background click layer.
        if (overlayContent != null) {
            Box(
                Modifier.fillMaxSize()
                    .zIndex(0.3f)
            ) {
                overlayContent()
            }
        }
    }
    val cacheValue3 = isOverlayVisible.value
    val lambda = onBackgroundClick
    if (!cacheValue3 && lambda != null) {
        // The invisible click catcher exists only when the overlay is hidden and onBackgroundClick
        // is set. Because indication is null, a tap gives no ripple.
        val modifierAndThen =
            Modifier.fillMaxSize()
                .zIndex(0.5f)
        Box(
            modifierAndThen.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = lambda
            )
        )
    }
    val value5 = primaryState.value
    val z = isConnected.value
    LaunchedEffect(
        callMediaManager,
        value5,
        z,
        block = remember(isConnected, callMediaManager) {
            // Restarts when callMediaManager, primaryState's value or the connection flag changes.
            // The block is remembered on isConnected and callMediaManager only, so it is not
            // recreated on other recompositions.
            CallsViewModel(primaryState, callMediaManager, isConnected, null)
        }
    )
    if (isFullScreen) {
        // In full screen this layer covers the box at zIndex 1.0, above the main video and the
        // click catcher. Its offset is taken from a lambda remembered over isOverlayVisible.
        val modifierZIndex =
            Modifier.fillMaxSize()
                .zIndex(1.0f)
        val modifierMarkFirst =
            modifierZIndex.offset(remember { StateSetterLambda(12, isOverlayVisible) })
        // The full-screen layer handles clicks only while the overlay is visible. Otherwise taps
        // fall through to the layers below.
        val modifierAndThen2 = if (isOverlayVisible.value && lambda != null) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = lambda
            )
        } else {
            Modifier
        }
        Box(modifierMarkFirst.then(modifierAndThen2)) {
            val remoteViewContent = remember(eglContext) {
                // This factory for the full-screen AndroidView is remembered per eglContext and
                // shares tertiaryState with the effect that is keyed on that state further down.
                ChatActionDeleted(eglContext, tertiaryState, 0)
            }
            AndroidView(
                remoteViewContent,
                Modifier.fillMaxSize(),
                remember { DispatchFunction(18) }
            )
        }
    }
    if (!isFullScreen && isOverlayVisible.value && pipContent != null) {
        // The pip layer is shown only outside full screen, and only while the overlay is visible.
        val modifierZIndex2 =
            Modifier.fillMaxSize()
                .zIndex(1.0f)
        val modifierAndThen3 = if (lambda != null) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = lambda
            )
        } else {
            Modifier
        }
        Box(modifierZIndex2.then(modifierAndThen3)) {
            pipContent()
        }
    }
    if (isFullScreen && isOverlayVisible.value && onSelfViewClick != null) {
        // Both candidate offsets already include the status bar inset. selfViewOnTop picks the
        // first, otherwise the alternate offset is used.
        val f = if (selfViewOnTop) compositeOffset else windowOffset
        SelfViewButton(
            Modifier.align(Alignment.TopStart)
                .padding(start = SelfViewMargin, top = with(density) { f.toDp() })
                .zIndex(3.0f),
            onSelfViewClick,
            true
        )
    }
    val overlayVisible = isOverlayVisible.value
    val floatVal = if (isFullScreen && isOverlayVisible.value && onSelfViewClick != null) {
        val topOffset = if (selfViewOnTop) compositeOffset else windowOffset
        // floatVal is non-null under exactly the same condition that draws SelfViewButton above,
        // carrying the button's top offset and its size in pixels.
        BoundLambda(
            topOffset,
            with(density) { SelfViewButtonWidth.toPx() },
            with(density) { SelfViewButtonHeight.toPx() }
        )
    } else {
        null
    }
    val toggleCallback = remember { ToggleStateAction(12, isOverlayVisible) }
    val self = if (!isFullScreen || isOverlayVisible.value) null else onSelfViewClick
    val remoteContent = if (!isFullScreen) pipContent else null
    val screenLambda = remember(eglContext, callMediaManager) {
        // self passes onSelfViewClick only in full screen with the overlay hidden, the opposite of
        // when SelfViewButton is drawn. remoteContent carries pipContent only outside full screen.
        // The factories below are keyed so that each is rebuilt only when its inputs change.
        ScreenLambda(5, secondaryState, eglContext, callMediaManager)
    }
    val handlerLambda = remember(isFullScreen, callMediaManager) {
        ClickHandler(isFullScreen, callMediaManager, isOverlayVisible, 3)
    }
    val releaseLambda = remember(eglContext) {
        ChatActionDeleted(eglContext, quaternaryState, 1)
    }
    val dispatchLambda = remember(controlsContent) {
        DispatchLambda(6, controlsContent, isOverlayVisible)
    }
    ControlsLayoutFromRenderTarget(
        length0,
        length,
        resumeLoad,
        bottomLine,
        seeAllOffset,
        compositeOffset,
        windowOffset,
        selfViewOnTop,
        overlayVisible,
        floatVal,
        toggleCallback,
        self,
        remoteContent,
        controlsContent,
        screenLambda,
        handlerLambda,
        releaseLambda,
        dispatchLambda
    )
    val value11 = isConnected.value
    val boolVal = isFullScreen
    LaunchedEffect(
        value11,
        boolVal,
        block = remember(isConnected, isFullScreen, callMediaManager) {
            // Restarts whenever the connection or the full-screen flag changes. The block touches
            // secondary, tertiary and quaternary state together.
            ChatActionArchived(
                isFullScreen, secondaryState, callMediaManager,
                tertiaryState, quaternaryState, isConnected, null
            )
        }
    )
    val connectedValue = isConnected.value
    val tertiaryValue = tertiaryState.value
    val fullScreenValue = isFullScreen
    LaunchedEffect(
        connectedValue,
        tertiaryValue,
        fullScreenValue,
        block = remember(isConnected, isFullScreen, callMediaManager) {
            // Keyed also on tertiaryState's value, so this effect runs again each time that state
            // is replaced.
            ResumeLoadActionObject(isFullScreen, tertiaryState, isConnected, callMediaManager, null)
        }
    )
    val connectedValue2 = isConnected.value
    val eValue = quaternaryState.value
    LaunchedEffect(
        connectedValue2,
        eValue,
        block = remember(isConnected, callMediaManager) {
            // Keyed on the connection and quaternaryState's value, mirroring the primaryState
            // effect above.
            CallViewModel(quaternaryState, callMediaManager, isConnected, null)
        }
    )
    DisposableEffect(
        Unit,
        effect = remember(callMediaManager) {
            // With the key Unit, this effect runs once when the content enters composition and
            // disposes when it leaves. It holds all four states and callMediaManager.
            ScreenSwitchLambda(
                tertiaryState,
                quaternaryState,
                secondaryState,
                primaryState,
                callMediaManager,
                1
            )
        }
    )
}
