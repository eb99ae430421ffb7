/*
 * Syncs contacts from bare user IDs. Each ID becomes a minimal Contact, the list goes to the
 * server, and any contacts the server returns are written to the database. Each outcome is only
 * logged, and a ResultState.Error from the server is not passed back to the caller.
 */
package useCase

import co.touchlab.kermit.Logger
import dataModel.Contact
import entity.ResultState
import repository.ContactRepository

/**
 * Implementation of SyncContactsByUserIdsUseCase
 * Syncs contacts by user IDs
 */
class SyncContactsByUserIdsUseCaseImpl(
    private val contactRepository: ContactRepository
) : SyncContactsByUserIdsUseCase {
    
    override suspend fun invoke(userIds: List<String>) {
        // An empty list returns early without contacting the server.
        if (userIds.isEmpty()) {
            Logger.i("SyncContactsByUserIdsUseCase: No userIds provided")
            return
        }
        
        Logger.i("SyncContactsByUserIdsUseCase: Syncing ${userIds.size} contacts by userIds")
        
        // Convert userIds to Contact objects for the sync process
        val contacts = userIds.map { userId ->
            Contact(
                id = userId,
                userId = userId,
                lastSeen = null,
                status = "OFFLINE"
            )
        }
        
        // Sync with server
        return when (val syncResult = contactRepository.syncContactsWithServer(contacts)) {
            is ResultState.Success -> {
                // Null data is treated like an empty list, so nothing is stored and the
                // empty-result message is logged.
                val registeredContacts = syncResult.data ?: emptyList()
                
                // The database write runs only when the server returned at least one contact.
                if (registeredContacts.isNotEmpty()) {
                    // Store in database
                    contactRepository.syncTheContactsToDatabase(registeredContacts)
                    Logger.i("SyncContactsByUserIdsUseCase: Synced ${registeredContacts.size} contacts successfully")
                } else {
                    Logger.i("SyncContactsByUserIdsUseCase: No contacts returned from server")
                }
            }
            
            is ResultState.Error -> {
                // A failed sync only logs the error and leaves the database unchanged.
                Logger.e("SyncContactsByUserIdsUseCase: Failed to sync contacts by userIds - ${syncResult.error}")
            }
        }
    }
}
