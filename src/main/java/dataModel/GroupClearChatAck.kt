/*
 * Group id with a clearedBefore marker; clearedAtMs and deviceId take defaults when omitted.
 */
package dataModel

data class GroupClearChatAck(
    val groupId: String,
    val clearedBefore: String,
    val clearedAtMs: Long = 0L,
    val deviceId: String = ""
)
