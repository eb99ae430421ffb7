package repository

/**
 * Port interface for notifying when local chat-list records change.
 */
interface ChatListSyncPort {
    /** Notifies that local chat-list state has changed. */
    suspend fun onLocalListsChanged()
}
