/*
 * Holds one date key's messages with an optional timestamp.
 */
package view.component.messageViews

import dataModel.Message

data class MessageGroup(
    val dateKey: String,
    val dateTimestamp: Long?,
    val messages: List<Message.Regular>
)
