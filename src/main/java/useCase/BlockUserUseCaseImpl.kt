/*
 * Keeps a local blocked-user list in step with a remote user service. Block and unblock calls go
 * to the remote repository first, and write the change locally only when it succeeds. Live remote
 * events write locally right away. Every local write raises a revision counter under stateMutex. A
 * full sync fetches the server list and reconciles local state only if that counter has not moved
 * since the fetch began, and overlapping sync requests share one running sync through a deferred
 * guarded by a second mutex.
 */
package useCase

import co.touchlab.kermit.Logger
import entity.ResultState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.ContactRepository
import repository.UserRepository

class BlockUserUseCaseImpl(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository
) : BlockUserUseCase {

    /**
     * Guards liveRevision and every local blocked-status write, so a reconcile's revision check
     * and its writes cannot interleave with a live change.
     */
    private val stateMutex = Mutex()
    private var liveRevision: Long = 0L

    private val syncFlightMutex = Mutex()
    /**
     * Null when no sync is running; read and replaced only while holding syncFlightMutex.
     */
    private var syncInFlight: CompletableDeferred<ResultState<Unit>>? = null

    override suspend fun blockUser(userId: String): ResultState<Unit> {
        // The local store changes only after the remote call succeeds; an Error leaves local state
        // untouched and is returned as is.
        val result = userRepository.blockUser(userId) as ResultState<Unit>
        return when (result) {
            is ResultState.Success -> {
                noteLiveChangeAndUpdate(userId, true)
                result
            }
            is ResultState.Error -> result
        }
    }

    override suspend fun unblockUser(userId: String): ResultState<Unit> {
        val result = userRepository.unblockUser(userId) as ResultState<Unit>
        return when (result) {
            is ResultState.Success -> {
                noteLiveChangeAndUpdate(userId, false)
                result
            }
            is ResultState.Error -> result
        }
    }

    override suspend fun getBlockedUsers(): ResultState<List<String>> {
        // Every call runs or joins a sync first; a failed sync returns its error instead of the
        // possibly stale local list.
        val syncResult = syncBlockedUsers(reason = "getBlockedUsers")
        return when (syncResult) {
            is ResultState.Success -> {
                val ids = contactRepository.getBlockedUserIds()
                ResultState.Success(ids, syncResult.responseCode)
            }
            is ResultState.Error -> ResultState.Error(syncResult.error)
        }
    }

    override suspend fun syncBlockedUsers(reason: String): ResultState<Unit> {
        // Created before taking the lock so that, if this caller becomes the owner, later callers
        // await this same deferred.
        val request = CompletableDeferred<ResultState<Unit>>()
        // Concurrent callers share the result of a sync that is already running.
        val waitOn = syncFlightMutex.withLock {
            val existing = syncInFlight
            if (existing != null) {
                existing
            } else {
                syncInFlight = request
                null
            }
        }
        if (waitOn != null) {
            Logger.i("BlockedUsersSync: join in-flight sync (requested reason=$reason)")
            // Joiners receive the owner's exact result; if the owner threw or was cancelled, await
            // rethrows that here.
            return waitOn.await()
        }

        Logger.i("BlockedUsersSync: requested reason=$reason")
        try {
            val result = runSync(reason)
            request.complete(result)
            return result
        } catch (cancel: CancellationException) {
            Logger.i("BlockedUsersSync: cancelled reason=$reason")
            request.cancel(cancel)
            throw cancel
        } catch (t: Throwable) {
            request.completeExceptionally(t)
            throw t
        } finally {
            withContext(NonCancellable) {
                syncFlightMutex.withLock {
                    // The identity check clears only this caller's own entry, never a newer sync
                    // registered after it.
                    if (syncInFlight === request) {
                        syncInFlight = null
                    }
                }
            }
        }
    }

    override suspend fun reportUser(userId: String): ResultState<Unit> =
        userRepository.reportUser(userId) as ResultState<Unit>

    override suspend fun applyRemoteBlocked(userId: String) {
        // Blank ids are dropped without bumping the revision, so they never invalidate a running
        // sync.
        if (userId.isBlank()) return
        noteLiveChangeAndUpdate(userId, true)
        Logger.i("BlockedUsersSync: live USER_BLOCKED applied userId=$userId")
    }

    override suspend fun applyRemoteUnblocked(userId: String) {
        if (userId.isBlank()) return
        noteLiveChangeAndUpdate(userId, false)
        Logger.i("BlockedUsersSync: live USER_UNBLOCKED applied userId=$userId")
    }

    // Bumps the revision so that a server snapshot fetched earlier is not applied over this change.
    private suspend fun noteLiveChangeAndUpdate(userId: String, blocked: Boolean) {
        stateMutex.withLock {
            liveRevision += 1
            contactRepository.updateContactBlockedStatus(userId, blocked)
        }
    }

    private suspend fun runSync(reason: String): ResultState<Unit> {
        // Captured before the fetch; any live change during the network call makes it differ from
        // liveRevision at apply time.
        val startRevision = stateMutex.withLock { liveRevision }
        Logger.i("BlockedUsersSync: fetching ListBlockedUsers reason=$reason revision=$startRevision")
        val fetched = try {
            userRepository.getBlockedUsers() as ResultState<List<String>?>
        } catch (cancel: CancellationException) {
            Logger.i("BlockedUsersSync: fetch cancelled reason=$reason")
            throw cancel
        }
        return when (fetched) {
            is ResultState.Success -> {
                // Server ids are trimmed, blanks are dropped and duplicates are removed, so " a",
                // "a" and "" become a single "a". A null list counts as empty.
                val serverIds = fetched.data.orEmpty()
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .distinct()
                Logger.i("BlockedUsersSync: ListBlockedUsers success reason=$reason count=${serverIds.size}")
                applyReconcileIfCurrent(reason, startRevision, serverIds, fetched.responseCode)
            }
            is ResultState.Error -> {
                Logger.e(
                    "BlockedUsersSync: ListBlockedUsers failed " +
                        "reason=$reason grpcStatus=${fetched.error.errorCode} message=${fetched.error.errorMessage}"
                )
                ResultState.Error(fetched.error)
            }
        }
    }

    private suspend fun applyReconcileIfCurrent(
        reason: String,
        startRevision: Long,
        serverIds: List<String>,
        responseCode: Int
    ): ResultState<Unit> =
        stateMutex.withLock {
            // A live event received after the fetch started is newer than the server snapshot.
            if (liveRevision != startRevision) {
                Logger.i(
                    "BlockedUsersSync: skip apply reason=$reason — live event newer (startRev=$startRevision nowRev=$liveRevision)"
                )
                // A skipped apply still reports Success with the fetch's response code, so callers
                // cannot tell it from a completed reconcile.
                return@withLock ResultState.Success(Unit, responseCode)
            }

            val serverSet = serverIds.toSet()
            // Local ids are normalized the same way as server ids, so stray whitespace does not
            // cause a spurious block or unblock.
            val currentBlocked = contactRepository.getBlockedUserIds()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .toSet()
            // For example, server {a, b} and local {b, c} give toBlock {a} and toUnblock {c}, and
            // b is left alone.
            val toBlock = (serverSet - currentBlocked)
            val toUnblock = (currentBlocked - serverSet)

            for (id in toBlock) {
                contactRepository.updateContactBlockedStatus(id, true)
            }
            for (id in toUnblock) {
                contactRepository.updateContactBlockedStatus(id, false)
            }

            Logger.i(
                "BlockedUsersSync: reconcile done reason=$reason " +
                    "serverCount=${serverSet.size} localBefore=${currentBlocked.size} " +
                    "blockedApplied=${toBlock.size} unblockedApplied=${toUnblock.size}"
            )
            ResultState.Success(Unit, responseCode)
        }
}
