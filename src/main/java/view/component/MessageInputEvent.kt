/*
 * Plain actions are data objects; the data classes carry what their request needs (the typed text,
 * a message id or an attachment type), and as data classes they compare by that value.
 */
package view.component

/** What the message input bar asks of the chat screen. */
sealed interface MessageInputEvent {
    data object SendMessage : MessageInputEvent
    data object AttachClicked : MessageInputEvent
    data object ToggleAttachmentMenu : MessageInputEvent
    data object EmojiPickerClick : MessageInputEvent
    data object StartRecording : MessageInputEvent
    data object StartRecordingVoice : MessageInputEvent
    data object CancelPendingMedia : MessageInputEvent
    data object CancelReply : MessageInputEvent
    data object CancelEdit : MessageInputEvent
    data object BatchDeleteSelectedMessages : MessageInputEvent
    data class InputChanged(val text: String) : MessageInputEvent
    data class MessageInputChange(val text: String) : MessageInputEvent
    data class ShowMessageDetails(val messageId: String) : MessageInputEvent
    /**
     * AttachmentTypes has a single entry, MEDIA, so that is the only value a pick can carry.
     */
    data class AttachmentPick(val type: AttachmentTypes) : MessageInputEvent
}

/** The picker a pick request opens. */
enum class AttachmentTypes { MEDIA }
