/*
 * Tears down local session state on logout, using a LogoutHandlerImpl that supplies every store
 * and helper. run works through a fixed sequence: push token, socket runtime, contact and chat
 * caches, disk caches, user data, databases, signal store, call keys, in-memory registries,
 * notifications, preferences, and finally the welcome flag. Steps inside try blocks log at Error
 * and let the sequence continue. The owner calls outside them are not guarded here, so an
 * exception from one of those ends run and skips every later step.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.core.DeepLinkHandler
import app.files.ShareIntentHandler
import androidx.core.app.NotificationManagerCompat
import utils.notification.SeenIdRegistry

internal class LogoutCleanupJob(private val owner: LogoutHandlerImpl) {

    suspend fun run() {
        owner.deleteFcmToken()                                   // Clear push token

        // - Reset socket runtime -
        try {
            owner.chatSocketDataSource.resetForLogout()
        } catch (error: Exception) {
            val message = "LogoutHandlerImpl: Socket runtime reset failed: ${error.message}"
            // Logging is gated on the configured minimum level; the same check guards every log
            // call in these jobs.
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }

        owner.clearContactRows()
        owner.clearChatCaches()

        // - Clear filesystem caches -
        try {
            // Both directories and the file cache manager share one try block, so a failure in the
            // first deletion also skips the second deletion and the manager clear.
            owner.deleteRecursively(owner.appContext.cacheDir)
            owner.deleteRecursively(owner.appContext.externalCacheDir)
            owner.fileCacheManager.clearAllProfileAvatars()
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "LogoutHandlerImpl: Disk caches wiped")
            }

        } catch (error: Exception) {
            val message = "LogoutHandlerImpl: Error wiping disk caches: ${error.message}, $error"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }

        owner.clearUserData()
        owner.clearDatabases()
        owner.clearSignalStore()

        // - Clear call E2EE keys -
        try {
            owner.callE2eeKeyManager.clearAll()
        } catch (error: Exception) {
            val message = "LogoutHandlerImpl: Error clearing call E2EE keys: ${error.message}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }

        // - Clear FlowDataManager -
        try {
            owner.flowDataManager.cache.clear()
        } catch (error: Exception) {
            val message = "LogoutHandlerImpl: Error clearing FlowDataManager: ${error.message}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }

        // - Reset pending Share Intent state -
        ShareIntentHandler.clearPending(false)

        // - Drop pending Incoming Call data -
        DeepLinkHandler.pendingCall = null
        DeepLinkHandler.current = null
        DeepLinkHandler.lastUri = null

        // - Flush all internal seen-id data -
        SeenIdRegistry.seenIds.clear()

        // - Drop the posted notifications and the message histories and titles kept for them -
        NotificationManagerCompat.from(owner.appContext).cancelAll()
        owner.notificationUtils.prefs().edit().clear().commit()

        // - Wipe all preferences, retrying once if keys survive -
        try {
            // commit writes synchronously, so reading all.size right afterwards reflects the
            // stored state; for example, three surviving keys log a count of 3 and trigger exactly
            // one more clear, with no further retries.
            owner.preferences.preferences.edit().clear().commit()
            val remainingPrefs = owner.preferences.preferences.all.size
            if (remainingPrefs > 0) {
                val message = "LogoutHandlerImpl: Preferences still had $remainingPrefs key(s) after clear — retrying"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, message)
                }
                owner.preferences.preferences.edit().clear().commit()
            }
            // The count is read after any retry, so a nonzero value in this Info line means keys
            // survived both clears.
            val message = "LogoutHandlerImpl: All preferences cleared (keys left=${owner.preferences.preferences.all.size})"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, message)
            }

        } catch (error: Exception) {
            val message = "LogoutHandlerImpl: Error clearing preferences: ${error.message}, $error"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }

        // Seed SKIP_WELCOME after the wipe, in the preferences store the welcome check reads (the
        // data manager's, UserRepositoryImpl.shouldSkipWelcome).
        owner.preferences.putBoolean("SKIP_WELCOME", true)
    }
}
