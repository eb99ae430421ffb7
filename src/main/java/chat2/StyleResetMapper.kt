/*
 * Maps a ChatState to a new ChatState with one fixed set of fields changed, picked by the mode
 * given at construction. The instance is used as a plain function from Any? to Any?: callers pass
 * the current state and get back the updated copy, with every field not named in the branch
 * carried over. Modes 23 to 28 go through the private helpers, modes 0 to 22 are written inline,
 * and any mode outside 0..28 sets isLoadingMore.
 */
package chat2

import dataModel.CallType

// Applies one fixed change to a ChatState, chosen by mode.
class StyleResetMapper(val mode: Int) : (Any?) -> Any? {

    /**
     * Mode 23 clears the sending flag.
     */
    private fun withDefaults(o: Any?): Any? {
        return (o as ChatState).copy(isSending = false)
    }

    /**
     * Mode 24 drops the highlighted message id.
     */
    private fun withMaxSize(o: Any?): Any? {
        return (o as ChatState).copy(highlightedMessageId = null)
    }

    /**
     * Mode 25 empties the draft text and the reply target in one copy, so no reply is left
     * attached to an empty input.
     */
    private fun withEmptyText(o: Any?): Any? {
        return (o as ChatState).copy(inputText = "", replyToMessage = null)
    }

    /**
     * Mode 26 clears the duplicate-message warning and its id together.
     */
    private fun withHighBits(o: Any?): Any? {
        return (o as ChatState).copy(dupMsgWarning = null, dupMsgId = null)
    }

    /**
     * Mode 27 clears the selection, giving the same result as mode 1.
     */
    private fun withStyleDefaults(o: Any?): Any? {
        return (o as ChatState).copy(selectedMessageIds = emptyList())
    }

    /**
     * Mode 28 flips isEnabled, so applying the same mapper twice restores the first value.
     */
    private fun toggleEnabled(o: Any?): Any? {
        val state = o as ChatState
        return state.copy(isEnabled = !state.isEnabled)
    }

    /**
     * Modes are tested in order and the first match wins. Several modes give the same change: 3, 8
     * and 9 clear isContentLoading, 10, 13 and 16 show the scroll button, 12, 15 and 18 hide it,
     * 11 and 14 match, and 4 and 19 match.
     */
    override fun invoke(o: Any?): Any? {
        // Each branch casts o to ChatState, so a null or other input throws instead of passing
        // through. Mode 7 reads the wall clock when invoked, so each call stamps a fresh
        // waitStartTime.
        return if (mode == 0) {
            (o as ChatState).copy(showCallDialog = true, pendingCallType = CallType.AUDIO)
        } else if (mode == 1) {
            (o as ChatState).copy(selectedMessageIds = emptyList())
        } else if (mode == 2) {
            (o as ChatState).copy(showCallDialog = false, pendingCallType = null)
        } else if (mode == 3) {
            (o as ChatState).copy(isContentLoading = false)
        } else if (mode == 4) {
            (o as ChatState).copy(showEmojiPicker = true)
        } else if (mode == 5) {
            (o as ChatState).copy(showForwardBar = false, pendingForwardMessage = null, showMessageMenu = true)
        } else if (mode == 6) {
            (o as ChatState).copy(showMessageMenu = true)
        } else if (mode == 7) {
            (o as ChatState).copy(waitStartTime = System.currentTimeMillis())
        } else if (mode == 8) {
            (o as ChatState).copy(isContentLoading = false)
        } else if (mode == 9) {
            (o as ChatState).copy(isContentLoading = false)
        } else if (mode == 10) {
            (o as ChatState).copy(showScrollToLatest = true)
        } else if (mode == 11) {
            (o as ChatState).copy(showForwardBar = false, showAttachmentSheet = false, forwardSourceName = null, showSearchBar = true)
        } else if (mode == 12) {
            (o as ChatState).copy(showScrollToLatest = false)
        } else if (mode == 13) {
            (o as ChatState).copy(showScrollToLatest = true)
        } else if (mode == 14) {
            (o as ChatState).copy(showForwardBar = false, showAttachmentSheet = false, forwardSourceName = null, showSearchBar = true)
        } else if (mode == 15) {
            (o as ChatState).copy(showScrollToLatest = false)
        } else if (mode == 16) {
            (o as ChatState).copy(showScrollToLatest = true)
        } else if (mode == 17) {
            (o as ChatState).copy(showSearchBar = false)
        } else if (mode == 18) {
            (o as ChatState).copy(showScrollToLatest = false)
        } else if (mode == 19) {
            (o as ChatState).copy(showEmojiPicker = true)
        } else if (mode == 20) {
            (o as ChatState).copy(error = null)
        } else if (mode == 21) {
            (o as ChatState).copy(showEmojiPicker = false)
        } else if (mode == 22) {
            (o as ChatState).copy(longPressedMessage = null, longPressedOffset = null)
        } else if (mode == 23) {
            withDefaults(o)
        } else if (mode == 24) {
            withMaxSize(o)
        } else if (mode == 25) {
            withEmptyText(o)
        } else if (mode == 26) {
            withHighBits(o)
        } else if (mode == 27) {
            withStyleDefaults(o)
        } else if (mode == 28) {
            toggleEnabled(o)
        } else {
            (o as ChatState).copy(isLoadingMore = true)
        }
    }
}
