package app.sync

/**
 * Process-wide flags shared by the contact sync and the phone-book observer: while [isSyncing] is
 * set, the observer only records [changedDuringSync] instead of starting another sync.
 */
object ContactSyncState {
    @JvmField @Volatile
    var isSyncing: Boolean = false

    @JvmField @Volatile
    var changedDuringSync: Boolean = false
}
