/*
 * Event asking to forward a message, optionally one attachment by id.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnMessageForward(
    val message: Message,
    val targetAttachmentId: String?
) : AppEvent, UiAction
