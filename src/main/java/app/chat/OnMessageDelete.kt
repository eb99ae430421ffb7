/*
 * Event asking to delete a message for me, optionally one attachment by id.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnMessageDelete(
    val message: Message,
    val targetAttachmentId: String?
) : AppEvent, UiAction
