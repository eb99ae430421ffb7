/*
 * Confirmation shown for a pending call: the audio or video call dialog (CallConfirmationDialog,
 * by isVideoCall), whose confirm button sends the matching call-type choice. With no onDismiss,
 * cancelling does nothing.
 */
package view.component

import androidx.compose.runtime.Composable

@Composable
fun CallTypeBadge(
    onAudioClick: () -> Unit,
    onVideoClick: () -> Unit,
    onDismiss: (() -> Unit)?,
    isVideoCall: Boolean
) {
    CallConfirmationDialog(
        onConfirm = if (isVideoCall) onVideoClick else onAudioClick,
        onDismiss = { onDismiss?.invoke() },
        isVideo = isVideoCall
    )
}
