/*
 * For each chat list, turns the stored pending contacts into direct chats and adds the new chat
 * ids to that list's membership. It then clears the pending entries and sends the full member id
 * list as one EDIT sync. A failed sync is only logged, so the local membership and the cleared
 * pending list stay as written.
 */
package useCase

import co.touchlab.kermit.Logger
import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import repository.ChatListRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.SocketRepository

/**
 * Migrates pending folder contacts to direct chats for each list with non-empty pending contacts.
 * Loads the pending list, creates direct chats, adds them to the list membership, clears pending,
 * and sends one EDIT sync per list with the updated chat ids.
 */
class MigratePendingFolderContactsUseCaseImpl(
    private val repository: ChatListRepository,
    private val contactRepository: ContactRepository,
    private val directChatRepository: DirectChatRepository,
    private val socketRepository: SocketRepository,
) : MigratePendingFolderContactsUseCase {

    override suspend fun invoke() {
        val lists = repository.getLists()
        for (list in lists) {
            val pending = repository.getPendingContacts(list.id)
            if (pending.isEmpty()) continue

            // Copied into a mutable set so existing members are kept, and a chat id that comes
            // back twice adds only one entry.
            val chatIdsInList = repository.getChatIdsInList(list.id).toMutableSet()
            for (pc in pending) {
                val contactUserId = pc.contactUserId.trim()
                if (contactUserId.isEmpty()) continue
                val contact = contactRepository.getContactByUserId(contactUserId)
                // The name falls back from a non-blank display name to the mobile number, then to
                // an empty string when the contact is unknown.
                val displayName = contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }
                    ?: contact?.mobileNumber
                    ?: ""
                // A null chat id skips this contact, but the contact is still removed when pending
                // is cleared below.
                val chatId = directChatRepository.createDirectChat(contactUserId, displayName) ?: continue
                // Link the contact to the new chat only if it has no direct chat yet
                if (contact != null && contact.directChatId.isNullOrBlank()) {
                    contactRepository.saveContacts(listOf(contact.copy(directChatId = chatId)))
                }
                chatIdsInList.add(chatId)
            }

            repository.setListMembership(list.id, chatIdsInList)
            // Pending is cleared after membership is saved, and it is cleared even when every
            // contact was skipped.
            repository.setPendingContacts(list.id, emptyList())

            val plaintext = ChatFolderSyncPlaintext(
                operation = ChatFolderSyncOperation.EDIT,
                id = list.id,
                chatIds = chatIdsInList.toList(),
            )
            val result = socketRepository.sendChatFolderSync(plaintext)
            val error = socketRepository.socketSyncError(result)
            if (error != null) {
                Logger.w { "MigratePendingFolderContacts: sync failed listId=${list.id}: ${error.errorDetailsOrMessage}" }
            } else {
                Logger.i { "MigratePendingFolderContacts: migrated listId=${list.id} members=${chatIdsInList.size}" }
            }
        }
    }

}
