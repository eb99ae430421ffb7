/*
 * Asks the data source for group keys for the given user ids and returns the payload only on
 * success.
 */
package app.socket

import dataModel.GroupSocketQueryResult

/**
 * Group key query — returns an empty list unless the query succeeds.
 */
class GroupQueryTask(
    private val repository: ChatSocketDataSource
) {
    suspend operator fun invoke(groupName: String, userIds: List<String>): List<Any?> {
        val result = repository.fetchGroupKeys(groupName, userIds)
        // Every non-Success result turns into an empty list, so callers cannot tell a failed query
        // from a group with no keys.
        return when (result) {
            is GroupSocketQueryResult.Success -> result.data
            else -> emptyList()
        }
    }
}
