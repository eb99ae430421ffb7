package repository

import C5.d_2

/**
 * Port interface for notifying when local chat-list records change.
 */
@d_2
interface ChatListSyncPort {
    /** Notifies that local chat-list state has changed. */
    suspend fun onLocalListsChanged()
}
