/*
 * Turns one untyped callback argument into a chat event chosen by kind. Every event is tied to the
 * message captured at construction, not to the argument.
 */
package view.component.messageViews

import app.chat.AttachmentDownloadEvent
import app.chat.EnterMultiSelectWithMessage
import app.chat.OnMessageClick
import app.chat.OnReplayTheMessage
import app.chat.UploadProgressEvent
import dataModel.Message

private class MessageEventMapper(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
    private val message: Message,
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 to the type its caller must pass, so pairing a kind with the wrong
     * argument type throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean
                callback(message)
            }
            1 -> {
                // For kinds 1 to 3 the passed message is only type-checked; the captured message
                // is the one sent.
                p1 as Message
                callback(OnMessageClick(message))
            }
            2 -> {
                p1 as Message
                callback(EnterMultiSelectWithMessage(message))
            }
            3 -> {
                p1 as Message
                callback(OnReplayTheMessage(message))
            }
            4 -> {
                p1 as String
                callback(
                    AttachmentDownloadEvent(
                        p1,
                        message.id
                    )
                )
            }
            else -> {
                // Any kind other than 0 to 4 expects a Float and reports it as upload progress for
                // this message's id.
                callback(
                    UploadProgressEvent(
                        message.id,
                        (p1 as Float)
                    )
                )
            }
        }
    }
}
