/*
 * Immutable snapshot of what the message input bar shows: typed text, voice recording and
 * playback, edit and reply targets, multi-select permissions, participant names and pending media.
 */
package app.chat

import dataModel.Message

/**
 * Flags and their targets, such as isEditMode and editingMessage, are separate fields, and nothing
 * here keeps them consistent.
 */
data class ChatMessageInputUiState(
    val inputText: String,
    val isRecordingVoice: Boolean,
    val recordedVoicePath: String?,
    val recordedVoiceDurationSec: Int,
    val isRecordedVoicePlaying: Boolean,
    val isEditMode: Boolean,
    val editingMessage: Message?,
    val isReplyMode: Boolean,
    val replyingToMessage: Message?,
    val isMultiSelectMode: Boolean,
    val canDeleteSelectedForAll: Boolean,
    val singleSelectedMessage: Message?,
    val canCopySelection: Boolean,
    val canForwardSelection: Boolean,
    val canShareSelection: Boolean,
    val canReplyToSelection: Boolean,
    val amplitudes: List<Float>,
    val myUserId: String,
    val selfDisplayName: String,
    val peerDisplayName: String,
    val isDirectChat: Boolean,
    val hasPendingMedia: Boolean,
    val pendingMediaPreviewUri: String?,
    val pendingMediaCount: Int,
    val pendingIsDocument: Boolean
)
