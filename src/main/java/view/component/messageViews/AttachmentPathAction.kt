/*
 * Adapts a one-argument path callback to the three-argument onPath, looking up the attachment id
 * from the held message on every call.
 */
package view.component.messageViews

import dataModel.Attachment
import dataModel.Message

// Hands a path on together with the id of the message's first attachment
class AttachmentPathAction(
    val onPath: (String, String?, Boolean) -> Unit,
    val message: Message,
    val mode: Int
) : (String) -> Unit {

    /**
     * Both mode branches pass the path, the first attachment's id (null when the message has no
     * attachments) and false.
     */
    override fun invoke(path: String) {
        when (mode) {
            0 -> {
                val attachment: Attachment? = message.attachments.firstOrNull()
                val attachmentId = attachment?.id
                onPath(path, attachmentId, false)
            }
            else -> {
                val attachment: Attachment? = message.attachments.firstOrNull()
                val attachmentId = attachment?.id
                onPath(path, attachmentId, false)
            }
        }
    }
}
