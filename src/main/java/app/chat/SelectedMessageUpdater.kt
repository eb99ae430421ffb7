/*
 * Builds a state-update function that copies a chat or group chat state with a new selection and
 * highlights the target message. In every variant it also closes the action menu, drops the action
 * message id and sets voice preview loading. The chat variants also hide the media picker.
 * Variants 0 and 1 expect ChatState, and any other value expects GroupChatState. Variant 1 and the
 * else branch also clear messageSearchQuery.
 */
package app.chat

class SelectedMessageUpdater(
    private val targetMessage: dataModel.Message,
    private val selectedMessages: List<dataModel.Message>,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * The casts are to non-null types, so a null state, or a state of the other type such as a
     * ChatState with variant 2, throws ClassCastException.
     */
    override fun invoke(state: Any?): Any? {

        // Example: variant 5 with a GroupChatState falls to else, so it matches variant 2 and also
        // empties the search query.
        return when (variant) {

            // ---------------- CHAT STATE ----------------
            0 -> {
                val s = state as ChatState
                s.copy(
                    selectedMessages = selectedMessages,
                    actionMenu = null,
                    selectedMessageIdForAction = null,
                    replyJumpHighlightedMessageId = targetMessage.id,
                    isMediaPickerVisible = false,
                    isVoicePreviewLoading = true
                ) as Any
            }

            // ---------------- CHAT STATE, ALSO CLEARS messageSearchQuery ----------------
            1 -> {
                val s = state as ChatState
                s.copy(
                    selectedMessages = selectedMessages,
                    messageSearchQuery = "",
                    actionMenu = null,
                    selectedMessageIdForAction = null,
                    replyJumpHighlightedMessageId = targetMessage.id,
                    isMediaPickerVisible = false,
                    isVoicePreviewLoading = true
                ) as Any
            }

            // ---------------- GROUP CHAT STATE ----------------
            2 -> {
                val s = state as app.groupchat.GroupChatState
                s.copy(
                    selectedMessages = selectedMessages,
                    actionMenu = null,
                    selectedMessageIdForAction = null,
                    replyJumpHighlightedMessageId = targetMessage.id,
                    isVoicePreviewLoading = true
                ) as Any
            }

            // ---------------- GROUP CHAT STATE, ALSO CLEARS messageSearchQuery ----------------
            else -> {
                val s = state as app.groupchat.GroupChatState
                s.copy(
                    selectedMessages = selectedMessages,
                    messageSearchQuery = "",
                    actionMenu = null,
                    selectedMessageIdForAction = null,
                    replyJumpHighlightedMessageId = targetMessage.id,
                    isVoicePreviewLoading = true
                ) as Any
            }
        }
    }
}
