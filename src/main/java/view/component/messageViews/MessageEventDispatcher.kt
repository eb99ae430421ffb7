/*
 * Wraps one message and a fixed eventType into a function object; each invoke builds the event
 * that eventType selects and passes it to onEvent, so an instance can stand in for a plain (Any?)
 * -> Unit lambda.
 */
package view.component.messageViews

import chat2.OnCancelUpload
import chat2.OnEnterMultiSelectModeWithMessage
import chat2.OnMessageClick
import chat2.OnVoiceNoteStateChange
import chat2.OpenReplyPreview
import dataModel.Message

/**
 * Dispatches row-level events to the given callback.
 */
class MessageEventDispatcher(
    private val onEvent: (Any) -> Unit,
    private val message: Message,
    private val eventType: Int,
) : (Any?) -> Unit {

    companion object {
        const val EVENT_SELECTION_CHANGE = 0
        const val EVENT_OPEN_ATTACHMENT = 1
        const val EVENT_ENTER_SELECTION_MODE = 2
        const val EVENT_OPEN_URL = 3
        const val EVENT_RESUME_UPLOAD = 4

    }

    override fun invoke(value: Any?) {
        // Any other eventType reaches the else branch, whose Float cast throws on a null or
        // non-Float value.
        when (eventType) {
            EVENT_SELECTION_CHANGE -> onEvent(message)
            EVENT_OPEN_ATTACHMENT -> onEvent(OnMessageClick(message))
            EVENT_ENTER_SELECTION_MODE -> onEvent(OnEnterMultiSelectModeWithMessage(message))
            EVENT_OPEN_URL -> onEvent(OpenReplyPreview(message))
            EVENT_RESUME_UPLOAD -> onEvent(OnCancelUpload(value as String, message.id))

            else ->  onEvent(OnVoiceNoteStateChange(message.id, value as Float))
        }
    }
}
