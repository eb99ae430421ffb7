/*
 * Sends the outbound messages of one chat one at a time, in sortId order. enqueue stores items by
 * message id, starts a single drain coroutine the first time it is needed, and wakes it. The
 * drainer takes the lowest-sortId item through takeNextReady and passes it to sendMessage, which
 * emits the item and waits for an AckResult completed through context.ackWaiters. handleOutcome
 * then finishes the item, marks it FAILED, or requeues it. The map pendingByMessageId is guarded
 * by sendLock, and emittedMessageIds marks items that have been taken but not yet finished. The
 * context.emittedIds and context.ackAttempts entries are shared through context.
 */
package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import app.chat.status.MessageStatus

/** Per-chat outbound queue: sends pending messages one at a time in sort-id order and waits for their acks. */
internal class OutboundMessageQueue(
    private val context: ChatSnapshot,
    private val chatId: String,
) {
    /**
     * Held only around reads and writes of pendingByMessageId, never across repository, network or
     * ack waits, so enqueue is never blocked behind a send.
     */
    private val sendLock = Mutex()
    /**
     * Keying by message id means a repeated enqueue or requeue cannot add a second entry;
     * insertion order does not matter because readers sort by sortId.
     */
    private val pendingByMessageId = linkedMapOf<String, OutboundItem>()
    /**
     * Holds ids from the moment takeNextReady removes them until sendMessage's finally runs. It is
     * a concurrent set because that removal happens outside sendLock.
     */
    private val emittedMessageIds = ConcurrentHashMap.newKeySet<String>()
    /**
     * Conflated, so any number of signalWake calls made before the drainer receives collapse into
     * one wake, and trySend never suspends.
     */
    private val wakeChannel: Channel<Unit> = Channel(Channel.CONFLATED)
    /**
     * Only ever flipped from false to true, so at most one drain loop is launched for the lifetime
     * of the queue.
     */
    private val draining = AtomicBoolean(false)
    /** When the current head started being held back; 0 while not holding. Used only by the drainer. */
    private var holdSince: Long = 0L

    /**
     * Returns the lowest-sortId item and removes it from the map, or returns null when nothing is
     * pending or the head must wait; a null result makes drainStep sleep until the next wake.
     */
    suspend fun takeNextReady(): OutboundItem? {
        while (true) {
            // The snapshot is taken under the lock and then released, so the repository call below
            // runs without holding sendLock.
            val ordered =
                sendLock.withLock {
                    pendingByMessageId.values.sortedBy { it.sortId }
                }
            val head = ordered.firstOrNull() ?: return null
            val olderReady =
                context.repository.syncLastMessage(
                    chatId = chatId,
                    lastChatSortId = head.sortId,
                    lastMessageId = head.message.id,
                )
            val actualQueued =
                ordered.count { it.sortId < head.sortId }
            // Older messages of this chat are still being sent elsewhere; keep the head back.
            if (olderReady.toLong() > actualQueued) {
                val now = System.currentTimeMillis()
                // holdSince marks the start of an unbroken hold, so waited measures the whole hold
                // rather than a single check. The warning is logged on every check once waited
                // reaches 60 seconds.
                if (holdSince == 0L) holdSince = now
                val waited = now - holdSince
                if (waited >= 60_000L) {
                    val text =
                        "OutboundMessageQueue: waiting on older ready in-flight chatId=$chatId head=${head.message.id} olderReadyInDb=$olderReady waitedMs=$waited"
                    if (Logger.config.minSeverity <= Severity.Warn) {
                        Logger.processLog(Severity.Warn, Logger.tag, null, text)
                    }
                }
                return null
            }
            // Resets the hold clock so the next held head starts from zero.
            holdSince = 0L
            // The map is re-read under the lock because enqueue or requeue may have added a lower
            // sortId since the snapshot. If the minimum is no longer the checked head, or the map
            // is empty, continue repeats the whole check with a fresh snapshot.
            return sendLock.withLock {
                val min = pendingByMessageId.values.minByOrNull { it.sortId }
                if (min == null || min.message.id != head.message.id) null
                else {
                    pendingByMessageId.remove(min.message.id)
                    emittedMessageIds.add(min.message.id)
                    min
                }
            }
            ?: continue
        }
    }

    /**
     * Handles one item taken by takeNextReady. The finally block always clears its in-flight mark
     * and wakes the drainer, even on an early return or an exception, so the next item gets
     * considered.
     */
    suspend fun sendMessage(item: OutboundItem) {
        try {
            if (!context.isSocketReady()) {
                val text = "OutboundMessageQueue: socket not ready — defer chatId=$chatId messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Warn) {
                    Logger.processLog(Severity.Warn, Logger.tag, null, text)
                }
                // The item is put back and the 250 ms pause keeps the drainer from spinning while
                // the socket stays down.
                requeue(item)
                delay(250L)
                return
            }
            val storedMessage = context.repository.getMessageById(item.message.id)
            if (storedMessage == null) {
                // A missing row, or a status other than SENDING or PENDING, drops the item for
                // good with no requeue. Clearing context.emittedIds stops a later enqueue from
                // scheduling a wait-only pass for it.
                context.emittedIds.remove(item.message.id)
                val text = "OutboundMessageQueue: skip missing row messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                return
            }
            if (storedMessage.status != MessageStatus.SENDING && storedMessage.status != MessageStatus.PENDING) {
                context.emittedIds.remove(item.message.id)
                val text = "OutboundMessageQueue: skip terminal status=${storedMessage.status} messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                return
            }
            // These message types must carry at least one file.
            when (storedMessage.type.ordinal) {
                // The match is on enum declaration position, so reordering the message type enum
                // changes which types are checked. A failing item is marked FAILED in the
                // repository and is not requeued.
                1, 2, 3, 4, 5, 6, 7 ->
                    if (item.files.isEmpty()) {
                        context.emittedIds.remove(item.message.id)
                        val text =
                            "OutboundMessageQueue: refusing empty-file emit for ${storedMessage.type} messageId=${item.message.id}"
                        if (Logger.config.minSeverity <= Severity.Error) {
                            Logger.processLog(Severity.Error, Logger.tag, null, text)
                        }
                        context.repository.updateMessageStatus(item.message.id, MessageStatus.FAILED)
                        return
                    }
            }
            // An id still in context.emittedIds was sent earlier, for example before a
            // DISCONNECTED result kept it, so this pass only waits for its ack instead of sending
            // again.
            val resuming = context.emittedIds.contains(item.message.id)
            val deferred = CompletableDeferred<AckResult>()
            // The waiter is registered before sendAction runs, so an ack that arrives during or
            // right after the emit finds an entry to complete.
            context.ackWaiters[item.message.id] = deferred

            if (resuming) {
                val text = "OutboundMessageQueue: wait-only (already emitted) chatId=$chatId messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                handleOutcome(item, awaitAck(item.message.id, deferred), deferred)
                return
            }

            val sendText = "OutboundMessageQueue: SEND chatId=$chatId messageId=${item.message.id} sortId=${item.sortId}"
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, sendText)
            }
            val outcome =
                try {
                    context.sendAction(item.message, item.receiverId, item.files, item.isForward)
                } catch (t: Exception) {
                    val failureText = "OutboundMessageQueue: sendAction failed messageId=${item.message.id}: ${t.message}"
                    if (Logger.config.minSeverity <= Severity.Error) {
                        Logger.processLog(Severity.Error, Logger.tag, null, failureText)
                    }
                    // remove(key, value) drops the entry only if it is still this deferred,
                    // leaving any newer waiter for the same id in place. The item is requeued with
                    // no pause.
                    context.ackWaiters.remove(item.message.id, deferred)
                    requeue(item)
                    return
                }
            when (outcome) {
                SendOutcome.EMITTED -> {
                    // Marking the id emitted before waiting means that if the wait ends in
                    // DISCONNECTED, the requeued item waits only and is not sent twice.
                    context.emittedIds.add(item.message.id)
                    handleOutcome(item, awaitAck(item.message.id, deferred), deferred)
                }
                SendOutcome.DEFERRED -> {
                    // A deferred send leaves context.emittedIds untouched and retries after 250
                    // ms.
                    context.ackWaiters.remove(item.message.id, deferred)
                    val text = "OutboundMessageQueue: deferred messageId=${item.message.id}"
                    if (Logger.config.minSeverity <= Severity.Warn) {
                        Logger.processLog(Severity.Warn, Logger.tag, null, text)
                    }
                    requeue(item)
                    delay(250L)
                }
                SendOutcome.FAILED_LOCALLY -> {
                    // All per-message state is cleared here, including the cached payload, and the
                    // item is not requeued; the repository status is not changed at this point.
                    context.ackWaiters.remove(item.message.id, deferred)
                    context.emittedIds.remove(item.message.id)
                    context.ackAttempts.remove(item.message.id)
                    CacheRegistry.cache.remove(item.message.id)
                    val text = "OutboundMessageQueue: failed locally messageId=${item.message.id}"
                    if (Logger.config.minSeverity <= Severity.Info) {
                        Logger.processLog(Severity.Info, Logger.tag, null, text)
                    }
                }
                SendOutcome.COMPLETED_LOCALLY -> {
                    // Unlike the FAILED_LOCALLY branch, this one leaves the ackAttempts and cache
                    // entries in place.
                    context.ackWaiters.remove(item.message.id, deferred)
                    context.emittedIds.remove(item.message.id)
                    val text = "OutboundMessageQueue: completed locally messageId=${item.message.id}"
                    if (Logger.config.minSeverity <= Severity.Info) {
                        Logger.processLog(Severity.Info, Logger.tag, null, text)
                    }
                }
            }
        } finally {
            emittedMessageIds.remove(item.message.id)
            signalWake()
        }
    }

    /**
     * A timeout yields TIMEOUT but does not complete the deferred; handleOutcome removes it from
     * ackWaiters.
     */
    private suspend fun awaitAck(
        messageId: String,
        deferred: CompletableDeferred<AckResult>,
    ): AckResult {
        return withTimeoutOrNull(ACK_TIMEOUT_MS) {
            deferred.await()
        } ?: AckResult.TIMEOUT
    }

    private suspend fun handleOutcome(
        item: OutboundItem,
        outcome: AckResult,
        deferred: CompletableDeferred<AckResult>,
    ) {
        // Done first, on every outcome, so no late ack completes a waiter that nothing awaits any
        // more.
        context.ackWaiters.remove(item.message.id, deferred)
        when (outcome) {
            // Both results end tracking for the id, but only ACKED drops the cached payload.
            AckResult.ACKED, AckResult.FAILED -> {
                context.emittedIds.remove(item.message.id)
                context.ackAttempts.remove(item.message.id)
                if (outcome == AckResult.ACKED) {
                    CacheRegistry.cache.remove(item.message.id)
                }
                val text = "OutboundMessageQueue: done ($outcome) messageId=${item.message.id} chatId=$chatId"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
            }
            AckResult.DISCONNECTED -> {
                val text = "OutboundMessageQueue: disconnect abort — keep emitted, requeue wait messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Warn) {
                    Logger.processLog(Severity.Warn, Logger.tag, null, text)
                }
                // context.emittedIds is deliberately kept, so the requeued item takes the
                // wait-only path in sendMessage.
                requeue(item)
                delay(250L)
            }
            AckResult.TIMEOUT -> {
                // Removing the emitted mark makes a requeued item call sendAction again rather
                // than only wait.
                context.emittedIds.remove(item.message.id)
                val attempts = (context.ackAttempts[item.message.id] ?: 0) + 1
                context.ackAttempts[item.message.id] = attempts
                val hasCache = CacheRegistry.cache[item.message.id]?.wireJson != null
                // Only the first timeout with a cached payload is retried.
                if (attempts != 1 || !hasCache) {
                    context.ackAttempts.remove(item.message.id)
                    CacheRegistry.cache.remove(item.message.id)
                    val text =
                        "OutboundMessageQueue: ACK timeout — mark FAILED messageId=${item.message.id} chatId=$chatId attempts=$attempts hasCache=$hasCache (unblocking lane; no auto re-encrypt)"
                    if (Logger.config.minSeverity <= Severity.Error) {
                        Logger.processLog(Severity.Error, Logger.tag, null, text)
                    }
                    context.repository.updateMessageStatus(item.message.id, MessageStatus.FAILED)
                    return
                }
                val text = "OutboundMessageQueue: ACK timeout — re-emit cached payload messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Warn) {
                    Logger.processLog(Severity.Warn, Logger.tag, null, text)
                }
                requeue(item)
                delay(250L)
            }
        }
    }

    /**
     * Checks for duplicates in this order: an item currently in flight, an item already pending,
     * and an item emitted elsewhere through context.
     */
    suspend fun enqueue(item: OutboundItem) {
        sendLock.withLock {
            if (emittedMessageIds.contains(item.message.id)) {
                val text = "OutboundMessageQueue: dedupe in-flight chatId=$chatId messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                return
            }
            if (pendingByMessageId.containsKey(item.message.id)) {
                val text = "OutboundMessageQueue: dedupe pending chatId=$chatId messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                return
            }
            if (context.emittedIds.contains(item.message.id)) {
                // The item is stored anyway, so the drainer will run sendMessage on it and find it
                // in context.emittedIds, which means a wait for the ack only.
                pendingByMessageId[item.message.id] = item
                val text = "OutboundMessageQueue: dedupe emitted — schedule wait-only chatId=$chatId messageId=${item.message.id}"
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, text)
                }
                if (draining.compareAndSet(false, true)) {
                    context.scope.launch {
                        while (true) drainStep()
                    }
                }
                signalWake()
                return
            }
            pendingByMessageId[item.message.id] = item
            val text =
                "OutboundMessageQueue: enqueue chatId=$chatId messageId=${item.message.id} sortId=${item.sortId} pending=${pendingByMessageId.size}"
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, text)
            }
        }
        // One drain coroutine per queue; it sleeps on wakeChannel while nothing is ready.
        if (draining.compareAndSet(false, true)) {
            context.scope.launch {
                while (true) drainStep()
            }
        }
        // Wakes a drainer that may be sleeping in drainStep so it re-checks the new head.
        signalWake()
    }

    /** One step of the drain loop; a failed step is logged and retried after a short pause, so the drain keeps running. */
    private suspend fun drainStep() {
        try {
            val next = takeNextReady()
            if (next == null) {
                // With nothing ready, the drainer suspends until the next signalWake. Because the
                // channel is conflated, a signal sent before this receive is kept for it.
                wakeChannel.receive()
            } else {
                sendMessage(next)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the scope ends the endless drain loop
            // instead of having it logged and retried.
            throw e
        } catch (e: Exception) {
            val errorText = "OutboundMessageQueue: drain step failed chatId=$chatId: ${e.message}"
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, errorText)
            }
            delay(250L)
        }
    }

    /**
     * An existing entry is never overwritten. This does not wake the drainer itself; the callers
     * inside sendMessage rely on its finally block for that.
     */
    suspend fun requeue(item: OutboundItem) {
        sendLock.withLock {
            if (!pendingByMessageId.containsKey(item.message.id)) {
                pendingByMessageId[item.message.id] = item
            }
        }
    }

    /**
     * Does not suspend, so it can be called from ordinary code. A signal sent while one is already
     * waiting is merged with it.
     */
    fun signalWake() {
        wakeChannel.trySend(Unit)
    }

    private companion object {
        /**
         * This is how long each ack wait lasts; a first timeout with a cached payload gets one
         * more full wait.
         */
        const val ACK_TIMEOUT_MS = 8_000L
    }
}
