package app.messaging

import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import android.app.Application
import app.contacts.ContactLookup
import app.core.FileCacheManager
import app.flow.FlowDataManager
import app.db.ArchiveRepositoryHolder
import app.repository.AttachmentDao
import database.AttachmentDataBase
import app.repository.CacheDataBase
import database.CallDao
import database.ContactDataBase
import repository.DataContext
import app.db.DataSource
import app.repository.LinkPreviewCacheDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache
import datasource.UserLocalDataSource
import app.logging.Log2
import app.config.LogLevel2
import app.startup2.LogoutSession
import app.storage.CurrentUserProvider
import app.token.AuthFlows
import dataModel.Chat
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

/**
 * Implementation of LogoutHandler that performs comprehensive local data deletion
 * on logout.
 *
 * What's cleared:
 * - All chat cache files
 * - All local databases and in-memory lookup caches
 * - All user data from the local store (auth keys, tokens, identifier, sync stamps)
 * - All Signal Protocol state
 * - All cached system contacts
 * - The FCM/push token
 */
class LogoutHandlerImpl(
    private val userLocalDataSource: UserLocalDataSource,
    private val chatDataBase: ArchiveRepositoryHolder,
    private val messageDataBase: MessageRepository,
    private val pinnedMessageDataBase: AttachmentDao,
    private val contactDataBase: ContactDataBase,
    private val attachmentDataBase: AttachmentDataBase,
    private val callDataBase: CallDao,
    private val myDevicesCache: MyDevicesCache,
    private val chatRepository: ChatRepository,
    private val preferences: ContactLookup,
    private val chatSocketDataSource: ChatSocketDataSource2,
    private val groupInfoDataBase: DataContext,
    private val groupMemberDataBase: DataSource,
    private val linkPreviewCacheDataBase: LinkPreviewCacheDataBase,
    private val profilePictureCacheDataBase: CacheDataBase,
    private val fileCacheManager: FileCacheManager,
    private val flowDataManager: FlowDataManager,
    private val callE2eeKeyManager: CallE2eeKeyManager,
    private val signalManager: SignalManager,
    private val appContext: Application,
    private val systemContactDirectory: SystemContactDirectory,
    private val pushTokenProvider: PushTokenProvider,
) : LogoutHandler {

    /**
     * Set by [handleEvent]; run after the local wipe so the shell can navigate away.
     */
    private var logoutNavigation: LogoutSession? = null

    override suspend fun handleEvent(navigation: LogoutSession) {
        logoutNavigation = navigation
    }

    /**
     * Wipes all local data, then triggers the logout navigation. Returns false if the wipe failed;
     * in that case navigation only runs when [navigateOnError] is set.
     */
    override suspend fun setActive(navigateOnError: Boolean): Boolean {
        Log2.instance.log(LogLevel2.Warn, "LogoutHandlerImpl: User logout - full local wipe")
        return try {
            // Database and file deletion block, so the whole wipe runs on the IO dispatcher rather
            // than the caller's.
            withContext(Dispatchers.IO) {
                wipeAll()
            }
            Log2.instance.log(LogLevel2.Info, "LogoutHandlerImpl: Full wipe done, triggering logout navigation")
            // If handleEvent was never called this is null and no navigation happens, though the
            // wipe still reports true.
            logoutNavigation?.invoke()
            true
        } catch (e: Exception) {
            // Each step in wipeAll logs and swallows its own errors, so a single failed step still
            // returns true. This branch is reached only when something escapes those handlers.
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error during logout: ${e.message}, $e")
            if (navigateOnError) {
                logoutNavigation?.invoke()
            }
            false
        }
    }

    /**
     * Steps run in sequence. The push token call can add up to 5 seconds before the cache
     * directory is emptied.
     */
    private suspend fun wipeAll() {
        // Each step catches its own errors so one failure doesn't block the others
        clearChatCacheFiles()
        clearDatabases()
        clearUserData()
        clearSignalStore()
        clearContacts()

        // Delete the FCM/push token, guarded by a 5-second timeout
        deleteFcmToken()

        // Clean up temporary files
        deleteFileTree(appContext.cacheDir)
    }

    private suspend fun clearChatCacheFiles() {
        try {
            // Only the first emission of the chat flow is used. A flow that completes without
            // emitting gives an empty list and no files are deleted.
            val chats: List<Chat> = chatRepository
                .getChats()
                .firstOrNull() ?: emptyList()

            for (chat in chats) {
                // The per-chat catch lets the remaining chats' files be deleted after one chat
                // fails.
                try {
                    chatRepository.deleteChatCacheFiles(chat.id)
                } catch (e: Exception) {
                    Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error deleting cache files for chat ${chat.id}: ${e.message}")
                }
            }
            Log2.instance.log(LogLevel2.Info, "LogoutHandlerImpl: Chat cache files cleared")
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error clearing cache files: ${e.message}, $e")
        }
    }

    private suspend fun clearDatabases() {
        try {

            // All clears share one try, so an exception here skips every later clear in this
            // block, including the in-memory caches.
            messageDataBase.deleteAllMessages()

            pinnedMessageDataBase.clearDatabase()

            // Clear all chats
            chatDataBase.clearDatabase()
            // The sync timestamp is reset to 0, so a later sync does not resume from this
            // account's stamp.
            chatDataBase.setSyncTimestamp(0L)
            contactDataBase.clearAll()
            attachmentDataBase.clearAll()
            callDataBase.clearCalls()
            // Clear all group members
            groupMemberDataBase.deleteAllGroupMembers()

            // Clear all group info
            groupInfoDataBase.cleanupGroupInfo()

            // Clear link preview cache
            linkPreviewCacheDataBase.deleteAllLinkPreviews()

            // Clear profile picture cache
            profilePictureCacheDataBase.clearAllCache()

            // Clear in-memory lookup caches
            myDevicesCache.clear()
            // These in-memory caches live outside the databases and would otherwise keep data
            // after the tables are emptied.
            PeerDeviceLookup.cache.clear()
            PeerDeviceLookup.lastResult.set(null)
            DocumentFileCardRecompose.cache.clear()
            ProgressAlphaEffect.items.value = emptyList()
            // Bumping version gives observers a detectable change even when items was already an
            // empty list.
            ProgressAlphaEffect.version.value = ProgressAlphaEffect.version.value + 1L

            Log2.instance.log(LogLevel2.Info, "LogoutHandlerImpl: All databases cleared")
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error clearing databases: ${e.message}, $e")
        }
    }

    private suspend fun clearUserData() {
        try {
            // In-memory auth state is cleared first, so it is gone even if the cast below fails.
            AuthFlows.authState.value = null
            AuthFlows.authUser.value = null

            // If userLocalDataSource is not a CurrentUserProvider, the cast throws. The catch
            // below then skips every stored-value clear in this method.
            val dm = (userLocalDataSource as CurrentUserProvider).dataManager

            // Clear AUTH_KEY_PAIR_123 and related keys
            dm.saveValue(dm.encrypt(null), "AUTH_KEY_PAIR_123")
            dm.saveValue(dm.encrypt(null), "AUTH_KEY_PAIR_PUBLIC_124")

            // Clear SESSION_KEY_PAIR_456 and related keys
            dm.saveValue(dm.encrypt(null), "SESSION_KEY_PAIR_456")
            dm.saveValue(dm.encrypt(null), "SESSION_KEY_PAIR_PUBLIC_457")

            // Clear all other stored keys by overwriting with null
            (userLocalDataSource as CurrentUserProvider).setPendingToken(null)
            (userLocalDataSource as CurrentUserProvider).saveRefreshToken(null)
            (userLocalDataSource as CurrentUserProvider).saveAccessToken(null)
            (userLocalDataSource as CurrentUserProvider).setSavedIdentifier(null)

            dm.saveValue(dm.encrypt(null), "0891567988")
            dm.saveValue(dm.encrypt(null), "bCtlboTatt")
            dm.saveValue(dm.encrypt(null), "Sch7oWFlee")
            dm.saveValue(dm.encrypt(null), "mkY37fEdtP")
            dm.saveValue(dm.encrypt(null), "keaEWTUtWF")

            // Reset sync tracking stamps so the app starts from a clean state
            dm.saveValue(dm.encrypt(0L.toString()), "LstDvEvtSq")
            dm.saveValue(dm.encrypt(0L.toString()), "ChatStUpdMs")

            Log2.instance.log(LogLevel2.Info, "LogoutHandlerImpl: All user data cleared")
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error clearing user data: ${e.message}, $e")
        }
    }

    private suspend fun clearSignalStore() {
        try {
            // Clear all Signal Protocol state including sessions
            signalManager.clearAll()
            Log2.instance.log(LogLevel2.Info, "LogoutHandlerImpl: Signal store cleared")
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Error clearing Signal store: ${e.message}, $e")
        }
    }

    private suspend fun clearContacts() {
        try {
            systemContactDirectory.clear()
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Quantum contact rows clear failed: ${e.message}")
        }
    }

    /**
     * Deletes the push token. The call is guarded by [withTimeoutOrNull] (5 s) so it cannot
     * hang logout if the push service is slow or unavailable.
     */
    private suspend fun deleteFcmToken() {
        Log2.instance.log(LogLevel2.Info, "FCM: deleting token on logout")
        try {
            // withTimeoutOrNull takes milliseconds, so 5_000 is 5 seconds. A null result is
            // treated as a timeout, and a block that itself returned null would be logged the same
            // way.
            val result = withTimeoutOrNull(5_000) {
                pushTokenProvider.deleteToken()
            }
            if (result != null) {
                Log2.instance.log(LogLevel2.Info, "FCM: token deleted successfully")
            } else {
                Log2.instance.log(LogLevel2.Warn, "FCM: token delete timed out — continuing logout")
            }
        } catch (e: Exception) {
            Log2.instance.log(LogLevel2.Error, "FCM: token delete failed — continuing logout: ${e.message}")
        }
    }

    private companion object {
        /** Deletes every child of [file] recursively, keeping [file] itself. */
        private fun deleteFileTree(file: File?) {
            // A null or missing directory is a no-op, and the directory itself is kept.
            if (file == null || !file.exists()) return

            // listFiles returns null on an I/O error, in which case nothing is deleted.
            file.listFiles()?.forEach { child ->
                val result = runCatching {
                    // deleteRecursively reports a partial failure by returning false, which is not
                    // logged. Only thrown errors reach the log below.
                    child.deleteRecursively()
                }

                result.exceptionOrNull()?.let { err ->
                    Log2.instance.log(LogLevel2.Error, "LogoutHandlerImpl: Failed deleting ${child.path}: ${err.message}")
                }
            }
        }
    }
}
