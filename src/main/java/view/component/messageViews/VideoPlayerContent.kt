/*
 * Lays out a full-screen video viewer on a black background. A tap anywhere on the background
 * flips controlsVisible, and every overlay and control bar reads that flag. Playback goes through
 * playerState (play, pause, seekTo, retry). Menu choices only set the caller's MutableState flags
 * or call its callbacks, and each choice also closes the menu. Scrubbing follows a set order: on
 * drag start it records whether the video was playing and pauses, on drag end it seeks and then
 * resumes only if the video had been playing.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dataModel.Message
import player.MessageInfo
import player.messageActionHandler

@Composable
fun VideoPlayerContent(
    controlsVisible: MutableState<Boolean>,
    playerState: MessageInfo,
    videoTitle: String,
    videoSubtitle: String,
    currentMessage: Message,
    mediaUrl: String,
    onDismiss: () -> Unit,
    onForward: (Message) -> Unit,
    quotedMessage: Message,
    onSave: () -> Unit,
    filePath: String,
    isPlaying: State<Boolean>,
    showMenu: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    shareUrl: MutableState<String?>,
    isSeeking: State<Boolean>,
    errorMessage: State<String>,
    progress: State<Float>,
    currentTimeFormatted: State<String>,
    durationFormatted: State<String>,
    sliderPosition: MutableState<Float>,
    wasPlaying: MutableState<Boolean>,
) {
    // A remembered interaction source with a null indication makes the tap toggle show no ripple.
    // The children below are drawn in order, so the video surface sits under all the controls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication        = null,
                onClick           = { controlsVisible.value = !controlsVisible.value }
            )
    ) {

        // ── Video surface ─────────────────────────────────────────────
        messageActionHandler(Modifier.fillMaxSize(), playerState)

        // ── Overlays ──────────────────────────────────────────────────
        videoPlayerOverlays(controlsVisible.value)

        // ── Top bar ───────────────────────────────────────────────────
        videoPlayerTopBar(
            controlsVisible.value,
            videoTitle,
            videoSubtitle,
            currentMessage,
            mediaUrl,
            onDismiss
        ) { item ->
            when (item) {
                // Forward passes currentMessage, the message being viewed.
                VideoMenuItem.Forward -> onForward(currentMessage)
                VideoMenuItem.Save -> onSave()
                // Share stores filePath in shareUrl rather than acting at once, so the caller
                // reacts to the state change.
                VideoMenuItem.Share -> shareUrl.value = filePath
                VideoMenuItem.Close -> onDismiss()
                VideoMenuItem.Delete -> showDeleteDialog.value = true
            }
            // This runs after every branch, so any menu choice closes the menu, including Close
            // and Delete.
            showMenu.value = false
        }

        // ── Center play / pause ───────────────────────────────────────
        videoPlayerCenterControl(
            controlsVisible.value,
            isPlaying.value,
            isSeeking.value,
            errorMessage.value,
            { if (isPlaying.value) playerState.pause() else playerState.play() },
            { playerState.retry() }
        )

        // ── Bottom bar ────────────────────────────────────────────────
        videoPlayerBottomBar(
            controlsVisible.value,
            progress.value,
            currentTimeFormatted.value,
            durationFormatted.value,
            sliderPosition.value,
            { playerState.seekTo(it) },
            {
                // The value is captured before pause() because pausing would make isPlaying false
                // and the resume check at drag end would then always fail.
                wasPlaying.value = isPlaying.value
                playerState.pause()
            },
            { position ->
                playerState.seekTo(position)
                // For example, if the video was paused when the drag began, wasPlaying is false,
                // so it stays paused after the seek.
                if (wasPlaying.value) playerState.play()
            },
            { sliderPosition.value = it }
        )
    }


}
