/*
 * Implements ChatListSyncPort as a singleton whose local-list change callback does nothing.
 */
package repository

/**
 * پیاده‌سازی no-op.
 */
object NoOpChatListSyncPort : ChatListSyncPort {
    override suspend fun onLocalListsChanged() {}
}
