/*
 * Brings the shared DatabaseManager out of its initializing state, either to a ready state holding
 * the database or to a failed state holding the error. Under the manager's mutex it creates a
 * driver, wraps it in a Database, and runs a fixed sequence of schema migrations directly against
 * the driver. The manager's state value serves both as the guard that decides whether work is done
 * and as the only output callers observe.
 */
package app.database

import com.sky.database.Database
import kotlinx.coroutines.sync.withLock
import app.chat.flow.AttachmentDurationMigration
import app.chat.flow.AttachmentUploadSessionMigration
import app.chat.flow.AttachmentWaveformMigration
import app.chat.flow.CallPhoneNumberMigration
import app.chat.flow.ChatArchiveMigration
import app.chat.flow.ChatLastMessageIdMigration
import app.chat.flow.ChatLastMessageStatusMigration
import app.chat.flow.ChatListTablesMigration
import app.chat.flow.ChatLockMigration
import app.chat.flow.ChatPeerUserIdMigration
import app.chat.flow.ChatPinMigration
import app.chat.flow.ChatStateCursorMigration
import app.chat.flow.ContactDeduplicationMigration
import app.chat.flow.ContactLastUpdateMigration
import app.chat.flow.ContactProfileDisplayNameMigration
import app.chat.flow.ContactUserSetDisplayNameMigration
import app.chat.flow.GroupDevicesMigration
import app.chat.flow.GroupFenceMigration
import app.chat.flow.GroupInfoIsDeletedMigration
import app.chat.flow.GroupInfoSyncCursorMigration
import app.chat.flow.GroupInfoVersionMigration
import app.chat.flow.MessageCanSeenMigration
import app.chat.flow.MessageDeviceEventSeqMigration
import app.chat.flow.MessageHashtagsMigration
import app.chat.flow.MessageReplyAttachmentMigration
import app.chat.flow.MessageSeenSyncedMigration
import app.chat.flow.MessageTableMigration
import app.chat.flow.MyDevicesTableMigration
import app.chat.flow.PinnedMessageTableMigration
import app.chat.flow.ProfilePictureCacheMigration
import app.chat.flow.SignalSenderKeyMigration
import co.touchlab.kermit.Logger as Log

/**
 * Handles background initialization of the database
 */
class DatabaseInitializer(private val cache: DatabaseManager) {
    
    /**
     * Initializes the database in background. Idempotent - if already initialized, returns immediately.
     */
    suspend operator fun invoke() {
        // The lock is held through driver creation and every migration, so a second caller stays
        // suspended until the whole sequence has finished and then sees the state it produced.
        cache.mutex.withLock {
            // Only a manager still initializing proceeds; the check runs under the mutex, so
            // concurrent callers wait and then return. A Failed state is never retried here.
            if (cache.state.value !is DatabaseInitializing) return@withLock
            Log.i("Database: Background initialization started...")

            // This stays null until a driver exists. If createDriver itself throws, the catch
            // block therefore has nothing to close.
            var closeDriver: (() -> Unit)? = null
            try {
                val driver = cache.driverFactory.createDriver()
                closeDriver = { driver.close() }
                // The Database wrapper is built before the migrations but is not used by them;
                // each migration receives the raw driver.
                val db = Database(driver)

                // The migrations run in this fixed order on every initialization, because this
                // method does no version check of its own. The first one that throws skips all
                // later ones and jumps to the catch block.
                LinkPreviewCacheMigration.migrate(driver)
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
                migrateCallType(driver)
                CallPhoneNumberMigration.migrate(driver)
                // The group tables come before the GroupInfo column migrations.
                GroupMemberTableMigration.migrate(driver)
                GroupInfoTableMigration.migrate(driver)
                GroupInfoVersionMigration.ensureVersionColumn(driver)
                GroupInfoIsDeletedMigration.addIsDeletedColumn(driver)
                GroupInfoSyncCursorMigration.addSyncCursorColumn(driver)
                AttachmentWaveformMigration.migrate(driver)
                AttachmentDurationMigration.migrate(driver)
                AttachmentUploadSessionMigration.addUploadSessionColumns(driver)
                MyDevicesTableMigration.migrate(driver)
                ContactUserSetDisplayNameMigration.migrate(driver)
                ContactLastUpdateMigration.migrate(driver)
                ContactProfileDisplayNameMigration.migrate(driver)
                ContactDeduplicationMigration.migrate(driver)
                ChatPeerUserIdMigration.migrate(driver)
                PinnedMessageTableMigration.migrate(driver)
                SignalSenderKeyMigration.createSignalSenderKeyTable(driver)
                GroupFenceMigration.createGroupFenceTable(driver)
                GroupDevicesMigration.migrate(driver)
                ChatListTablesMigration.migrate(driver)

                // The state becomes ready only after every migration has returned. Anyone
                // observing ReadyState therefore gets a Database whose schema has already been
                // through the full sequence.
                cache.state.value = ReadyState(db)
                Log.i("Database: Successfully initialized in background")
            } catch (e: Exception) {
                Log.e("Database: Failed to initialize - ${e.message}")
                // Closing is wrapped in runCatching so an error thrown by close cannot replace the
                // original exception or stop the failed state from being stored.
                runCatching { closeDriver?.invoke() }
                // The original exception is kept inside the state, so observers can inspect the
                // cause of the failure.
                cache.state.value = DatabaseFailed(e)
            }
        }
    }
}
