/*
 * Stores a group's sync cursor in the group info table through the repository's fetchGroup handle.
 */
package app.chat.sync

/**
 * Updates the sync cursor for the given group info entry.
 */
suspend fun GroupInfoRepository.setGroupSyncCursor(groupId: String, cursor: String) {
    fetchGroup.withDatabase {
        groupInfoTableQueries.updateSyncCursor(
            groupId = groupId,
            syncCursor = cursor
        )
    }
}
