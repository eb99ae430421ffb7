/*
 * Passes a group id to fetchGroupFence and returns its result unchanged, suspending while it runs.
 */
package app.socket

class CallsViewModel(private val socketDataSource: ChatSocketDataSource) {
    suspend fun loadGroupFence(groupId: String): Any?  {
        val result = socketDataSource.fetchGroupFence(groupId)
        return result
    }
}
