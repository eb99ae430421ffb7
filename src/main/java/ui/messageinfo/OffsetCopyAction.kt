/*
 * A function object that copies a MessageInfo with new item lists and with start and end indices
 * computed from a fixed position minus two offsets.
 */
package ui.messageinfo

class OffsetCopyAction(
    val items: ArrayList<MessageInfo>,
    val extraItems: ArrayList<MessageInfo>,
    val position: Int,
    val startOffset: Int,
    val endOffset: Int
) : (MessageInfo) -> MessageInfo {
    override fun invoke(msg: MessageInfo): MessageInfo {
        // An offset larger than position clamps to 0; for example, position 3 with startOffset 5
        // gives 0, and position 10 with endOffset 4 gives 6.
        val start = (position - startOffset).coerceAtLeast(0)
        val end = (position - endOffset).coerceAtLeast(0)
        // Both leading flags are reset while the lists and offsets are replaced.
        return msg.copy(false, false, msg.text, msg.type, msg.sentAt, msg.status, items, extraItems, start, end)
    }
}
