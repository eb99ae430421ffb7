/*
 * Returns a user's display name from the cache or, on a miss, from a single remote fetch shared by
 * all concurrent callers asking for the same trimmed id. The first caller to register a
 * CompletableDeferred in the shared in-flight map becomes the owner. The owner rechecks the cache,
 * fetches, caches successes and completes the deferred. Later callers just await that deferred.
 * The owner always completes or cancels it, then removes its own map entry under the same mutex.
 */
package repository

import entity.ResultState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry

/**
 * Looks up public profile display names: serves cached names and coalesces concurrent
 * remote fetches for the same user id into a single request.
 */
class ProfileDisplayNameLookup(
    private val readCached: suspend (String) -> String?,
    private val fetchRemote: suspend (String) -> ResultState<String?>,
    private val writeCached: suspend (String, String?) -> Unit,
) {
    /**
     * Because these live in the companion, one mutex and one map serve every instance of this
     * class, and each access to inFlight below is made under flightMutex.
     */
    companion object {
        private val flightMutex = Mutex()
        private val inFlight = HashMap<String, CompletableDeferred<String?>>()
    }

    suspend fun getOrFetch(rawUserId: String): String? {
        val userId = rawUserId.trim()
        // An id of only whitespace, such as "  ", trims to empty and returns null without any
        // cache or network call.
        if (userId.isEmpty()) return null
        // A blank cached value counts as a miss, so "" falls through to the fetch path.
        readCached(userId)?.takeIf { it.isNotBlank() }?.let { displayName ->
            logDebugAndConsole("ProfileDisplayName: CACHE HIT userId=$userId")
            return displayName
        }
        logDebugAndConsole("ProfileDisplayName: CACHE MISS userId=$userId")
        // This is created before taking the lock so check-and-insert is one atomic step; a caller
        // that turns out to be a joiner never uses it.
        val deferred = CompletableDeferred<String?>()
        // The block yields the existing deferred for a joiner and null for the caller that just
        // became owner, so exactly one owner exists per id at a time.
        val waitingFor = flightMutex.withLock {
            inFlight[userId] ?: run {
                inFlight[userId] = deferred
                null
            }
        }
        waitingFor?.let {
            logDebugAndConsole("ProfileDisplayName: JOIN in-flight userId=$userId (duplicate request coalesced)")
            // A joiner gets the owner's result; if the owner was cancelled, await throws instead.
            return it.await()
        }

        return try {
            // The cache is read again because an earlier owner may have cached the name and left
            // the map between this caller's first read and taking the lock.
            readCached(userId)?.takeIf { it.isNotBlank() }?.let { displayName ->
                logDebugAndConsole("ProfileDisplayName: CACHE HIT (post-lock) userId=$userId")
                deferred.complete(displayName)
                displayName
            } ?: run {
                logInfoAndConsole("ProfileDisplayName: gRPC START GetDisplayName userId=$userId")
                when (val remoteResult = fetchRemote(userId)) {
                    is ResultState.Success -> {
                        val raw = remoteResult.data
                        // A null or blank body is treated as a failure and is not cached, so the
                        // next call fetches again.
                        if (raw.isNullOrBlank()) {
                            logErrorAndConsole("ProfileDisplayName: gRPC FAILURE userId=$userId detail=empty body")
                            deferred.complete(null)
                            null
                        } else {
                            logInfoAndConsole("ProfileDisplayName: gRPC SUCCESS userId=$userId")
                            // The cache is written before completing, so a caller arriving after
                            // the entry is removed finds the name in the cache.
                            writeCached(userId, raw)
                            deferred.complete(raw)
                            raw
                        }
                    }
                    is ResultState.Error -> {
                        val detail = remoteResult.error.errorMessage ?: remoteResult.error.errorDetails ?: "error"
                        logErrorAndConsole("ProfileDisplayName: gRPC FAILURE userId=$userId detail=$detail")
                        deferred.complete(null)
                        null
                    }
                }
            }
        } catch (e: CancellationException) {
            // Joiners are cancelled with the same cause instead of waiting forever, and rethrowing
            // keeps cancellation propagating.
            deferred.cancel(e)
            throw e
        } catch (t: Throwable) {
            logErrorAndConsole("ProfileDisplayName: gRPC FAILURE userId=$userId detail=${t.message}")
            deferred.complete(null)
            null
        } finally {
            withContext(NonCancellable) {
                flightMutex.withLock {
                    // The entry is removed only while it still holds this call's own deferred.
                    if (inFlight[userId] === deferred) {
                        inFlight.remove(userId)
                    }
                }
            }
        }
    }

    private fun logDebugAndConsole(message: String) = logAt(LogLevel.Debug, message)

    private fun logInfoAndConsole(message: String) = logAt(LogLevel.Info, message)

    private fun logErrorAndConsole(message: String) = logAt(LogLevel.Error, message)

    /** Logs only when the configured minimum level allows [level]. */
    private fun logAt(level: LogLevel, message: String) {
        val logger = LogRegistry.logger
        // A message is logged when its level is at or above minLevel in LogLevel's ordering.
        if (logger.config.minLevel <= level) {
            logger.log(level, message)
        }
    }
}
