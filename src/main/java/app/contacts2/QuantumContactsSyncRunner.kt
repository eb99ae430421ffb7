/*
 * Runs the contact sync use case through Koin, at most once per minute and one caller at a time.
 * Calls between full syncs only ask the publish use case to publish if stale. Cancellation clears
 * the timestamp so the next call retries; other failures are logged and still count toward the
 * minute.
 */
package app.contacts2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.os.SystemClock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import useCase.PublishQuantumContactsUseCase
import useCase.SyncContactsUseCase
import java.util.concurrent.CancellationException

object QuantumContactsSyncRunner {
    /**
     * Held for the whole run, so concurrent callers wait in turn rather than skipping.
     */
    val syncMutex = Mutex()
    private var lastSyncElapsedTime = 0L

    @OptIn(KoinInternalApi::class)
    suspend fun runSync() {
        syncMutex.withLock {
            // Nothing runs if Koin has not been started.
            val koin = GlobalContext.getOrNull() ?: return
            val now = SystemClock.elapsedRealtime()
            val rootScope = koin.scopeRegistry.rootScope
            val syncUseCase = rootScope.getOrNull<SyncContactsUseCase>()

            // A full contact sync runs at most once a minute; otherwise only a stale publish
            val shouldRunContactSync = syncUseCase != null && now - lastSyncElapsedTime >= 60_000
            if (!shouldRunContactSync) {
                val publishUseCase = rootScope.getOrNull<PublishQuantumContactsUseCase>()
                publishUseCase?.invokeIfStale()
                return
            }

            // Recorded before invoking so a sync that throws still blocks retries for a minute.
            lastSyncElapsedTime = now
            try {
                syncUseCase.invoke()
            } catch (cancellation: CancellationException) {
                lastSyncElapsedTime = 0L
                throw cancellation
            } catch (error: Throwable) {
                val message = "QuantumContactsSyncRunner: contact sync failed: ${error.message}"
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.processLog(Severity.Error, logger.tag, null, message)
                }
            }
        }
    }
}
