/*
 * Called with a key and a message, it applies one text edit; the key is only cast, and matching is
 * by message id alone.
 */
package app.socket

import dataModel.Message

/**
 * Replaces the message whose id is [messageId] with a copy carrying [text]
 * and [editedAt]; any other message is returned unchanged.
 */
internal class UpdateMessageFunction(
    private val messageId: String,
    private val text: String,
    private val editedAt: Long,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as String
        val current = p2 as Message
        return if (current.id == messageId) current.copy(text = text, editedAt = editedAt) else current
    }
}
