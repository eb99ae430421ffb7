/*
 * Wraps one Message as a UiAction, with equality decided by that message.
 */
package app.chat

import dataModel.Message

data class OnMessageClick(
    val message: Message
) : UiAction
