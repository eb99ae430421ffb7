/*
 * Ends a sync request, carrying one result for each group it covered.
 */
package dataModel

data class GroupSyncDone(
    val requestId: String,
    val groups: List<GroupSyncGroupResult>,
)
