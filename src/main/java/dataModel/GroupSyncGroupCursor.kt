/*
 * Pairs a group id with the last message id seen, which defaults to an empty string.
 */
package dataModel

data class GroupSyncGroupCursor(
    val groupId: String,
    val lastMessageId: String = "",
)
