package view.incomingCall

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import dataModel.CallType
import org.koin.compose.viewmodel.koinViewModel
import push.IncomingCallPayload
import repository.CallRepository
import org.jetbrains.compose.resources.stringResource
import app.media.RingtonePlayer
import strings.CommonStrings
import app.compose.providers.Dimens

val scrimColor = Color(0x66000000)

const val noFlags = 0

@Composable
fun IncomingCallDialog(
    onNavigateToCall: (String, CallType) -> Unit,
    viewModel: IncomingCallDialogViewModel = koinViewModel(),
    modifier: Modifier,
    onDismiss: (() -> Unit)? = null,
    pendingCall: IncomingCallPayload? = null,
) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, so stop() reaches the same instance that
    // start() used.
    val ringtonePlayer = remember { RingtonePlayer(context) }
    val state by viewModel.uiState.collectAsState()

    // A pending call opens the full-screen body, otherwise the overlay dialog is shown.
    val showDialog = pendingCall != null

    // Keyed on callId and isAnswered, so Load is sent again for a new call or when the same call
    // becomes answered. A null pendingCall sends nothing.
    LaunchedEffect(pendingCall?.callId, pendingCall?.isAnswered) {
        if (pendingCall != null) {
            viewModel.sendEvent(IncomingCallDialogEvent.Load(pendingCall))
        }
    }

    // onDispose sees the pendingCall captured when this effect started. So when the payload
    // changes or the dialog leaves composition, Clear is sent for the previous call, and only if
    // there was one.
    DisposableEffect(pendingCall) {
        onDispose {
            if (pendingCall != null) {
                viewModel.sendEvent(IncomingCallDialogEvent.Clear)
            }
        }
    }

    // Collected for the whole composition. The ringtone always stops before leaving. A null
    // emission means dismiss, which does nothing when onDismiss is null.
    LaunchedEffect(Unit) {
        viewModel.navigation.collect { call ->
            ringtonePlayer.stop()
            if (call != null) {
                onNavigateToCall(call.callId, call.callType)
            } else {
                onDismiss?.invoke()
            }
        }
    }

    // Sent only when the call is both answered and loaded. It is sent again only when one of the
    // keys changes.
    LaunchedEffect(state.isAnswered, state.incomingCall) {
        if (state.isAnswered && state.incomingCall != null) {
            viewModel.sendEvent(IncomingCallDialogEvent.Answered)
        }
    }

    LaunchedEffect(state.isRinging) {
        if (state.isRinging) {
            ringtonePlayer.start()
        } else {
            ringtonePlayer.stop()
        }
    }

    // Stops the ringtone even if isRinging never turned false before the dialog left composition.
    DisposableEffect(Unit) {
        onDispose { ringtonePlayer.stop() }
    }

    // Once the ViewModel has loaded a call, its state wins. Until then, the pending payload is
    // shown so the UI does not wait for Load.
    val renderState: IncomingCallDialogState? = when {
        state.incomingCall != null -> state
        pendingCall != null -> {
            // Matching is case-insensitive: "video" or "Video" gives VIDEO, and any other value
            // gives AUDIO.
            val callType = if (pendingCall.callType.equals("VIDEO", ignoreCase = true))
                CallType.VIDEO
            else
                CallType.AUDIO
            IncomingCallDialogState(
                incomingCall = CallRepository.IncomingCall(
                    callId = pendingCall.callId,
                    localUserId = pendingCall.localUserId,
                    callType = callType,
                    callerName = pendingCall.callerName,
                ),
                callerName = pendingCall.callerName?.takeIf { it.isNotBlank() } ?: "",
                isAnswered = pendingCall.isAnswered,
                isRinging = !pendingCall.isAnswered,
            )
        }
        else -> null
    }

    // This return sits after all effects so they stay registered while nothing is drawn. Nothing
    // is drawn when there is no call or the call is answered.
    if (renderState == null || renderState.isAnswered) return

    if (showDialog) {
        IncomingCallFullscreenBody(
            state = renderState,
            sendEvent = viewModel::sendEvent,
            modifier = modifier.fillMaxSize(),
        )
    } else {
        IncomingCallDialogContent(
            state = renderState,
            sendEvent = viewModel::sendEvent,
            modifier = modifier.fillMaxSize(),
        )
    }
}

@Composable
fun IncomingCallDialogContent(
    state: IncomingCallDialogState,
    sendEvent: (IncomingCallDialogEvent) -> Unit,
    modifier: Modifier,
) {
    // A state with no call is treated as audio.
    val callType = state.incomingCall?.callType ?: CallType.AUDIO
    val isVideoCall = callType == CallType.VIDEO
    val incomingTitle = if (isVideoCall) {
        stringResource(CommonStrings.videoCall.value)
    } else {
        stringResource(CommonStrings.audioCall.value)
    }
    val answerLabel = stringResource(CommonStrings.answerCall.value)
    val answerIcon = if (isVideoCall) b_2.N() else b_2.s()

    Box(modifier = modifier) {
        // Scrim that swallows clicks on the content behind the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(scrimColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        )
        // An empty name falls back to the unknown-caller text.
        val callerName = state.callerName.ifEmpty { stringResource(CommonStrings.unknownCaller.value) }
        val declineLabel = stringResource(CommonStrings.declineCall.value)
        val declineIcon = b_2.u()
        IncomingCallContent(
            displayName = callerName,
            isReady = state.isReady,
            incomingCallTitle = incomingTitle,
            answerLabel = answerLabel,
            answerIcon = answerIcon,
            declineLabel = declineLabel,
            declineIcon = declineIcon,
            onReject = { sendEvent(IncomingCallDialogEvent.Decline) },
            onAnswer = { sendEvent(IncomingCallDialogEvent.Accept) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(horizontal = Dimens.screenPadding)
                .padding(top = Dimens.topPadding)
                .fillMaxWidth(),
        )
    }
}

/**
 * Uses the same labels and events as the overlay, but with no scrim, and the caller's modifier is
 * used as given.
 */
@Composable
fun IncomingCallFullscreenBody(
    state: IncomingCallDialogState,
    sendEvent: (IncomingCallDialogEvent) -> Unit,
    modifier: Modifier,
) {
    val callType = state.incomingCall?.callType ?: CallType.AUDIO
    val isVideoCall = callType == CallType.VIDEO
    val incomingTitle = if (isVideoCall) {
        stringResource(CommonStrings.videoCall.value)
    } else {
        stringResource(CommonStrings.audioCall.value)
    }
    val callerName = state.callerName.ifEmpty { stringResource(CommonStrings.unknownCaller.value) }
    val answerLabel = stringResource(CommonStrings.answerCall.value)
    val answerIcon = if (isVideoCall) b_2.N() else b_2.s()
    val declineLabel = stringResource(CommonStrings.declineCall.value)
    val declineIcon = b_2.u()

    IncomingCallFullscreenContent(
        displayName = callerName,
        isReady = state.isReady,
        incomingCallTitle = incomingTitle,
        answerLabel = answerLabel,
        answerIcon = answerIcon,
        declineLabel = declineLabel,
        declineIcon = declineIcon,
        onReject = { sendEvent(IncomingCallDialogEvent.Decline) },
        onAnswer = { sendEvent(IncomingCallDialogEvent.Accept) },
        modifier = modifier,
    )
}
