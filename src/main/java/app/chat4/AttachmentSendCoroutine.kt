/*
 * Calls viewModel.loadAttachments with item ids as bounds that depend on position. firstItemId
 * goes in as the before bound only when position is the last index, and lastItemId as the after
 * bound only at index 0. For example, with three attachments at position 2 only the before bound
 * is sent, and a single attachment sends both.
 */
package app.chat4

class AttachmentSendCoroutine(
    private val viewModel: GroupChatViewModel,
    private val conversationId: String,
    private val position: Int,
    private val attachments: List<Any?>,
    private val firstItemId: String?,
    private val lastItemId: String?,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        val lastIndex = attachments.lastIndex
        val beforeItemIdForLoad = if (position == lastIndex) firstItemId else null
        val afterItemIdForLoad = if (position == 0) lastItemId else null
        viewModel.loadAttachments(
            conversationId,
            beforeItemIdForLoad,
            afterItemIdForLoad,
            forceRefresh,
        )
    }
}
