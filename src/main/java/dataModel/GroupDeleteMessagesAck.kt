/*
 * Group id with message ids targeted for deletion and a defaulted device id.
 */
package dataModel

data class GroupDeleteMessagesAck(
    val groupId: String,
    val targetMessageIds: List<String>,
    val deviceId: String = ""
)
