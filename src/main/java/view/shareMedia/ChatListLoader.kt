/*
 * Once both repository flows have emitted, each new emission pairs their latest values and passes
 * the pair to ChatListCollector in mode 0.
 */
package view.shareMedia

import kotlinx.coroutines.flow.combine

/**
 * Combines all contacts with all chats and collects the pairs with [ChatListCollector].
 */
suspend fun ChatListLoader(shareMediaViewModel: ShareMediaViewModel) {
    combine(shareMediaViewModel.contactRepository.getAllContacts(), shareMediaViewModel.chatRepository.getChats(), ::Pair).collect(ChatListCollector(shareMediaViewModel, 0))
 }
