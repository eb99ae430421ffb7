/*
 * Event asking to delete a message for everyone, optionally one attachment by id.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnMessageDeleteForAll(
    val message: Message,
    val targetAttachmentId: String?
) : AppEvent, UiAction
