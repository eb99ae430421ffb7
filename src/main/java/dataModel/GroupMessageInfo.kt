/*
 * Immutable record attaching a list of receipts to one message in a group.
 */
package dataModel

data class GroupMessageInfo(
    val groupId: String,
    val messageId: String,
    val receipts: List<GroupMessageReceipt>
)
