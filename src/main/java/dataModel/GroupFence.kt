/*
 * Immutable record tying a group's epoch to participant and device hashes.
 */
package dataModel

data class GroupFence(
    val groupId: String,
    val epoch: Long,
    val participantHash: String,
    val deviceHash: String,
    val userIds: List<String>,
    val updatedAtMs: Long = 0L
)
