/*
 * Serializes outbound sends for one chat. Callers add entries to a pending map, and a single drain
 * coroutine, woken through a conflated channel, repeatedly takes the lowest-ordered entry and
 * processes it until none can be taken. Processing checks app readiness and the stored row. It
 * then either sends through the shared context and waits up to eight seconds for an ack, or only
 * waits when the id was already emitted. Acks arrive by completing a deferred registered in
 * context.pendingAcks, and the result decides whether the entry finishes, is requeued or is marked
 * FAILED.
 */
package app.socket

import app.config.LogRegistry
import app.chat.status.MessageStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Per-chat outbound worker: takes this chat's pending messages one at a time and waits for each ack.
 */
internal class OutboundChatLane(
    private val context: OutboundMessageQueue,
    private val chatId: String,
) {
    /**
     * Guards pending only; emitted is a concurrent set and is also changed outside this lock, in
     * processEntry's finally block.
     */
    private val lock = Mutex()
    /**
     * Keyed by message id, so a second entry with the same id is dropped. The order of taking
     * comes from sorting, not from insertion order.
     */
    private val pending = LinkedHashMap<String, QueueEntry>()
    /** Messages taken from [pending] and currently being processed. */
    private val emitted = ConcurrentHashMap.newKeySet<String>()
    /**
     * Conflated, so any number of signals sent before the drain loop reads collapse into a single
     * wake-up.
     */
    private val wakeChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Set by the first caller that wins compareAndSet. Nothing here clears it, so at most one
     * drain coroutine is launched per instance.
     */
    private val drainScheduled = AtomicBoolean(false)
    /** The drain coroutine once launched; the shared context's clear cancels it. */
    var drainJob: Job? = null
        private set
    /** When the current head started being held back; 0 while not holding. Used only by the drain. */
    private var waitSince = 0L

    /**
     * Checks for duplicates in order: being processed here, already pending here, then already
     * emitted on the socket according to the shared context. The first two drop the entry. The
     * third still queues it so the worker can wait for its ack.
     */
    suspend fun enqueue(entry: QueueEntry) {
        lock.withLock {
            if (entry.message.id in emitted) {
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: dedupe in-flight chatId=$chatId messageId=${entry.message.id}"
                )
                return
            }
            if (pending.containsKey(entry.message.id)) {
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: dedupe pending chatId=$chatId messageId=${entry.message.id}"
                )
                return
            }
            if (entry.message.id in context.emittedIds) {
                // Already emitted on the socket: queue it again so the worker only waits for its ack.
                pending[entry.message.id] = entry
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: dedupe emitted — schedule wait-only chatId=$chatId messageId=${entry.message.id}"
                )
                if (drainScheduled.compareAndSet(false, true)) launchDrain()
                signal()
                return
            }
            pending[entry.message.id] = entry
            LogRegistry.DEFAULT.info(
                "OutboundMessageQueue: enqueue chatId=$chatId messageId=${entry.message.id} sortId=${entry.sortId} pending=${pending.size}"
            )
        }
        // compareAndSet lets only the first caller launch the drain coroutine; every later call
        // just signals it.
        if (drainScheduled.compareAndSet(false, true)) launchDrain()
        signal()
    }

    /**
     * Unlike enqueue, this neither launches nor signals. Callers inside processEntry rely on its
     * finally block to send the signal afterwards.
     */
    suspend fun addPending(entry: QueueEntry) {
        lock.withLock {
            if (!pending.containsKey(entry.message.id)) {
                pending[entry.message.id] = entry
            }
        }
    }

    /**
     * On a conflated channel trySend does not suspend, so this can be called from anywhere without
     * holding the lock.
     */
    fun signal() {
        wakeChannel.trySend(Unit)
    }

    /**
     * Returns the oldest pending entry and marks it in flight, or null when nothing is pending
     * or the store still reports more older ready rows than are pending here.
     */
    private suspend fun takeOldest(): QueueEntry? {
        while (true) {
            // Sorts a copy under the lock so that the store query below runs without holding it.
            val snapshot = lock.withLock {
                pending.values.sortedBy { it.sortId }
            }
            val oldest = snapshot.firstOrNull() ?: return null

            val readyInDb = withContext(context.messageStore.ioDispatcher) {
                context.messageStore.countOlderReady(chatId, oldest.sortId, oldest.message.id)
            }
            // Example: the head has sortId 10 and no pending entry has a smaller sortId, so
            // pendingOlder is 0. If the store reports 1 older ready row, the method returns null.
            // One such row is an older entry now being processed, which has already left pending.
            val pendingOlder = snapshot.count { it.sortId < oldest.sortId }
            if (readyInDb > pendingOlder) {
                val now = System.currentTimeMillis()
                if (waitSince == 0L) waitSince = now
                val waitedMs = now - waitSince
                if (waitedMs >= 60_000L) {
                    LogRegistry.DEFAULT.warn(
                        "OutboundMessageQueue: waiting on older ready in-flight chatId=$chatId head=${oldest.message.id} olderReadyInDb=$readyInDb waitedMs=$waitedMs"
                    )
                }
                // Returning null ends the inner loop in launchDrain. Work resumes on the next
                // signal, such as the one processEntry sends from its finally block.
                return null
            }
            waitSince = 0L

            // Only take the head if it is still the oldest entry after re-acquiring the lock.
            val entry = lock.withLock {
                // Entries may have been added or removed since the snapshot. If the head changed,
                // continue repeats the whole check against a fresh snapshot.
                val current = pending.values.minByOrNull { it.sortId } ?: return@withLock null
                if (current.message.id != oldest.message.id) return@withLock null
                pending.remove(current.message.id)
                // The id moves to emitted in the same locked step that removes it from pending, so
                // enqueue's duplicate checks always find it in one of the two.
                emitted.add(current.message.id)
                current
            } ?: continue

            return entry
        }
    }

    private fun launchDrain() {
        drainJob = context.scope.launch {
            // Suspends on the channel between wake-ups, and each wake-up drains until takeOldest
            // returns null.
            for (wake in wakeChannel) {
                try {
                    while (true) {
                        val entry = takeOldest() ?: break
                        // Entries are processed one after another, so this chat has at most one
                        // message awaiting an ack at a time.
                        processEntry(entry)
                    }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed step leaves the drain running; it retries after a short pause.
                    LogRegistry.DEFAULT.error("OutboundMessageQueue: drain step failed chatId=$chatId: ${e.message}")
                    delay(250L)
                    signal()
                }
            }
        }
    }

    private suspend fun processEntry(entry: QueueEntry) {
        try {
            // When not ready, the entry goes back to pending and the worker pauses 250 ms. The
            // finally signal then triggers another attempt.
            if (!context.appState()) {
                LogRegistry.DEFAULT.warn(
                    "OutboundMessageQueue: socket not ready — defer chatId=$chatId messageId=${entry.message.id}"
                )
                addPending(entry)
                delay(250L)
                return
            }

            // A missing row, or a status other than SENDING or PENDING, drops the entry and clears
            // its mark in emittedIds.
            val dbRow = context.messageStore.deleteAllMessages(entry.message.id)
            if (dbRow == null) {
                context.emittedIds.remove(entry.message.id)
                LogRegistry.DEFAULT.info("OutboundMessageQueue: skip missing row messageId=${entry.message.id}")
                return
            }
            if (dbRow.status != MessageStatus.SENDING && dbRow.status != MessageStatus.PENDING) {
                context.emittedIds.remove(entry.message.id)
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: skip terminal status=${dbRow.status} messageId=${entry.message.id}"
                )
                return
            }
            // File-carrying message types must not be emitted without files.
            if (dbRow.type.ordinal in 1..7 && entry.lid.isEmpty()) {
                // Reached for message types whose ordinal is 1 through 7 when entry.lid is empty.
                // The row is marked FAILED instead of being requeued.
                context.emittedIds.remove(entry.message.id)
                LogRegistry.DEFAULT.error(
                    "OutboundMessageQueue: refusing empty-file emit for ${dbRow.type} messageId=${entry.message.id}"
                )
                context.messageStore.updateMessageState(entry.message.id, MessageStatus.FAILED)
                return
            }

            // Read before sending: if the id is already in emittedIds, the socket send is skipped
            // and only the ack is awaited.
            val waitOnly = entry.message.id in context.emittedIds
            val deferred = CompletableDeferred<AckResult>()
            // Registered before sendAction, so an ack that arrives right after the emit finds a
            // deferred to complete.
            context.pendingAcks[entry.message.id] = deferred

            if (waitOnly) {
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: wait-only (already emitted) chatId=$chatId messageId=${entry.message.id}"
                )
                val result = awaitAck(entry.message.id, deferred)
                onSendResult(entry, result, deferred)
                return
            }

            LogRegistry.DEFAULT.info(
                "OutboundMessageQueue: SEND chatId=$chatId messageId=${entry.message.id} sortId=${entry.sortId}"
            )
            val outcome = try {
                context.sendAction(
                    entry.message,
                    entry.text,
                    entry.lid,
                    entry.notify,
                )
            } catch (e: Exception) {
                LogRegistry.DEFAULT.error(
                    "OutboundMessageQueue: sendAction failed messageId=${entry.message.id}: ${e.message}"
                )
                // The two-argument remove clears the mapping only if it still holds this deferred.
                // An exception requeues the entry with no delay.
                context.pendingAcks.remove(entry.message.id, deferred)
                addPending(entry)
                return
            }
            when (outcome) {
                SendOutcome.SENT -> {
                    // Marked before waiting, so if a disconnect aborts the wait and the entry is
                    // requeued, the next pass is wait-only.
                    context.emittedIds.add(entry.message.id)
                    val result = awaitAck(entry.message.id, deferred)
                    onSendResult(entry, result, deferred)
                }
                SendOutcome.DEFERRED -> {
                    context.pendingAcks.remove(entry.message.id, deferred)
                    LogRegistry.DEFAULT.warn("OutboundMessageQueue: deferred messageId=${entry.message.id}")
                    addPending(entry)
                    delay(250L)
                }
                // Ends without requeueing and clears all tracking for this id, including the
                // cached payload.
                SendOutcome.FAILED_LOCALLY -> {
                    context.pendingAcks.remove(entry.message.id, deferred)
                    context.emittedIds.remove(entry.message.id)
                    context.ackAttempts.remove(entry.message.id)
                    PendingMessageRegistry.removePending(entry.message.id)
                    LogRegistry.DEFAULT.info("OutboundMessageQueue: failed locally messageId=${entry.message.id}")
                }
                SendOutcome.COMPLETED_LOCALLY -> {
                    context.pendingAcks.remove(entry.message.id, deferred)
                    context.emittedIds.remove(entry.message.id)
                    LogRegistry.DEFAULT.info("OutboundMessageQueue: completed locally messageId=${entry.message.id}")
                }
            }
        } finally {
            // Runs on every exit path. It lets enqueue accept the id again and wakes the drain
            // loop to look for the next entry.
            emitted.remove(entry.message.id)
            signal()
        }
    }

    suspend fun awaitAck(messageId: String, deferred: CompletableDeferred<AckResult>): AckResult {
        // Returns TIMEOUT when no result arrives within 8 seconds; onSendResult then removes the
        // uncompleted deferred.
        return withTimeoutOrNull(8_000L) { deferred.await() } ?: AckResult.TIMEOUT
    }

    suspend fun onSendResult(
        entry: QueueEntry,
        result: AckResult,
        deferred: CompletableDeferred<AckResult>,
    ) {
        // Removed first so that a late ack cannot complete this deferred.
        context.pendingAcks.remove(entry.message.id, deferred)
        when (result) {
            // Both results finish the message, but only ACKED drops the cached payload.
            AckResult.ACKED, AckResult.REJECTED -> {
                context.emittedIds.remove(entry.message.id)
                context.ackAttempts.remove(entry.message.id)
                if (result == AckResult.ACKED) {
                    PendingMessageRegistry.removePending(entry.message.id)
                }
                LogRegistry.DEFAULT.info(
                    "OutboundMessageQueue: done ($result) messageId=${entry.message.id} chatId=$chatId"
                )
            }
            AckResult.ABORTED -> {
                // The mismatch flag is consumed here, so it affects only this one abort.
                if (context.fenceMismatches.remove(entry.message.id)) {
                    context.emittedIds.remove(entry.message.id)
                    LogRegistry.DEFAULT.warn(
                        "OutboundMessageQueue: fence mismatch abort — re-emit messageId=${entry.message.id}"
                    )
                    addPending(entry)
                    delay(250L)
                    return
                }
                LogRegistry.DEFAULT.warn(
                    "OutboundMessageQueue: disconnect abort — keep emitted, requeue wait messageId=${entry.message.id}"
                )
                // emittedIds is left set, so the requeued entry is processed as wait-only.
                addPending(entry)
                delay(250L)
            }
            AckResult.TIMEOUT -> {
                context.emittedIds.remove(entry.message.id)
                // Example: a first timeout with a cached DIRECT payload gives attempts 1 and a
                // requeue, and because emittedIds was just cleared, the next pass sends again. A
                // second timeout gives attempts 2 and falls through to FAILED.
                val attempts = (context.ackAttempts[entry.message.id] ?: 0) + 1
                context.ackAttempts[entry.message.id] = attempts
                // A cached direct payload allows one re-emit after the first timeout.
                val cachedPayload = (PendingMessageRegistry.pendingMessages[entry.message.id] as? Entry)
                    ?.takeIf { it.kind == CachedSendType.DIRECT }
                    ?.wireJson
                val hasCache = cachedPayload != null
                if (attempts == 1 && hasCache) {
                    LogRegistry.DEFAULT.warn(
                        "OutboundMessageQueue: ACK timeout — re-emit cached payload messageId=${entry.message.id}"
                    )
                    addPending(entry)
                    delay(250L)
                    return
                }
                context.ackAttempts.remove(entry.message.id)
                PendingMessageRegistry.removePending(entry.message.id)
                LogRegistry.DEFAULT.error(
                    "OutboundMessageQueue: ACK timeout — mark FAILED messageId=${entry.message.id} chatId=$chatId attempts=$attempts hasCache=$hasCache (unblocking lane; no auto re-encrypt)"
                )
                // A later pass over this id would skip it by status, so the chat's remaining
                // entries can proceed.
                context.messageStore.updateMessageState(entry.message.id, MessageStatus.FAILED)
            }
        }
    }
}
