/*
 * Contract of the group sync run when a group chat opens (SyncGroupOnOpenUseCaseImpl): one group on
 * open, a batch of groups, and an older page before an anchor message.
 */
package useCase

interface SyncGroupOnOpenUseCase {
    suspend operator fun invoke(groupChatId: String)

    /** True when the server has more messages before the page. */
    suspend fun loadOlderPage(groupChatId: String, anchorMessageId: String, pageSize: Int = 100): Boolean

    suspend fun syncGroupsBatch(groupIds: List<String>)
}
