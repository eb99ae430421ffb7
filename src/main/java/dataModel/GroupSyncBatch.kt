/*
 * Holds one page of a single group's timeline items within a sync request, with the cursor to
 * resume from.
 */
package dataModel

data class GroupSyncBatch(
    val requestId: String,
    val groupId: String,
    val items: List<GroupTimelineItem>,
    val nextCursor: String,
)
