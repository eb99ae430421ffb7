/*
 * Reducer that marks or unmarks one message id as downloading or editing, on ChatState or
 * GroupChatState as kind selects.
 */
package chat2

import app.chat4.GroupChatState
import dataModel.Message

internal class MessageIdReducer(private val message: Message, private val kind: Int) :
    Function1<Any, Any> {

    override fun invoke(state: Any): Any {
        // Kinds 0 to 3 expect ChatState, 4 and above GroupChatState; a wrong state type throws
        // ClassCastException.
        return when (kind) {
            0 -> (state as ChatState).copy(downloadingMessageId = message.id)
            // Clears the download marker only when it still points at this message, so another
            // message's download stays marked.
            1 -> {
                state as ChatState
                if (state.downloadingMessageId == message.id) state.copy(downloadingMessageId = null) else state
            }
            2 -> (state as ChatState).copy(editingMessageId = message.id, requestInputFocus = true)
            3 -> (state as ChatState).copy(editingMessageId = message.id, requestInputFocus = true)
            4 -> {
                state as GroupChatState
                if (state.downloadingMessageId == message.id) state.copy(downloadingMessageId = null) else state
            }
            5 -> (state as GroupChatState).copy(downloadingMessageId = message.id)
            else -> (state as GroupChatState).copy(editingMessageId = message.id, requestInputFocus = true)
        }
    }
}
