/*
 * Lays out a full-screen video call with a top overlay showing name, status and peer mute, a
 * minimize button at top start, and action controls at bottom center. Three action callbacks are
 * wrapped so that a press also re-shows the overlay and zeroes the retry counter the caller owns.
 */
package app.call

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.CallAudioOutput
import dataModel.CallSessionStatus
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.VideoCallContent2(
    state: CallState,
    onCallback: () -> Unit,
    onEvent: () -> Unit,
    onAction: () -> Unit,
    onHold: () -> Unit,
    onEnd: (CallAudioOutput) -> Unit,
    onSpeaker: () -> Unit,
    onVideoToggle: () -> Unit,
    overlayVisible: MutableState<Boolean>,
    retryCount: MutableIntState
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        VideoCallTopOverlay(

            name = state.callerName,
            status = videoCallStatusText(state = state),
            isMuted = state.isPeerMuted && state.callStatus == CallSessionStatus.CONNECTED,
            modifier = Modifier.align(Alignment.TopCenter)

        )

        MinimizeCallButton(
            onClick = onCallback,
            modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(
                Dimens.paddingLarge
            )
        )

        // audioOutput is passed positionally among named arguments, so it must stay in the third
        // parameter position of VideoCallActionControls.
        VideoCallActionControls(
            isVideoEnabled = state.isVideoEnabled,
            isSpeakerEnabled = state.isSpeakerEnabled,
            state.audioOutput,
            showAudioRouteDialog = state.showAudioRouteDialog,
            onEvent = remember(onEvent) {
                {
                    onEvent()
                    // Runs after the caller's action, re-showing the overlay that hideStatusEffect
                    // hides after 4000 ms.
                    overlayVisible.value = true
                    retryCount.intValue = 0
                }
            },
            onAction = remember(onAction) {
                {
                    onAction()
                    overlayVisible.value = true
                    retryCount.intValue = 0
                }
            },
            onHold = remember(onHold) {
                {
                    onHold()
                    overlayVisible.value = true
                    retryCount.intValue = 0
                }
            },
            onEnd = onEnd,
            onSpeaker = onSpeaker,
            onVideoToggle = onVideoToggle,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(horizontal = Dimens.paddingLarge, vertical = Dimens.paddingMedium)
        )
    }
}
