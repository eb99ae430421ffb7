/*
 * Implements ChatListSyncPort as a singleton whose local-list change callback does nothing.
 */
package repository

import C5.d_2

/**
 * پیاده‌سازی no-op.
 */
@d_2
object NoOpChatListSyncPort : ChatListSyncPort {
    override suspend fun onLocalListsChanged() {}
}
