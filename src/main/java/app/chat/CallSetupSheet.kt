/*
 * The chat's call setup: voice and video call buttons (enabled while that kind is available and no
 * call runs), an option switch, and a settings button; each calls its callback.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.chat.resources.ChatLockStrings
import app.util.compat.getComposeStringResource
import resources.Res
import resources.close
import resources.ongoing_call_title
import resources.open_settings
import resources.video_call
import resources.voice_call

/**
 * Apart from the switch, the dialog keeps no state. Every button only calls its callback, so the
 * caller closes the dialog and starts the call.
 */
@Composable
fun CallSetupSheet(
    title: String,
    isVideoAvailable: Boolean,
    isAudioAvailable: Boolean,
    isCallInProgress: Boolean,
    onToggleOption: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onVoiceCall: () -> Unit,
    onVideoCall: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // The switch starts from isVideoAvailable and is remembered without a key, so a later change
    // to isVideoAvailable does not reset it. It keeps the user's choice for as long as the dialog
    // stays composed.
    val option = remember { mutableStateOf(isVideoAvailable) }
    // The settings button sits in the confirm slot and Close in the dismiss slot. Close and a
    // dismiss request both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // While a call runs, a notice line appears and both call buttons below are
                // disabled.
                if (isCallInProgress) Text(getComposeStringResource(Res.string.ongoing_call_title))
                // Example: isAudioAvailable = true with isCallInProgress = false enables voice. If
                // audio is unavailable or a call is running, the button is disabled.
                TextButton(onClick = onVoiceCall, enabled = isAudioAvailable && !isCallInProgress) {
                    Text(getComposeStringResource(Res.string.voice_call))
                }
                TextButton(onClick = onVideoCall, enabled = isVideoAvailable && !isCallInProgress) {
                    Text(getComposeStringResource(Res.string.video_call))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(getComposeStringResource(ChatLockStrings.videoLabel.value))
                    // Local state is set before onToggleOption, so the switch redraws at once even
                    // if the caller ignores the value.
                    Switch(checked = option.value, onCheckedChange = { option.value = it; onToggleOption(it) })
                }
            }
        },
        confirmButton = { TextButton(onClick = onOpenSettings) { Text(getComposeStringResource(Res.string.open_settings)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.close)) } },
    )
}
