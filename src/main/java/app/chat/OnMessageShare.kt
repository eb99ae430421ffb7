/*
 * Event asking to share a message, optionally one attachment by id.
 */
package app.chat

import dataModel.Message

data class OnMessageShare(
    val message: Message,
    val targetAttachmentId: String?
) : AppEvent
