/*
 * Joins the group chat over the socket when the page opens. It holds sendMutex so it never
 * overlaps leaveGroupCoroutine, which resets the same flags. Deleted groups, removed members and
 * sessions that already joined are skipped. Otherwise it sends the join, clears the unread count
 * and runs the open-sync use case.
 */
package app.groupchat

import app.config.LogLevel2
import app.config.LogRegistry
import kotlinx.coroutines.sync.withLock

suspend fun groupOpenJoinCoroutine(viewModel: GroupChatViewModel) {
    viewModel.sendMutex.withLock {
        val localGroup = viewModel.groupRepository.getGroupInfo(viewModel.chatId)
        if (localGroup?.isDeleted == true) {
            viewModel.updateState { copy(status = GroupChatStatus.DELETED) }
            LogRegistry.logger.log(LogLevel2.Info) { "GroupChatPageVM: skip group:chat:join deleted group ${viewModel.chatId}" }
            return@withLock
        }

        if ((viewModel.currentState as GroupChatState).isRemovedFromGroup) {
            LogRegistry.logger.log(LogLevel2.Info) { "GroupChatPageVM: skip group:chat:join removed group ${viewModel.chatId}" }
            return@withLock
        }

        // isLocked stays true once it is set below, even if the sync throws, so later opens return
        // here until a leave resets it.
        if (viewModel.isLocked) return@withLock

        viewModel.isRecording = true
        viewModel.updateState { copy(status = GroupChatStatus.JOIN_WAITING) }
        viewModel.socketRepository.sendGroupChatJoin(viewModel.chatId)
        viewModel.chatRepository.setUnreadCount(viewModel.chatId, 0)

        try {
            viewModel.isLocked = true
            viewModel.syncGroupOnOpenUseCase(viewModel.chatId)
        } catch (t: Throwable) {
            LogRegistry.logger.log(LogLevel2.Error) { "GroupChatPageVM: SyncGroupOnOpen failed for ${viewModel.chatId}: ${t.message ?: t::class.simpleName ?: "Unknown error"}" }
        }
    }
}
