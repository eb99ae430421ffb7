/*
 * Once both repository flows have emitted, each new emission runs ChatActionArchived on their
 * latest values and passes the result to ChatListCollector in mode 0.
 */
package view.shareMedia

import kotlinx.coroutines.flow.combine

/**
 * Combines all contacts with all chats and collects the pairs with [ChatListCollector].
 */
suspend fun ChatListLoader(shareMediaViewModel: ShareMediaViewModel) {
    combine(shareMediaViewModel.contactRepository.getAllContacts(), shareMediaViewModel.chatRepository.getChats(), ChatActionArchived(3, null)).collect(ChatListCollector(shareMediaViewModel, 0))
 }
