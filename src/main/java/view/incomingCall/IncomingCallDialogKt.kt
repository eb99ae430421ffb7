/*
 * Shows an incoming call either as a full-screen body, when a pending call is passed in, or as a
 * top card over a click-blocking scrim, driven by IncomingCallViewModel's uiState. A pending call
 * is sent to the view model as a FromDeepLink event. The ringtone plays and stops as isRinging
 * changes, and each view model effect becomes either navigation to the call screen or a dismiss.
 * Until the view model reports its own incoming call, a state built from the pending call is
 * drawn, so the UI appears at once. Both layouts choose their title, labels and icons the same way
 * and send Accept or Decline back to the view model.
 */
package view.incomingCall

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
import app.core.PendingIncomingCall
import calls.resources.CallResources
import calls.resources.FeatureResources
import repository.CallRepository
import org.jetbrains.compose.resources.stringResource
import app.notify.RingtonePlayer
import app.compose.providers.Dimens

val scrimColor = Color(0x66000000)

const val noFlags = 0

@Composable
fun IncomingCallDialog(
    onNavigateToCall: (String, CallType) -> Unit,
    viewModel: IncomingCallViewModel = koinViewModel(),
    modifier: Modifier,
    onDismiss: (() -> Unit)? = null,
    pendingCall: PendingIncomingCall? = null,
) {
    val context = LocalContext.current
    // Remembered so that recomposition reuses one player; the onDispose at the end stops it when
    // the dialog leaves composition.
    val ringtonePlayer = remember { RingtonePlayer(context) }
    val state by viewModel.uiState.collectAsState()

    // A pending call opens the full-screen body, otherwise the overlay dialog is shown.
    val showDialog = pendingCall != null

    // Keyed on room id and autoAccept, so recomposing with the same pending call does not resend
    // it, while a new call or a flipped autoAccept does.
    LaunchedEffect(pendingCall?.callRoomId, pendingCall?.autoAccept) {
        if (pendingCall != null) {
            viewModel.handleEvent(with(pendingCall) {
                FromDeepLink(callRoomId, callerId, callType, senderDeviceId, callerDisplayName, autoAccept)
            })
        }
    }

    // onDispose holds the pendingCall of its own run, so Clear is sent for the previous non-null
    // call when pendingCall changes or the dialog leaves composition.
    DisposableEffect(pendingCall) {
        onDispose {
            if (pendingCall != null) {
                viewModel.handleEvent(IncomingCallDialogEvent.Clear)
            }
        }
    }

    // Runs for the dialog's whole lifetime. Every effect stops the ringtone first.
    // CallType.valueOf throws if the effect's callType string is not an exact enum name. Any other
    // effect type counts as a dismiss.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { call ->
            ringtonePlayer.stopRingtone()
            if (call is NavigateToCallScreen) {
                onNavigateToCall(call.callId, CallType.valueOf(call.callType))
            } else {
                onDismiss?.invoke()
            }
        }
    }

    // Reports the answer back only once a call is present. Keying on both values reruns the check
    // when either one changes.
    LaunchedEffect(state.isAnswered, state.incomingCall) {
        if (state.isAnswered && state.incomingCall != null) {
            viewModel.handleEvent(IncomingCallDialogEvent.Answered)
        }
    }

    // The ringtone follows isRinging. A pending call with autoAccept false starts ringing here
    // only after the view model's state reports ringing, because this reads the view model state,
    // not renderState.
    LaunchedEffect(state.isRinging) {
        if (state.isRinging) {
            ringtonePlayer.playRingtone()
        } else {
            ringtonePlayer.stopRingtone()
        }
    }

    DisposableEffect(Unit) {
        onDispose { ringtonePlayer.stopRingtone() }
    }

    val renderState: IncomingCallDialogState? = when {
        state.incomingCall != null -> state
        pendingCall != null -> {
            val callType = if (pendingCall.callType.equals("VIDEO", ignoreCase = true))
                CallType.VIDEO
            else
                CallType.AUDIO
            IncomingCallDialogState(
                incomingCall = CallRepository.IncomingCall(
                    callId = pendingCall.callRoomId,
                    callerId = pendingCall.callerId,
                    callType = callType,
                    callerDisplayName = pendingCall.callerDisplayName,
                ),
                callerName = pendingCall.callerDisplayName?.takeIf { it.isNotBlank() } ?: "",
                isAnswered = pendingCall.autoAccept,
                isRinging = !pendingCall.autoAccept,
            )
        }
        else -> null
    }

    // Placed after all effects so they stay registered even when nothing is drawn: no call yet, or
    // the call is answered.
    if (renderState == null || renderState.isAnswered) return

    // showDialog is true exactly when pendingCall is non-null. A view model call with no pending
    // call therefore uses the overlay card.
    if (showDialog) {
        IncomingCallFullscreenBody(
            state = renderState,
            sendEvent = viewModel::handleEvent,
            modifier = modifier.fillMaxSize(),
        )
    } else {
        IncomingCallDialogContent(
            state = renderState,
            sendEvent = viewModel::handleEvent,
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
    // A missing call falls back to AUDIO, which selects the voice title and the plain incoming
    // icon.
    val callType = state.incomingCall?.callType ?: CallType.AUDIO
    val isVideoCall = callType == CallType.VIDEO
    val incomingTitle = if (isVideoCall) {
        stringResource(FeatureResources.videoCall.value)
    } else {
        stringResource(FeatureResources.voiceCall.value)
    }
    val answerLabel = stringResource(FeatureResources.factory0Resource22.value)
    val answerIcon = if (isVideoCall) CallResources.callVideoIncomingDrawable.value else CallResources.callIncomingDrawable.value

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
        // ifEmpty replaces only "", so a whitespace-only callerName coming from the view model is
        // shown as is.
        val callerName = state.callerName.ifEmpty { stringResource(FeatureResources.unknown.value) }
        val declineLabel = stringResource(FeatureResources.factory0Resource28.value)
        val declineIcon = CallResources.callEndDrawable.value
        // The callerId is passed as the photo URL. The card is pinned to the top below the status
        // bar, with screen padding on both sides.
        IncomingCallCard(
            callerName = callerName,
            photoUrl = state.incomingCall?.callerId,
            subtitle = incomingTitle,
            acceptLabel = answerLabel,
            acceptIcon = answerIcon,
            declineLabel = declineLabel,
            declineIcon = declineIcon,
            onDecline = { sendEvent(IncomingCallDialogEvent.Decline) },
            onAccept = { sendEvent(IncomingCallDialogEvent.Accept) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(horizontal = Dimens.screenPadding)
                .padding(top = Dimens.topPadding)
                .fillMaxWidth(),
        )
    }
}

@Composable
fun IncomingCallFullscreenBody(
    state: IncomingCallDialogState,
    sendEvent: (IncomingCallDialogEvent) -> Unit,
    modifier: Modifier,
) {
    val callType = state.incomingCall?.callType ?: CallType.AUDIO
    val isVideoCall = callType == CallType.VIDEO
    val incomingTitle = if (isVideoCall) {
        stringResource(FeatureResources.videoCall.value)
    } else {
        stringResource(FeatureResources.voiceCall.value)
    }
    // Same fallback as the overlay. The full-screen variant receives the caller's modifier
    // unchanged from IncomingCallDialog, which has already applied fillMaxSize.
    val callerName = state.callerName.ifEmpty { stringResource(FeatureResources.unknown.value) }
    val answerLabel = stringResource(FeatureResources.factory0Resource22.value)
    val answerIcon = if (isVideoCall) CallResources.callVideoIncomingDrawable.value else CallResources.callIncomingDrawable.value
    val declineLabel = stringResource(FeatureResources.factory0Resource28.value)
    val declineIcon = CallResources.callEndDrawable.value

    // The callerId doubles as the avatar URL, as in the overlay card.
    IncomingCallFullscreenContent(
        callerName = callerName,
        avatarUrl = state.incomingCall?.callerId,
        subtitle = incomingTitle,
        acceptLabel = answerLabel,
        acceptIcon = answerIcon,
        declineLabel = declineLabel,
        declineIcon = declineIcon,
        onDecline = { sendEvent(IncomingCallDialogEvent.Decline) },
        onAccept = { sendEvent(IncomingCallDialogEvent.Accept) },
        modifier = modifier,
    )
}
