package sync

// The contact sync's state as the new-chat screen's collector receives it; its only user stores it
// in NewChatState.syncStatus.
sealed interface SyncStatus
