/*
 * Wipes the signed-out account's local state by running the handler's clearing steps in a fixed
 * order: push token, socket runtime, contacts, chat cache files, disk caches, user data,
 * databases, Signal store, call keys, flow cache, pending share and deep-link state, active
 * notifications, and preferences. Steps wrapped in try/catch log an error and let the sequence
 * continue. After the preferences wipe, a SKIP_WELCOME flag is written back.
 */
package app.messaging

import app.core.DeepLinkHandler
import app.core.ShareIntentHandler
import app.logging.Log2 as AppLogger
import app.config.LogLevel2 as LogLevel
import utils.notification.ActiveNotifications

/**
 * Clears the local data of the signed-out account, step by step.
 */
class LogoutCleanupTask(private val handler: LogoutHandlerImpl) {

    suspend fun run() {
        // with exposes the handler's members directly. An exception escaping an unwrapped call
        // such as clearContacts or clearDatabases ends run and skips every later step.
        with(handler) {
            // Delete FCM token
            deleteFcmToken()

            // Reset socket runtime
            try {
                chatSocketDataSource.resetRuntime()
            } catch (e: Exception) {
                val message = "LogoutHandlerImpl: Socket runtime reset failed: ${e.message}"
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, message)
                }
            }

            // Wipe contacts
            clearContacts()

            // Wipe chat cache files
            clearChatCacheFiles()

            // Wipe disk caches
            try {
                // All three deletions share one try, so a throw from the first one skips the
                // external cache and avatar cleanup.
                deleteFileTree(appContext.cacheDir)
                deleteFileTree(appContext.externalCacheDir)
                fileCacheManager.clearAllProfileAvatars()
                if (AppLogger.config.minLevel <= LogLevel.Info) {
                    AppLogger.log(LogLevel.Info, "LogoutHandlerImpl: Disk caches wiped")
                }
            } catch (e: Exception) {
                val message = "LogoutHandlerImpl: Error wiping disk caches: ${e.message}, $e"
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, message)
                }
            }

            // Clear user data
            clearUserData()

            // Clear databases
            clearDatabases()

            // Clear Signal store
            clearSignalStore()

            // Clear call E2EE keys
            try {
                callE2eeKeyManager.clearAll()
            } catch (e: Exception) {
                val message = "LogoutHandlerImpl: Error clearing call E2EE keys: ${e.message}"
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, message)
                }
            }
            // Clear FlowDataManager
            try {
                flowDataManager.cache.clear()
            } catch (e: Exception) {
                val message = "LogoutHandlerImpl: Error clearing FlowDataManager: ${e.message}"
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, message)
                }
            }

            // Clear transient share/deeplink state
            ShareIntentHandler.reset()
            // The pending link, args and extras live on a shared object rather than in the
            // handler, so they are reset here explicitly.
            DeepLinkHandler.pendingLink = null
            DeepLinkHandler.pendingArgs = null
            DeepLinkHandler.pendingExtras = null
            ActiveNotifications.items.clear()

            // Wipe SharedPreferences
            try {
                val prefs = preferences.getPreferences()
                // commit writes synchronously, and the key count is then re-read through a fresh
                // getPreferences call. If any keys remain, the clear is retried once, and the
                // final log reports whatever count is left, which is 0 after a successful wipe.
                prefs.edit().clear().commit()
                val remaining = preferences.getPreferences().all.size
                if (remaining > 0) {
                    val message = "LogoutHandlerImpl: Preferences still had $remaining key(s) after clear — retrying"
                    if (AppLogger.config.minLevel <= LogLevel.Error) {
                        AppLogger.log(LogLevel.Error, message)
                    }
                    preferences.getPreferences().edit().clear().commit()
                }
                val message =
                    "LogoutHandlerImpl: All preferences cleared (keys left=${preferences.getPreferences().all.size})"
                if (AppLogger.config.minLevel <= LogLevel.Info) {
                    AppLogger.log(LogLevel.Info, message)
                }
            } catch (e: Exception) {
                val message = "LogoutHandlerImpl: Error clearing preferences: ${e.message}, $e"
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, message)
                }
            }

            // Written after the wipe so the clear above cannot remove it. It goes through
            // dataManager's settings preferences and is committed synchronously outside any try,
            // so a failure here propagates to the caller.
            val editor = dataManager.settings.preferences.getPreferences().edit()
            editor.putBoolean("SKIP_WELCOME", true)
            editor.commit()
        }
    }
}
