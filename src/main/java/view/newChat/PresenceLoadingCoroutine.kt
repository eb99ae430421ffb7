/*
 * Finishes one presence-loading request. It waits up to four seconds for presence-applied acks
 * from the socket repository and logs a warning if they time out. It then reads all contacts once
 * and publishes them, or clears the loading flag if the read fails. myVersion is compared with
 * presenceBatchCounter after each suspension, so only the latest request touches screen state.
 */
package view.newChat

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import useCase.ContactSyncSocketDiag

private const val PRESENCE_APPLIED_TIMEOUT_MS = 4_000L

/**
 * Waits until the presence acks for [contactIds] have been applied (or the
 * timeout fires), then reads the contacts and publishes them to the screen.
 */
suspend fun NewChatViewModel.presenceLoadingCoroutine(
    contactIds: List<String>,
    batchCount: Int,
    myVersion: Int,
) {
    // Holds the ids not yet acknowledged; each ack removes its ids, so repeated or unknown ids
    // change nothing.
    val pending = contactIds.toMutableSet()
    var ackCount = 0
    val appliedReceipt =
        withTimeoutOrNull(PRESENCE_APPLIED_TIMEOUT_MS) {
            socketRepository
                .observeUserPresenceContactsApplied()
                .first { ids ->
                    ackCount++
                    pending.removeAll(ids)
                    ContactSyncSocketDiag.noteState(
                        site = "NewChatPageVM.startPresenceLoading.ack",
                        state =
                            "presence applied ack#$ackCount remaining=${pending.size} applied=${ids.size}",
                    )
                    // Done once every contact was acknowledged or enough acks arrived.
                    pending.isEmpty() || ackCount >= batchCount
                }
        }
    // Null means the timeout fired before the predicate returned true, for example 1 of 3 batches
    // acked after 4000 ms; loading still continues below.
    if (appliedReceipt == null) {
        val message = "[SHIMMER] NewChatPageVM presence ack timeout after " +
            "${PRESENCE_APPLIED_TIMEOUT_MS}ms ($ackCount/$batchCount batch(es))"
        val logger = LogRegistry.DEFAULT
        // The warning is written only when the configured minimum level admits Warn.
        if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
            logger.log(LogLevel2.Warn, message)
        }
    }

    // A newer request superseded this one; the newer coroutine owns the state now.
    if (myVersion != presenceBatchCounter) return

    // Any exception from the read except cancellation turns into null, which the fallback branch
    // below handles.
    val snapshot =
        runCatching {
            contactRepository
                .getAllContacts()
                .first()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    // This is checked again because the read suspends, and a newer request may have started in the
    // meantime.
    if (myVersion != presenceBatchCounter) return

    bootstrapActive = false
    if (snapshot != null) {
        publishContacts(next = snapshot, isLevel2 = true)
    } else {
        // Reading the contacts failed — drop the shimmer so the screen
        // doesn't hang.
        ContactSyncSocketDiag.noteShimmer(
            site = "startPresenceLoading.fallback",
            why = "ack done but DB read null \u2014 clear shimmer",
            caller = "NewChatPageVM.startPresenceLoading",
            before = currentState.isLoadingPresence,
            after = false,
            sourceKey = "user:presence:contacts:ack",
        )
        updateState { state -> state.copy(isLoadingPresence = false) }
    }
}
