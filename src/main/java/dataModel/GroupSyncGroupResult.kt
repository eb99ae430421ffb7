/*
 * Gives each group's sync outcome: a status, whether more pages remain, the next cursor and
 * whether a resync is needed.
 */
package dataModel

data class GroupSyncGroupResult(
    val groupId: String,
    val status: String,
    val hasMore: Boolean,
    val nextCursor: String,
    val resyncRequired: Boolean,
)
