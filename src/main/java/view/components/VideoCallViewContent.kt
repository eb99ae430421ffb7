/*
 * Wraps VideoCallContent in a black box that carries the caller's modifier and passes every other
 * argument through. Several arguments are renamed on the way: content becomes overlayContent,
 * onBack becomes onOverlayClick, state becomes aspectRatioState and onDismiss becomes onPipSwap.
 * As a result, the caller's back and dismiss callbacks fire on overlay taps and picture-in-picture
 * swaps.
 */
package view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.webrtc.EglBase
import repository.CallMediaManager

@Composable
fun VideoCallViewContent(
    modifier: Modifier,
    eglContext: EglBase.Context,
    mediaManager: CallMediaManager,
    content: @Composable () -> Unit,
    onBack: () -> Unit,
    state: State<Float>,
    showPip: Boolean,
    pipContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
    isPipOnTop: Boolean,
    topContent: @Composable () -> Unit,
    videoAspectRatio: MutableState<Float>,
    isOverlayHidden: MutableState<Boolean>,
) {
    // The constraints of BoxWithConstraints are not read here; it serves only as the black
    // background container.
    BoxWithConstraints(
        modifier = modifier.background(Color.Black)
    ) {
        VideoCallContent(
            eglContext = eglContext,
            mediaManager = mediaManager,
            overlayContent = content,
            onOverlayClick = onBack,
            aspectRatioState = state,
            showPip = showPip,
            pipContent = pipContent,
            onPipSwap = onDismiss,
            isPipOnTop = isPipOnTop,
            topContent = topContent,
            videoAspectRatio = videoAspectRatio,
            isOverlayHidden = isOverlayHidden,
        )
    }
}
