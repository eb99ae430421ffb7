/*
 * Bundles everything the message input bar shows into one immutable value, so each change is made
 * by copying it and any changed field makes it unequal to the old one.
 */
package chat2

import dataModel.Message

/**
 * No property has a default, so every construction must pass all of them; the edit, reply and
 * pending-media flags travel beside nullable messages or previews.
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
    val canReplyToSelection: Boolean,
    val amplitudes: List<Float>,
    val myUserId: String,
    val selfDisplayName: String,
    val peerDisplayName: String,
    val isDirectChat: Boolean,
    val hasPendingMedia: Boolean,
    val pendingMediaPreviewUri: String?,
    val pendingMediaCount: Int,
    val pendingIsDocument: Boolean,
)
