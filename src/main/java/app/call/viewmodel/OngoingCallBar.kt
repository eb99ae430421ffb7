/*
 * Shows a compact bar for an ongoing call, built from the view model's collected `uiState`. It
 * renders nothing while the call status is null. Every button sends an intent through
 * `viewModel.handleIntent`, and the center pill hands the current call id and type to
 * `onReturnToCall`. A remembered local flag is shared by `SpeakerStateObserver` and the camera
 * permission helper. When granted, that helper sends `StartVideoIntent`, and it clears the flag
 * through its reset callback.
 */
package app.call.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.call.ui.SwitchToVideoDialog
import common.collectAsUiState
import app.util.compat.RequestPermissionForCamera
import app.util.toDisplayNameOrNull
import app.util2.formatDuration
import calls.resources.CallResources
import calls.resources.FeatureResources
import dataModel.CallSessionStatus
import dataModel.CallType
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * Background fill for the whole bar row.
 */
private val BarBackgroundColor = Color(0xFF111B21)
/**
 * Used for both the pill's check icon and its label text, so the center pill reads in a single
 * color.
 */
private val IconTint = Color(0xFF25D366)

/**
 * Clipping comes before background and clickable so that both the fill and the touch area are
 * circular. The icon is half the button size, so a 40.dp button gets a 20.dp icon.
 */
@Composable
private fun CircleAction(
    icon: DrawableResource,
    background: Color,
    tint: Color,
    size: Dp,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(size / 2),
            tint = tint
        )
    }
}

@Composable
fun OngoingCallBar(
    onReturnToCall: (String, CallType) -> Unit,
    modifier: Modifier,
    viewModel: CallViewModel
) {
    val state by viewModel.uiState.collectAsUiState()
    // Because this returns before `remember` and `LaunchedEffect`, a status that turns null drops
    // them from composition. When a status comes back, the flag starts again at false and the
    // effect relaunches.
    val status = state.status ?: return // if status is null don't show anything

    // Acts as the trigger for the camera permission request below. The permission helper sets it
    // back to false through `onSetTimeToLaunchToFalse`.
    val isPipMuted = remember { mutableStateOf(false) }

    // Gates the video toggle. `DISCONNECTED` counts as connected here, so taps still send the
    // intent while the label shows the reconnect message.
    val isConnected = status == CallSessionStatus.CONNECTED ||
            status == CallSessionStatus.DISCONNECTED

    // Keyed on the view model, so it launches once per instance and restarts only if a different
    // view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.SpeakerStateObserver(isPipMuted)
    }

    // Camera permission request for video upgrade
    RequestPermissionForCamera(
        shouldFetchCamera = isPipMuted.value,
        onSetTimeToLaunchToFalse = { isPipMuted.value = false },
        onGranted = { viewModel.handleIntent(StartVideoIntent) },
        onDenied = {}
    )

    // The dialog stays composed for as long as the state flag is true. Neither callback changes
    // any local state.
    if (state.showSwitchToVideoDialog) {
        SwitchToVideoDialog(
            onConfirm = { viewModel.handleIntent(ToggleSpeakerIntent) },
            onDismiss = { viewModel.handleIntent(SwitchCameraIntent) }
        )
    }

    // Local alias for the shared spacing values used for padding and spacers.
    val dimens = Dimens

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = BarBackgroundColor)
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon follows `state.isMuted`, so a tap changes it only once the view model emits new
        // state.
        val micIcon = if (state.isMuted) {
            CallResources.micOffDrawable.value
        } else {
            CallResources.micDrawable.value
        }
        // Mic toggle
        CircleAction(
            icon = micIcon,
            background = Color.White.copy(alpha = 0.12f),
            tint = Color.White,
            size = 40.dp,
            onClick = { viewModel.handleIntent(ToggleAudioIntent) }
        )

        // "Return to call" pill, center
        Row(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(MaterialTheme.shapes.large)
                .clickable(onClick = { onReturnToCall(state.callId, state.callType) }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing pill takes the width left between the side buttons through
            // `weight(1f)`.
            Icon(
                painter = painterResource(CallResources.callCheckDrawable.value),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = IconTint
            )
            // Separates the check icon from the label text.
            Spacer(modifier = Modifier.width(dimens.spacingSmall))

            // Label: peer name, then call status or duration
            val name = toDisplayNameOrNull(state.peerName).orEmpty().ifEmpty {
                // Used when `toDisplayNameOrNull` gives null or an empty string: `orEmpty` turns
                // null into empty, and `ifEmpty` then picks this fallback.
                stringResource(FeatureResources.unknown.value)
            }

            // `INITIATING` and `RINGING` share one string, `CONNECTING` has its own, and
            // `DISCONNECTED` shows the reconnect text. Any other status, `CONNECTED` included,
            // shows the formatted `callDuration`.
            val statusStr = when (status) {
                CallSessionStatus.INITIATING,
                CallSessionStatus.RINGING ->
                    stringResource(FeatureResources.factory0Resource18.value)

                CallSessionStatus.CONNECTING ->
                    stringResource(FeatureResources.factory0Resource25.value)

                CallSessionStatus.DISCONNECTED ->
                    stringResource(FeatureResources.waitingReconnect.value)

                else -> formatDuration(state.callDuration)
            }

            // Joins the two parts as "name - status", so a connected call shows the peer name
            // followed by the formatted duration.
            CustomWeightedText(
                text = "$name - $statusStr",
                color = IconTint,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Video toggle
        CircleAction(
            icon = CallResources.videoControlDrawable.value,
            background = Color.White.copy(alpha = 0.12f),
            tint = Color.White.copy(alpha = if (state.isVideoEnabled) 1f else 0.45f),
            size = 40.dp,
            onClick = {
                if (isConnected) {
                    // Reached only when `isConnected`; taps in other states do nothing. The icon
                    // is drawn at 0.45 alpha while `state.isVideoEnabled` is false.
                    viewModel.handleIntent(ToggleVideoIntent)
                }
            }
        )

        // Spacer that sits only between the video toggle and the end-call button.
        Spacer(modifier = Modifier.width(dimens.spacingSmall))

        // End call (red)
        CircleAction(
            icon = CallResources.callEndDrawable.value,
            background = MaterialTheme.colorScheme.error,
            tint = Color.White,
            size = 40.dp,
            onClick = { viewModel.handleIntent(HangUpIntent) }
        )
    }
}
