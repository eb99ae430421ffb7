/*
 * Initializes the chat database for one DatabaseManager. Under that manager's mutex it moves the
 * manager's state from NotStarted to Initializing, and then to Ready holding the Database or to
 * Failed holding the exception. It builds a driver from the manager's factory, wraps it in a
 * Database and runs a fixed sequence of migrations on that same driver. Only then does it publish
 * the result.
 */
package app.chat.flow

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import com.sky.database.Database
import kotlinx.coroutines.sync.withLock

/**
 * Background task for DatabaseManager initialization.
 * Creates the driver and the database and runs all migrations.
 */
class DatabaseInitTask(
    private val owner: DatabaseManager,
) {
    suspend fun run() {
        // The state check and the change to Initializing happen under the same lock, so two
        // concurrent run calls cannot both pass the check.
        DatabaseManager.getMutex(owner).withLock {
            // Only a manager that has not started yet gets initialized
            if (owner.state.value !is DatabaseState.NotStarted) {
                // A call made after the state has left NotStarted returns without doing anything,
                // and this also holds after Failed.
                return
            }
            owner.state.value = DatabaseState.Initializing

            log(LogLevel2.Info, "Database: Background initialization started...")

            var closeDriver: (() -> Unit)? = null
            try {
                val driverFactory = DatabaseManager.getDatabaseDriverFactory(owner)
                // The Database wrapper and every migration share this one driver.
                val driver = driverFactory.createDriver()
                closeDriver = { driver.close() }
                val db = Database(driver)

                // Run all migrations
                LinkPreviewCacheMigration.createLinkPreviewCacheTable(driver)
                // The migrations run one after another in this written order, and any exception
                // stops the ones that remain.
                ProfilePictureCacheMigration.migrateProfilePictureCache(driver)
                ChatArchiveMigration.migrate(driver)
                ChatPinMigration.migrate(driver)
                ChatLockMigration.migrate(driver)
                ChatLastMessageIdMigration.migrate(driver)
                ChatLastMessageStatusMigration.migrate(driver)
                ChatStateCursorMigration.migrate(driver)
                MessageTableMigration.migrate(driver)
                MessageReplyAttachmentMigration.migrate(driver)
                MessageSeenSyncedMigration.migrate(driver)
                MessageCanSeenMigration.migrate(driver)
                MessageDeviceEventSeqMigration.migrate(driver)
                MessageHashtagsMigration.migrate(driver)
                CallTypeMigration.migrate(driver)
                CallPhoneNumberMigration.migrate(driver)
                // The group member and group info tables are created before the group info column
                // migrations further down.
                GroupMemberTableMigration.createGroupMemberTable(driver)
                GroupInfoTableMigration.createGroupInfoTable(driver)
                GroupInfoVersionMigration.ensureVersionColumn(driver)
                AttachmentWaveformMigration.migrate(driver)
                GroupInfoIsDeletedMigration.addIsDeletedColumn(driver)
                GroupInfoSyncCursorMigration.addSyncCursorColumn(driver)
                AttachmentDurationMigration.migrate(driver)
                AttachmentUploadSessionMigration.addUploadSessionColumns(driver)
                MyDevicesTableMigration.migrate(driver)
                ContactUserSetDisplayNameMigration.migrate(driver)
                ContactLastUpdateMigration.migrate(driver)
                ContactProfileDisplayNameMigration.migrate(driver)
                ContactDeduplicationMigration.migrate(driver)
                ChatPeerUserIdMigration.migrate(driver)
                PinnedMessageTableMigration.migrate(driver)
                GroupSecureTableMigration.createSignalSenderKeyTable(driver)
                GroupSecureTableMigration.createGroupFenceTable(driver)
                GroupDevicesMigration.migrate(driver)
                ChatListTablesMigration.migrate(driver)

                // Ready is published only after the last migration returns, so a Database is never
                // seen with part of the migrations done.
                owner.state.value = DatabaseState.Ready(db)
                log(LogLevel2.Info, "Database: Successfully initialized in background")
            } catch (e: Exception) {
                val message = "Database: Failed to initialize - ${e.message}"
                log(LogLevel2.Error, message)
                runCatching { closeDriver?.invoke() }
                owner.state.value = DatabaseState.Failed(e)
            }
        }
    }

    // Logs only when the level is enabled in the logger's settings
    private fun log(level: LogLevel2, message: String) {
        val logger = LogRegistry.logger
        // The cast assumes that config is LogSettings, and a message is written when minLevel
        // compares at or below its level.
        if ((logger.config as LogSettings).minLevel <= level) {
            logger.log(level, message)
        }
    }
}
