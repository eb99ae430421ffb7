/*
 * Runs DirectChatContactFlowQuery for groupId through the repository's fetchByKey runner and
 * returns its untyped result.
 */
package app.chat.sync

class GroupQueryJob(
    private val repository: ChatStore,
    private val groupId: String
) {
    suspend operator fun invoke(): Any? {
        return repository.fetchByKey.withDatabase(flow = DirectChatContactFlowQuery(repository, groupId))
    }
}
