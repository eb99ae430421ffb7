/*
 * These functions build zero-argument callbacks that capture Compose state, focus and keyboard
 * controllers and an action sink, so a screen can pass them straight to event handlers. Several
 * follow the same order: change local state, drop focus, hide the keyboard, then forward an action
 * object through onAction. Others guard a one-time start, decide what a back press closes, and
 * pick an attachment to open through a chain of path lookups.
 */
package view

import actions.ActionController
import actions.ActionJob
import actions.ActionTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.zalverio.AudioPlayer
import chat2.ChatMessageInputUiState
import chat2.ClearInput
import chat2.StopRecording
import dataModel.Attachment
import app.chat.status.AttachmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.MediaItem
import media.dismissSelectedItem
import media.isPreviewShown
import preview.PreviewSession
import storage.MediaFileResolver

/**
 * The search is hidden and an empty search text is also sent, so the query resets too; force =
 * true clears focus even from an element that would keep it.
 */
internal fun closeSearchLambda(
    isSearchActive: MutableState<Boolean>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onAction: (Any) -> Unit
): () -> Unit = {
    isSearchActive.value = false
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    onAction(OnSearchTextChanged(""))
}

internal fun startOnceLambda(
    controller: ActionController,
    scope: CoroutineScope,
    isStarted: MutableState<Boolean>,
    state: State<*>
): () -> Unit = {
    if (!isStarted.value) {
        // The flag is set before anything starts, so later calls see true and skip;
        // controller.start and the job launch run at most once while isStarted stays true.
        isStarted.value = true
        controller.start()
        scope.launch(block = ActionJob(ActionTarget, state))
    }
}

/**
 * onSend runs before ClearInput is dispatched, so sending happens while the input is still
 * present.
 */
internal fun sendAndClearInputLambda(
    onSend: () -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onAction: (Any) -> Unit
): () -> Unit = {
    onSend()
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    onAction(ClearInput)
}

internal fun stopRecordingLambda(
    audioPlayer: AudioPlayer,
    text: MutableState<String>,
    uiState: ChatMessageInputUiState,
    onAction: (Any) -> Unit
): () -> Unit = {
    if (audioPlayer.isPlaying) {
        // Because the exception is swallowed, the text copy and StopRecording below still run when
        // pausing fails.
        try {
            audioPlayer.player?.pause()
        } catch (e: Exception) {
            // Failures while pausing are ignored
        }
    }
    text.value = uiState.text
    onAction(StopRecording)
}

/**
 * Only one layer closes per press: a selected item first, then an open preview, and only when
 * neither is open does the press reach onBack.
 */
internal fun backPressLambda(
    onBack: () -> Unit,
    selectedItem: MutableState<MediaItem?>,
    isPreviewOpen: MutableState<Boolean>,
    previewSession: MutableState<PreviewSession?>
): () -> Unit = {
    if (selectedItem.value != null) {
        dismissSelectedItem(selectedItem)
    } else if (isPreviewShown(isPreviewOpen)) {
        // The session is closed before its reference is cleared, so the closed instance is not
        // reached again through the state.
        previewSession.value?.close()
        previewSession.value = null
        isPreviewOpen.value = false
    } else {
        onBack()
    }
}

internal fun openAttachmentLambda(
    attachments: List<Attachment>,
    fileResolver: MediaFileResolver,
    onOpenVideo: (String, String?, Boolean) -> Unit,
    onOpenImage: (String, String?, Boolean, Boolean) -> Unit
): () -> Unit = {
    // Prefer the first image, otherwise the first attachment
    val attachment = attachments.firstOrNull { it.type == AttachmentType.IMAGE } ?: attachments.firstOrNull()
    if (attachment != null) {
        val localPath = attachment.localPath
        // Fall back to the uploaded file, then to the paths found by id and by upload id
        val foundPath = if (localPath.isNullOrBlank() || !fileResolver.exists(localPath)) {
            // Only the upload path is checked with exists; both cachedPath results are used
            // without that check.
            fileResolver.pathForUpload(attachment.uploadId)?.takeIf { fileResolver.exists(it) }
                ?: fileResolver.cachedPath(attachment.id)
                ?: fileResolver.cachedPath(attachment.uploadId)
        } else {
            localPath
        }
        // With no path found this becomes "", and a video with a blank path goes to onOpenImage
        // instead of onOpenVideo.
        val path = foundPath ?: ""
        if (attachment.type == AttachmentType.VIDEO && path.isNotBlank()) {
            onOpenVideo(path, null, true)
        } else {
            onOpenImage(path, null, true, true)
        }
    }
}

internal fun trackPipelineLambda(
    source: com.otaliastudios.transcoder.source.DataSource,
    track: com.otaliastudios.transcoder.common.TrackType,
    config: com.otaliastudios.transcoder.time.TimeInterpolator,
    sink: com.otaliastudios.transcoder.sink.DataSink
) = {
    val chain = L7.D_2.I(x3.b_2(source, track), x3.e_2(track, config))
    val format = source.getTrackFormat(track)!!
    chain.a(x3.a_2(format)).a(x3.f_2(sink, track))
}
