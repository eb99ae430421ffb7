package app.database

import com.sky.database.Database
import kotlinx.coroutines.sync.withLock

/**
 * Handles background initialization of the database
 */
class DatabaseInitializer(private val cache: DatabaseManager) {
    
    /**
     * Initializes the database in background. Idempotent - if already initialized, returns immediately.
     */
    suspend operator fun invoke() {
        cache.mutex.withLock {
            // Only the idle state proceeds; the check runs under the mutex, so concurrent callers
            // wait and then return. A Failed state is never retried here.
            if (cache.state.value !is DatabaseIdle) return@withLock
            cache.state.value = DatabaseInitializing
            Log.i("Database: Background initialization started...")

            try {
                val driver = cache.driverFactory.createDriver()
                val db = Database(driver)

                // Migrations run in this fixed order on the driver before ReadyState is published,
                // so no reader gets the database mid-migration.
                LinkPreviewCacheMigration.migrate(driver)
                ProfilePictureCacheMigration.migrate(driver)
                ChatArchiveMigration.migrate(driver)
                ChatPinMigration.migrate(driver)
                ChatLastMessageIdMigration.migrate(driver)
                ChatLastMessageStatusMigration.migrate(driver)
                ChatStateCursorMigration.migrate(driver)
                MessageTableMigration.migrate(driver)
                MessageReplyAttachmentMigration.migrate(driver)
                MessageSeenSyncedMigration.migrate(driver)
                MessageCanSeenMigration.migrate(driver)
                MessageDeviceEventSeqMigration.migrate(driver)
                CallTypeMigration.migrate(driver)
                CallPhoneNumberMigration.migrate(driver)
                GroupMemberTableMigration.migrate(driver)
                GroupInfoTableMigration.migrate(driver)
                AttachmentWaveformMigration.migrate(driver)
                AttachmentDurationMigration.migrate(driver)
                AttachmentUploadSessionMigration.migrate(driver)
                MyDevicesTableMigration.migrate(driver)
                ContactUserSetDisplayNameMigration.migrate(driver)
                ContactLastUpdateMigration.migrate(driver)
                ContactDeduplicationMigration.deduplicate(driver)
                ChatPeerUserIdMigration.migrate(driver)
                PinnedMessageTableMigration.migrate(driver)

                // Reached only if every migration completed without throwing.
                cache.state.value = ReadyState(db)
                Log.i("Database: Successfully initialized in background")
            } catch (e: Exception) {
                Log.e("Database: Failed to initialize - ${e.message}")
                cache.state.value = DatabaseFailed(e)
            }
        }
    }
}
