/*
 * Function over a fixed message map: kinds 0 and 1 both look up a message by id, returning null
 * when absent, and any other kind copies a HomeState with this map.
 */
package app.chat

import view.HomeState
import dataModel.Message

class MessageLookup(
    val messages: Map<String, Message>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val messageId = p1 as String
                return messages.get(messageId)
            }
            1 -> { val messageId = p1 as String; return messages.get(messageId) }
            else -> {
                return (p1 as HomeState).copy(messages = messages)
            }
        }
    }
}
