/*
 * Reducer that installs a new message list, drops any reply target and puts the given message into
 * edit mode with input focus.
 */
package chat2

import app.chat4.GroupChatState
import dataModel.Message

internal class MessageMapUpdate(
    private val message: Message,
    private val messages: List<Message>,
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(state: Any): Any {
        // Kind 0 leaves draftText untouched; only the other two branches clear it.
        return when (kind) {
            0 -> (state as ChatState).copy(
                messages = messages,
                replyingToMessage = null,
                replyingToMessageId = null,
                editingMessageId = message.id,
                requestInputFocus = true
            )
            // Kind 1 targets ChatState; any other kind casts the state to GroupChatState and
            // throws if it is not one.
            1 -> (state as ChatState).copy(
                messages = messages,
                draftText = "",
                replyingToMessage = null,
                replyingToMessageId = null,
                editingMessageId = message.id,
                requestInputFocus = true
            )
            else -> (state as GroupChatState).copy(
                messages = messages,
                draftText = "",
                replyingToMessage = null,
                replyingToMessageId = null,
                editingMessageId = message.id,
                requestInputFocus = true
            )
        }
    }
}
