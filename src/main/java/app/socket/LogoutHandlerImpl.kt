/*
 * Performs a full local wipe of the signed-in user's data at logout. refreshChats runs the
 * clearing steps in a fixed order on the IO dispatcher, and then invokes a navigation callback
 * that insertUpdate stored earlier. That callback is the only mutable state the class holds. Each
 * step catches and logs its own exceptions, so one failing step does not stop the steps after it.
 */
package app.socket

import android.app.Application
import database.AttachmentDataBase
import database.CallDao
import app.chat.flow.ChatListDao
import app.chat.sync.ChatRepository2
import database.ContactDataBase
import app.chat.sync.GroupFenceDataBase
import database.ChatMessageDao
import database.GroupDevicesDataBase
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import app.repository.CacheDataBase
import app.repository.LinkPreviewCacheDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache
import app.config.LogLevel2
import app.config.LogRegistry
import app.core.FileCacheManager
import app.contacts.PreferencesStore
import app.flow.FlowDataManager
import app.messaging.CacheRegistry
import app.messaging.DeviceRegistry
import app.token.AuthFlows
import datasource.UserLocalDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import repository.CallE2eeKeyManager
import repository.ChatRepository
import repository.PushTokenProvider
import repository.SystemContactDirectory
import signal.SignalManager
import utils.notification.NotificationUtilsImpl

/**
 * Receives every store that the wipe touches. insertUpdate and refreshChats are its only entry
 * points from ConfirmActionDialogBody.
 */
class LogoutHandlerImpl(
    internal val userLocalDataSource: UserLocalDataSource,
    private val chatDataBase: ChatRepository2,
    private val messageDataBase: MessageRepository,
    private val pinnedMessageDataBase: ChatMessageDao,
    private val chatListDataBase: ChatListDao,
    private val contactDataBase: ContactDataBase,
    private val attachmentDataBase: AttachmentDataBase,
    private val callDataBase: CallDao,
    private val myDevicesCache: MyDevicesCache,
    private val chatRepository: ChatRepository,
    internal val preferences: PreferencesStore,
    internal val chatSocketDataSource: ChatSocketDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val groupFenceDataBase: GroupFenceDataBase,
    private val groupDevicesDataBase: GroupDevicesDataBase,
    private val linkPreviewCacheDataBase: LinkPreviewCacheDataBase,
    private val profilePictureCacheDataBase: CacheDataBase,
    internal val fileCacheManager: FileCacheManager,
    internal val flowDataManager: FlowDataManager,
    internal val callE2eeKeyManager: CallE2eeKeyManager,
    private val signalManager: SignalManager,
    internal val appContext: Application,
    private val systemContactDirectory: SystemContactDirectory,
    private val pushTokenProvider: PushTokenProvider,
    internal val notificationUtils: NotificationUtilsImpl,
) : ChatDataSource {
    /**
     * Set by insertUpdate and read by refreshChats. While it is null, the wipe still runs but no
     * navigation happens, so the callback must be stored before refreshChats is called.
     */
    private var logoutNavigation: (suspend () -> Unit)? = null

    /**
     * Each call replaces any earlier callback, and passing null turns navigation off.
     */
    override suspend fun insertUpdate(navigation: (suspend () -> Unit)?) {
        this.logoutNavigation = navigation
    }

    /**
     * Returns true once the wipe block finishes, even if individual steps failed and only logged.
     * Steps catch their own exceptions, so false comes only from an exception that escapes them or
     * is thrown by the navigation callback.
     */
    override suspend fun refreshChats(navigateOnFailure: Boolean): Boolean {
        log(LogLevel2.Warn, "LogoutHandlerImpl: User logout - full local wipe")
        try {
            // The steps run one after another (LogoutCleanupJob: push token, socket runtime, contact
            // rows, chat caches, disk caches, user data, databases, signal store, call keys,
            // in-memory registries, notifications, preferences). clearChatCaches lists chats through
            // chatRepository, so it is placed before clearDatabases empties the chat tables.
            withContext(Dispatchers.IO) {
                LogoutCleanupJob(this@LogoutHandlerImpl).run()
            }

            log(LogLevel2.Info, "LogoutHandlerImpl: Full wipe done, triggering logout navigation")
            // Invoked after leaving withContext, so the callback runs on the caller's dispatcher,
            // not on IO.
            logoutNavigation?.invoke()
            return true
        } catch (e: Exception) {
            val msg = "LogoutHandlerImpl: Error during logout: ${e.message}, $e"
            log(LogLevel2.Error, msg)

            // Still trigger navigation when requested, even though cleanup failed
            if (navigateOnFailure) {
                logoutNavigation?.invoke()
            }
            return false
        }
    }

    /**
     * Takes only the first emission of getChats, and treats a flow that ends without emitting as
     * no chats. The inner try means a chat whose files fail to delete is logged and the loop moves
     * to the next chat id.
     */
    internal suspend fun clearChatCaches() {
        try {
            val chats = chatRepository.getChats().firstOrNull() ?: emptyList()
            for (chat in chats) {
                try {
                    chatRepository.deleteChatCacheFiles(chat.id)
                } catch (e: Exception) {
                    val msg = "LogoutHandlerImpl: Error deleting cache files for chat ${chat.id}: ${e.message}"
                    log(LogLevel2.Error, msg)
                }
            }
            log(LogLevel2.Info, "LogoutHandlerImpl: Chat cache files cleared")
        } catch (e: Exception) {
            val msg = "LogoutHandlerImpl: Error clearing cache files: ${e.message}, $e"
            log(LogLevel2.Error, msg)
        }
    }

    /**
     * Each store is cleared on its own IO dispatcher. All calls share one try, so the first
     * store that throws skips every store and in-memory cache after it.
     */
    internal suspend fun clearDatabases() {
        try {
            withContext(messageDataBase.ioDispatcher) {
                messageDataBase.clearAll()
            }
            // The pinned-message, chat-list, fence, devices and link-preview stores switch to
            // their own IO dispatcher inside each call.
            pinnedMessageDataBase.clearDatabase()
            chatListDataBase.clearAll()
            withContext(chatDataBase.ioDispatcher) {
                chatDataBase.clearAll()
            }
            withContext(chatDataBase.ioDispatcher) {
                chatDataBase.clearLast(0L)
            }
            withContext(contactDataBase.ioDispatcher) {
                contactDataBase.clearAll()
            }
            withContext(attachmentDataBase.ioDispatcher) {
                attachmentDataBase.clearAll()
            }
            withContext(callDataBase.ioDispatcher) {
                callDataBase.clearAll()
            }
            withContext(groupMemberDataBase.ioDispatcher) {
                groupMemberDataBase.clearAll()
            }
            withContext(groupInfoDataBase.ioDispatcher) {
                groupInfoDataBase.clearAll()
            }
            groupFenceDataBase.clearAll()
            groupDevicesDataBase.clearAll()
            linkPreviewCacheDataBase.deleteAllLinkPreviews()
            // Cleared directly on the IO context that refreshChats set up, not inside a
            // store-specific context.
            profilePictureCacheDataBase.clearAllCache()

            // In-memory holders are reset after the persistent stores, so they are emptied only if
            // every database call above succeeded.
            myDevicesCache.clear()
            DeviceRegistry.deviceIdsByUser.clear()
            DeviceRegistry.pendingUserId.set(null)
            CacheRegistry.cache.clear()
            CallStateHolder.connectionState.value = emptyList<Any>()
            // The revision counter is increased by one, for example from 7 to 8, so anything that
            // watches it sees a new value even when the sessions list was already empty.
            val counterState = CallStateHolder.sessionsVersion
            counterState.value = counterState.value + 1L

            log(LogLevel2.Info, "LogoutHandlerImpl: All databases cleared")
        } catch (e: Exception) {
            val msg = "LogoutHandlerImpl: Error clearing databases: ${e.message}, $e"
            log(LogLevel2.Error, msg)
        }
    }

    /**
     * The in-memory session is nulled before persisted values are overwritten. Every key gets an
     * encoded null except the last two, which get the encoded string "0".
     */
    internal suspend fun clearUserData() {
        try {
            AuthFlows.accessToken.value = null
            AuthFlows.refreshToken.value = null
            // Stored values are reset by writing an encoded value under each key
            val store = userLocalDataSource.dataManager
            // Each put writes store.encode of the new value under the given key string. The save
            // calls below reset their values through userLocalDataSource instead of writing keys
            // directly.
            store.saveValue(store.encrypt(null), "AUTH_KEY_PAIR_123")
            store.saveValue(store.encrypt(null), "AUTH_KEY_PAIR_PUBLIC_124")
            store.saveValue(store.encrypt(null), "SESSION_KEY_PAIR_456")
            store.saveValue(store.encrypt(null), "SESSION_KEY_PAIR_PUBLIC_457")
            userLocalDataSource.saveStoredToken(null)
            userLocalDataSource.saveSessionToken(null)
            userLocalDataSource.saveSecondaryToken(null)
            userLocalDataSource.saveUserEmail(null)
            userLocalDataSource.saveRefreshToken(null)
            store.saveValue(store.encrypt(null), "bCtlboTatt")
            userLocalDataSource.saveDeviceId(null)
            store.saveValue(store.encrypt(null), "Sch7oWFlee")
            store.saveValue(store.encrypt(null), "mkY37fEdtP")
            store.saveValue(store.encrypt(null), "keaEWTUtWF")
            // 0L.toString() gives "0", so these two entries hold an encoded zero instead of an
            // encoded null.
            store.saveValue(store.encrypt(0L.toString()), "LstDvEvtSq")
            store.saveValue(store.encrypt(0L.toString()), "ChatStUpdMs")

            log(LogLevel2.Info, "LogoutHandlerImpl: All user data cleared")
        } catch (e: Exception) {
            val msg = "LogoutHandlerImpl: Error clearing user data: ${e.message}, $e"
            log(LogLevel2.Error, msg)
        }
    }

    /**
     * Any exception from signalManager.clearAll is logged, and the wipe continues with the contact
     * rows.
     */
    internal suspend fun clearSignalStore() {
        try {
            signalManager.clearAll()
            log(LogLevel2.Info, "LogoutHandlerImpl: Signal store cleared")
        } catch (e: Exception) {
            val msg = "LogoutHandlerImpl: Error clearing Signal store: ${e.message}, $e"
            log(LogLevel2.Error, msg)
        }
    }

    /**
     * A failure here is logged at Error level and does not stop clearUserData from running.
     */
    internal suspend fun clearContactRows() {
        try {
            systemContactDirectory.clear()
        } catch (e: Exception) {
            log(LogLevel2.Error, "LogoutHandlerImpl: Quantum contact rows clear failed: ${e.message}")
        }
    }

    /**
     * The delete is capped at 5 000 ms. withTimeoutOrNull returns null on timeout, so a null
     * result is logged as a timeout. Failures and timeouts are both logged, and the method never
     * throws, so logout always continues.
     */
    internal suspend fun deleteFcmToken() {
        log(LogLevel2.Info, "FCM: deleting token on logout")
        try {
            val deleted = withTimeoutOrNull(5_000) {
                pushTokenProvider.deleteToken()
            }
            if (deleted != null) {
                log(LogLevel2.Info, "FCM: token deleted successfully")
            } else {
                log(LogLevel2.Warn, "FCM: token delete timed out — continuing logout")
            }
        } catch (e: Exception) {
            log(LogLevel2.Error, "FCM: token delete failed — continuing logout: ${e.message}")
        }
    }

    /**
     * Deletes the contents of a directory but keeps the directory itself. When the file is null or
     * missing, listFiles is not called. When listFiles returns null, for example for a plain file,
     * the loop exits at once.
     */
    fun deleteRecursively(file: File?) {
        val fileList = if (file != null && file.exists()) file.listFiles() else null

        // The elvis return ends the method when there is nothing to list.
        for (child in fileList ?: return) {
            try {
                // Throwable is caught per child, so an error on one entry is logged and the
                // remaining entries are still deleted.
                child.deleteRecursively()
            } catch (e: Throwable) {
                val msg = "LogoutHandlerImpl: Failed deleting ${child.path}: ${e.message}"
                log(LogLevel2.Error, msg)
            }
        }
    }

    // Writes only when the level is at or above the configured minimum
    private fun log(level: LogLevel2, message: String) {
        // LogRegistry.DEFAULT is read on every call, so a change to the default logger or its
        // minLevel affects the next message logged. The check relies on LogLevel2 values being
        // comparable in severity order.
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= level) {
            logger.write(level, message)
        }
    }
}
