/*
 * Reducer for one message that takes the current state object and returns an updated copy, with
 * caseIndex choosing the update. Cases 0 to 3 expect a ChatState, 4 to 6 a GroupChatState, and any
 * other index expects a MessageInfo, which it refreshes from the message. If the value passed in
 * has a different type, the cast throws.
 */
package app.chat

import app.groupchat.GroupChatState
import app.groupchat.GroupChatViewModel
import dataModel.Message
import ui.messageinfo.MessageInfo

class MessageStateUpdater(
    private val message: Message,
    private val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any {

        when (caseIndex) {

            0 -> {

                return (result as ChatState).copy(

                    editingMessageId = message.id

                )

            }

            1 -> {

                val state = result as ChatState

                // Editing is cleared only when this message is the one being edited, so a newer
                // edit of another message is left alone. Otherwise the same state instance is
                // returned.
                return if (state.editingMessageId == message.id) {

                    state.copy(

                        editingMessageId = null

                    )

                } else state

            }

            2 -> {

                // Cases 2 and 3 apply the same highlight. The removal task sends case 3.
                return (result as ChatState).copy(

                    highlightMessageId = message.id,
                    isHighlighted = true

                )

            }

            3 -> {

                return (result as ChatState).copy(

                    highlightMessageId = message.id,
                    isHighlighted = true

                )

            }

            4 -> {

                return (result as GroupChatState).copy(

                    editingMessageId = message.id

                )

            }

            5 -> {

                return GroupChatViewModel.Companion.clearDeletedMessage(

                    message,

                    result as GroupChatState

                )

            }

            6 -> {

                val groupState = result as GroupChatState

                return groupState.copy(
                    highlightMessageId = message.id,
                    isHighlighted = true
                )

            }

            else -> {

                // Null content becomes an empty string, and other content is trimmed, so " hi "
                // becomes "hi".
                return (result as MessageInfo).copy(

                    content = message.content?.trim() ?: "",
                    type = message.type,
                    createdAt = message.createdAt,
                    status = message.status

                )

            }

        }

    }

}
