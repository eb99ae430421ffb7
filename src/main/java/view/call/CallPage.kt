/*
 * The in-call screen. CallPage reads app.call.CallViewModel's CallState and sends its CallActions:
 * on entry Init (outgoing) or StartCallInit (incoming); the view model answers with
 * CallEvent.CallTypeChanged, the page asks for the call type's permissions and sends
 * InitWithPermissions (start or accept) or PermissionsDeniedForCall (leave). The controls send
 * ToggleAudio, ToggleVideo, ToggleSpeaker/ShowAudioRoutePicker, SwitchCamera and HangUpCall.
 * Video calls draw the peer's video full screen and the own camera in a corner, both on webrtc
 * SurfaceViewRenderers fed by CallMediaManager.
 */
package view.call

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.call.CallAction
import app.call.CallEvent
import app.call.CallState
import app.call.CallViewModel
import app.call.EndToEndEncryptionLabel
import app.call.SelectAudioRoute
import app.call.ui.SwitchToVideoDialog
import app.chat.ui.Permission
import app.navigation.UseEffect
import app.util2.formatDuration
import calls.resources.CallResources
import calls.resources.FeatureResources
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.flow.filterNotNull
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import repository.CallMediaManager
import utils.getRequiredPermissions
import view.component.CustomWeightedText
import view.incomingCall.FullscreenCallerAvatar

/**
 * This colour is both the page's fill and the icon tint on active buttons. Active buttons are
 * near-white, so their icons come out dark.
 */
private val callBackground = Color(0xFF0B1020)
/**
 * CallRoundButton compares its colour against this value to keep the end button's icon white, even
 * though that button is always active.
 */
private val endCallColor = Color(0xFFE85D5D)

/** Size of the round control buttons. */
val buttonSize = 60.dp

@Composable
fun CallPage(viewModel: CallViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // RequestMultiplePermissions yields a map from permission to granted. For example,
    // {RECORD_AUDIO=true, CAMERA=false} fails all { it } and sends PermissionsDeniedForCall. An
    // empty map passes, because all on an empty map is true.
    val startPermissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        viewModel.onEvent(if (granted.values.all { it }) CallAction.InitWithPermissions else CallAction.PermissionsDeniedForCall)
    }
    // The switch-to-video confirm needs the camera, which an audio call never asked for.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onEvent(CallAction.RespondSwitchToVideo(granted))
    }
    // Keyed on the view model, so Init or StartCallInit is sent once per view model instance, not
    // on each recomposition. The init goes first because collect below suspends for as long as the
    // effect lives.
    LaunchedEffect(viewModel) {
        viewModel.onEvent(if (viewModel.currentState.isIncomingCall) CallAction.StartCallInit else CallAction.Init)
        viewModel.effects.collect { effect ->
            when (effect) {
                // The prompt is launched only while the state still awaits start permissions. A
                // CallTypeChanged arriving at any other time triggers no prompt.
                CallEvent.CallTypeChanged -> if (viewModel.currentState.awaitingStartPermissions) {
                    // VIDEO asks for camera and microphone; every other call type asks only for
                    // audio.
                    val permission = if (viewModel.currentState.callType == CallType.VIDEO) Permission.CAMERA_AUDIO else Permission.AUDIO
                    startPermissions.launch(permission.getRequiredPermissions())
                }
                is CallEvent.ShowMessage -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                // The call's foreground service follows the repository's session (ActiveCallGuard),
                // and the notice has no text of its own.
                else -> Unit
            }
        }
    }
    CallContent(state = state, onAction = viewModel::onEvent)
    // Confirming does not answer directly: it launches the camera prompt, and the grant result
    // becomes RespondSwitchToVideo(granted). Dismissing answers false at once.
    if (state.showSwitchToVideoDialog) {
        SwitchToVideoDialog(
            onConfirm = { cameraPermission.launch(Manifest.permission.CAMERA) },
            onDismiss = { viewModel.onEvent(CallAction.RespondSwitchToVideo(false)) },
        )
    }
    // A picked route is sent as SelectAudioRoute rather than a CallAction member, while dismissing
    // sends CallAction.DismissAudioRoutePicker.
    if (state.showAudioRouteDialog) {
        AudioRouteDialog(
            output = state.audioOutput,
            onSelect = { viewModel.onEvent(SelectAudioRoute(it)) },
            onDismiss = { viewModel.onEvent(CallAction.DismissAudioRoutePicker) },
        )
    }
}

/** Video once the call is live with the camera or the peer's video on; otherwise the peer's portrait. */
@Composable
fun CallContent(state: CallState, onAction: (CallAction) -> Unit) {
    // DISCONNECTED counts as live, so video stays on screen during a drop while CallStatusText
    // shows the reconnect text.
    val live = state.callStatus == CallSessionStatus.CONNECTED || state.callStatus == CallSessionStatus.DISCONNECTED
    // Example: connected, own camera off, peer video present but muted gives false, so the
    // portrait shows. Own camera on alone is enough for true.
    val showVideo = live && (state.isVideoEnabled || (state.hasRemoteVideo && !state.isPeerVideoMuted))
    Box(Modifier.fillMaxSize().background(callBackground)) {
        // The video is drawn first inside the Box, so the column of labels and controls lies over
        // it.
        if (showVideo) VideoCall(state)
        Column(
            Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            EndToEndEncryptionLabel(modifier = Modifier.padding(horizontal = 16.dp), contentColor = Color.White.copy(alpha = 0.7f))
            Spacer(Modifier.height(24.dp))
            // The portrait is drawn only when no video is shown, so the avatar never covers the
            // video.
            CallHeader(state, showPortrait = !showVideo)
            // The weighted spacer takes all free height, pushing the controls to the bottom.
            Spacer(Modifier.weight(1f))
            CallActionControls(state, onAction)
        }
    }
}

@Composable
fun CallHeader(state: CallState, showPortrait: Boolean) {
    if (showPortrait) {
        FullscreenCallerAvatar(url = state.callerAvatar, name = state.callerName, modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
    }
    CustomWeightedText(state.callerName, color = Color.White, maxLines = 1, style = MaterialTheme.typography.headlineSmall)
    Spacer(Modifier.height(8.dp))
    CustomWeightedText(CallStatusText(state), color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
}

/** The status line: the running time while connected, else what the call is doing. */
@Composable
fun CallStatusText(state: CallState): String {
    // CONNECTED returns from the function at once with the timer, so state.error never shows while
    // connected. With isPeerMuted the result is the formatted duration, " · ", then
    // factory1Resource20's text. Every other status falls through to the last line.
    val status: StringResource = when (state.callStatus) {
        CallSessionStatus.CONNECTED -> return when {
            state.isPeerMuted -> formatDuration(state.callDuration) + " · " + stringResource(FeatureResources.factory1Resource20.value)
            else -> formatDuration(state.callDuration)
        }
        CallSessionStatus.INITIATING -> FeatureResources.factory0Resource18.value
        CallSessionStatus.RINGING -> FeatureResources.factory1Resource27.value
        CallSessionStatus.CONNECTING -> FeatureResources.factory0Resource25.value
        // RECONNECTING and DISCONNECTED share one text, matching the way CallContent keeps video
        // up while DISCONNECTED.
        CallSessionStatus.RECONNECTING, CallSessionStatus.DISCONNECTED -> FeatureResources.waitingReconnect.value
        CallSessionStatus.MISSED -> FeatureResources.callNoAnswer.value
        CallSessionStatus.NOT_ALLOWED -> FeatureResources.callNotAllowedMessage.value
        // factory1Resource0 is the calls module's call_busy.
        CallSessionStatus.BUSY -> FeatureResources.factory1Resource0.value
        // This when is an expression with no else branch, so a status added to CallSessionStatus
        // must be mapped here.
        CallSessionStatus.ENDED, CallSessionStatus.REJECTED, CallSessionStatus.FAILED -> FeatureResources.callEnded.value
    }
    // A non-null error replaces the status text for every status except CONNECTED.
    return state.error ?: stringResource(status)
}

/**
 * Mic, speaker (a route picker when Bluetooth is there), camera, camera switch while the camera is
 * on, and the red end button. The camera button acts only once the call is live (the view model's
 * rule).
 */
@Composable
fun CallActionControls(state: CallState, onAction: (CallAction) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // active is true when the mic is off, so the highlighted look means muted.
        CallRoundButton(
            icon = if (state.isAudioEnabled) CallResources.micControlDrawable.value else CallResources.micOffDrawable.value,
            active = !state.isAudioEnabled,
            onClick = { onAction(CallAction.ToggleAudio) },
        )
        SpeakerToggle(state.audioOutput, onAction)
        CallRoundButton(
            icon = CallResources.videoControlDrawable.value,
            active = state.isVideoEnabled,
            onClick = { onAction(CallAction.ToggleVideo) },
        )
        // The switch-camera button exists only while the own camera is on, so the row holds four
        // or five buttons spread by SpaceEvenly.
        if (state.isVideoEnabled) {
            CallRoundButton(icon = CallResources.switchCameraDrawable.value, active = false, onClick = { onAction(CallAction.SwitchCamera) })
        }
        EndCallButton(onClick = { onAction(CallAction.HangUpCall) })
    }
}

@Composable
fun SpeakerToggle(output: CallAudioOutput, onAction: (CallAction) -> Unit) {
    // The button is active whenever audio leaves the earpiece, that is on speaker or Bluetooth.
    // With Bluetooth available a tap opens the picker instead, since a two-way toggle can reach
    // only two of the three routes.
    CallRoundButton(
        icon = routeIcon(output.route),
        active = output.route != CallAudioRoute.EARPIECE,
        onClick = { onAction(if (output.bluetoothAvailable) CallAction.ShowAudioRoutePicker else CallAction.ToggleSpeaker) },
    )
}

/**
 * An exhaustive when with no else, so a new CallAudioRoute needs an icon here before this
 * compiles.
 */
private fun routeIcon(route: CallAudioRoute): DrawableResource = when (route) {
    CallAudioRoute.SPEAKER -> CallResources.speakerDrawable.value
    CallAudioRoute.EARPIECE -> CallResources.earpieceDrawable.value
    CallAudioRoute.BLUETOOTH -> CallResources.bluetoothDrawable.value
}

@Composable
fun CallRoundButton(icon: DrawableResource, active: Boolean, onClick: () -> Unit, color: Color = Color.White.copy(alpha = if (active) 0.9f else 0.15f)) {
    Box(
        Modifier.size(buttonSize).clip(CircleShape).background(color).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is tinted dark only on an active button that isn't the end button. Example: the
        // end button has active=true and color=endCallColor, so its tint stays white.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(28.dp), tint = if (active && color != endCallColor) callBackground else Color.White)
    }
}

@Composable
fun EndCallButton(onClick: () -> Unit) {
    CallRoundButton(icon = CallResources.callEndDrawable.value, active = true, onClick = onClick, color = endCallColor)
}

/** Earpiece, speaker and the Bluetooth device when one is connected. */
@Composable
fun AudioRouteDialog(output: CallAudioOutput, onSelect: (CallAudioRoute) -> Unit, onDismiss: () -> Unit) {
    // confirmButton is empty, so the dialog has no buttons. An option only calls onSelect, and the
    // dialog closes only when state.showAudioRouteDialog turns false.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        text = {
            Column {
                AudioOutputOption(stringResource(FeatureResources.factory1Resource16.value), CallAudioRoute.EARPIECE, output, onSelect)
                AudioOutputOption(stringResource(FeatureResources.factory1Resource28.value), CallAudioRoute.SPEAKER, output, onSelect)
                if (output.bluetoothAvailable) {
                    // A Bluetooth device without a name falls back to factory1Resource4's generic
                    // text.
                    AudioOutputOption(output.bluetoothName ?: stringResource(FeatureResources.factory1Resource4.value), CallAudioRoute.BLUETOOTH, output, onSelect)
                }
            }
        },
    )
}

@Composable
fun AudioOutputOption(label: String, route: CallAudioRoute, output: CallAudioOutput, onSelect: (CallAudioRoute) -> Unit) {
    TextButton(onClick = { onSelect(route) }, modifier = Modifier.fillMaxWidth()) {
        Icon(painterResource(routeIcon(route)), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.size(12.dp))
        // The current route is drawn bold, which is the only mark of the selection.
        Text(label, modifier = Modifier.weight(1f), fontWeight = if (output.route == route) FontWeight.Bold else null)
    }
}

/** The peer's video full screen (or its placeholder) and the own camera in the top corner. */
@Composable
fun VideoCall(state: CallState) {
    val mediaManager = koinInject<CallMediaManager>()
    // eglContext is null until the media manager emits a non-null context. filterNotNull drops
    // later nulls, so once set the value stays on the last real context.
    val eglContext by mediaManager.observeEglContext().filterNotNull().collectAsState(initial = null)
    // Until an EglBase.Context is there, nothing is drawn, so no renderer is created without a
    // context. The overlay column in CallContent still shows.
    val egl = eglContext as? EglBase.Context ?: return
    Box(Modifier.fillMaxSize()) {
        if (state.hasRemoteVideo && !state.isPeerVideoMuted) {
            VideoSurface(egl, local = false, mediaManager = mediaManager, modifier = Modifier.fillMaxSize())
        } else {
            PeerVideoOffPlaceholder(state)
        }
        // The own preview appears only with the camera on, in a 108×144 dp rounded box in the
        // top-end corner below the status bar.
        if (state.isVideoEnabled) {
            VideoSurface(
                egl,
                local = true,
                mediaManager = mediaManager,
                modifier = Modifier.statusBarsPadding().padding(16.dp).size(108.dp, 144.dp).clip(RoundedCornerShape(12.dp)).align(Alignment.TopEnd),
            )
        }
    }
}

@Composable
fun PeerVideoOffPlaceholder(state: CallState) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        FullscreenCallerAvatar(url = state.callerAvatar, name = state.callerName, modifier = Modifier.size(96.dp))
        Spacer(Modifier.height(12.dp))
        CustomWeightedText(stringResource(FeatureResources.factory1Resource21.value), color = Color.White.copy(alpha = 0.8f))
    }
}

/**
 * One webrtc renderer: the peer's video goes through the media manager's remote renderer (its
 * frame gate; a later renderer replaces it), the own camera is an extra sink on the local track,
 * detached when the view goes.
 */
@Composable
fun VideoSurface(eglContext: EglBase.Context, local: Boolean, mediaManager: CallMediaManager, modifier: Modifier) {
    // factory builds the renderer once per AndroidView. onRelease detaches the local sink before
    // release(), while for the remote renderer it only calls release().
    AndroidView(
        factory = { context: Context ->
            SurfaceViewRenderer(context).apply {
                // init must come before frames arrive; the null passes no renderer event listener.
                init(eglContext, null)
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                setEnableHardwareScaler(true)
                // Only the own camera is mirrored; the peer's video is shown as received.
                setMirror(local)
                // The remote renderer is registered under the fixed key "call_page_remote". The
                // local one is added as an extra sink on the local track.
                if (local) mediaManager.attachExtraLocalVideoSink(this) else mediaManager.registerRemoteVideoRenderer("call_page_remote", this)
            }
        },
        onRelease = { renderer ->
            if (local) mediaManager.detachExtraLocalVideoSink(renderer)
            renderer.release()
        },
        modifier = modifier,
    )
}
