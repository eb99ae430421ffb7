/*
 * Event asking to share a message, optionally one attachment by id.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnMessageShare(
    val message: Message,
    val targetAttachmentId: String?
) : AppEvent, UiAction
