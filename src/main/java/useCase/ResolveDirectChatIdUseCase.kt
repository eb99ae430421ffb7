/*
 * Resolves the direct chat id for a peer user. It tries three sources in order: the chat id stored
 * on the peer's contact, an existing direct chat found by `findDirectChatId`, and a newly resolved
 * one from `resolveDirectChatId`. Every successful path records the peer's user id on the chat if
 * that is missing. The last two paths also link a stored contact to the chat, or create a
 * placeholder contact when none exists. The contact that `invoke` reads is passed into
 * `persistUnknownPeerContact`, so that method does not look it up again.
 */
package useCase

import dataModel.Contact
import app.logging.Log2
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository

class ResolveDirectChatIdUseCase(
    private val contactRepository: ContactRepository,
    private val directChatRepository: DirectChatRepository,
    private val chatRepository: ChatRepository
) {

    suspend operator fun invoke(
        userId: String,
        displayName: String,
        phoneNumber: String? = null
    ): String? {
        if (userId.isBlank()) return null

        val contact = contactRepository.getContactByUserId(userId)
        Log2.i("ResolveDirectChatIdUseCase: userId=$userId contact=${contact?.displayName} directChatId=${contact?.directChatId}")
        // A blank stored chat id counts as absent, so a contact holding "" falls through to the
        // repository lookups.
        val contactChatId = contact?.directChatId?.takeIf { it.isNotBlank() }
        if (contactChatId != null) {
            Log2.i("ResolveDirectChatIdUseCase: existing contact chat=$contactChatId")
            // On this path only the chat's peer user id is back-filled; the contact itself is left
            // unchanged.
            chatRepository.setPeerUserIdIfMissing(contactChatId, userId)
            return contactChatId
        }

        val existingChatId = directChatRepository.findDirectChatId(userId)
        if (!existingChatId.isNullOrBlank()) {
            Log2.i("ResolveDirectChatIdUseCase: existing direct chat=$existingChatId")
            persistUnknownPeerContact(
                userId = userId,
                directChatId = existingChatId,
                displayName = displayName,
                phoneNumber = phoneNumber,
                existingContact = contact
            )
            return existingChatId
        }

        // A null or blank result ends resolution with null and saves nothing.
        val directChatId = directChatRepository.resolveDirectChatId(userId)
            ?.takeIf { it.isNotBlank() } ?: return null
        persistUnknownPeerContact(
            userId = userId,
            directChatId = directChatId,
            displayName = displayName,
            phoneNumber = phoneNumber,
            existingContact = contact
        )
        return directChatId
    }

    suspend fun persistUnknownPeerContact(
        userId: String,
        directChatId: String,
        displayName: String,
        phoneNumber: String? = null,
        existingContact: Contact? = null
    ) {
        // Blank ids make this a no-op, so no chat or contact is written for them.
        if (userId.isBlank() || directChatId.isBlank()) return

        chatRepository.setPeerUserIdIfMissing(directChatId, userId)

        val contact = existingContact ?: contactRepository.getContactByUserId(userId)
        // A stored contact only gains the chat id when it has none; a contact already linked to
        // another chat keeps its id.
        if (contact != null) {
            if (contact.directChatId.isNullOrBlank()) {
                contactRepository.saveContacts(listOf(contact.copy(directChatId = directChatId)))
            }
            return
        }

        // Blank display names and phone numbers are stored as null on the placeholder.
        val name = displayName.takeIf { it.isNotBlank() }
        val phoneDisplay = phoneNumber?.takeIf { it.isNotBlank() }
        // The placeholder id is derived from the user id, e.g. "u1" gives "unknown_u1".
        val savedContact = Contact(
            id = "unknown_$userId",
            userId = userId,
            displayName = name,
            mobileNumber = phoneDisplay,
            null,
            directChatId = directChatId,
            status = "OFFLINE",
            hasDevicesAvailable = false,
            missingCommonGroup = false
        )
        contactRepository.saveContacts(listOf(savedContact))
        Log2.i("ResolveDirectChatIdUseCase: saved unknown peer userId=$userId chatId=$directChatId")
    }
}
