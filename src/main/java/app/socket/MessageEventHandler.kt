/*
 * Applies the direct-message socket events of the signed-in account to the local store. Work for
 * one chat runs under that chat's lock (getChatLock), so an ack and an incoming event for the same
 * chat never interleave. Every launched event job is counted in activeCount until it ends;
 * awaitIdle waits for that count to fall to zero, and a home sync (the catch-up after a connect)
 * is finished once, by whichever of "settled" (idle) or "timeout" (10 s) comes first for its id.
 */
package app.socket

import app.chat.status.MessageStatus
import app.messaging.TimeoutWatchdog
import dataModel.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import repository.ChatRepository
import signal.SignalManager

/**
 * [chatRepository] is the local chat and message store. The members that need the user store
 * (UserLocalDataSource), the contact store, the action store and the notification helpers are
 * not here yet (see README, P10).
 */
class MessageEventHandler(
    val signalManager: SignalManager,
    val chatRepository: ChatRepository,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    private val chatLocks = ConcurrentHashMap<String, Mutex>()

    /** Event jobs launched and not yet finished. */
    val activeCount = AtomicInteger(0)

    /** Events queued behind a running catch-up; awaitIdle waits for these too. */
    val pendingCount = AtomicInteger(0)

    private val homeSyncId = AtomicInteger(0)
    private val homeSyncOpen = AtomicBoolean(false)

    /** One lock per chat id, created on first use and kept. */
    fun getChatLock(chatId: String): Mutex = chatLocks.computeIfAbsent(chatId) { Mutex() }

    /** Suspends until no event job is running or queued. */
    suspend fun awaitIdle() {
        while (activeCount.get() > 0 || pendingCount.get() > 0) delay(50L)
    }

    /** Opens a new home sync, finished as "settled" once the handler is idle, or as "timeout". */
    fun startHomeSync(): Int {
        val syncId = homeSyncId.incrementAndGet()
        homeSyncOpen.set(true)
        scope.launch { SettledNotifier(this@MessageEventHandler, syncId).run() }
        scope.launch { TimeoutWatchdog(this@MessageEventHandler, syncId).run() }
        return syncId
    }

    /**
     * Ends home sync [syncId]. A stale id (a newer sync was started) or a sync that was already
     * finished changes nothing and returns false.
     */
    fun finishHomeSync(syncId: Int, reason: String): Boolean {
        if (syncId != homeSyncId.get() || !homeSyncOpen.compareAndSet(true, false)) return false
        logSocketInfo("MessageEventHandler: home sync $syncId finished ($reason)")
        return true
    }

    val isHomeSyncing: Boolean get() = homeSyncOpen.get()

    /** Runs [block] on [scope], counted in [activeCount] until it ends. */
    fun launchTracked(block: suspend CoroutineScope.() -> Unit): Job {
        activeCount.incrementAndGet()
        return scope.launch {
            try {
                block()
            } finally {
                activeCount.decrementAndGet()
            }
        }
    }

    /** DIRECT_MESSAGE_DELIVERED_ACK: the peer's devices hold our messages up to [messageId]. */
    fun handleDeliveredAck(chatId: String, messageId: String): Job =
        launchTracked { MutexGuardedAction(this@MessageEventHandler, chatId, messageId)(this) }

    /** DIRECT_MESSAGE_SEEN_ACK: the peer has read our messages up to [messageId]. */
    fun handleSeenAck(chatId: String, messageId: String): Job =
        launchTracked { GuardedSendJob(this@MessageEventHandler, chatId, messageId)() }

    /** Called under the chat lock: our messages up to [messageId] become DELIVERED. */
    suspend fun onDeliveredAck(chatId: String, messageId: String) =
        advanceOwnMessages(chatId, messageId, MessageStatus.DELIVERED)

    /** Called under the chat lock: our messages up to [messageId] become READ. */
    suspend fun onSeenAck(chatId: String, messageId: String) =
        advanceOwnMessages(chatId, messageId, MessageStatus.READ)

    /**
     * Raises the status of this account's messages in [chatId] sent no later than [messageId] to
     * [target]. A status is never lowered, and FAILED, DELETED and undecryptable messages keep
     * theirs. Our messages are those addressed to the chat's peer. Returns how many changed.
     */
    private suspend fun advanceOwnMessages(chatId: String, messageId: String, target: MessageStatus): Int {
        val acked = chatRepository.getMessageById(messageId) ?: return 0
        val peerId = chatRepository.getChatById(chatId)?.receiverId
        val upTo = acked.createdAt ?: Long.MAX_VALUE
        var changed = 0
        for (message in chatRepository.getAllMessagesByChatId(chatId)) {
            if (!isOwn(message, peerId) || (message.createdAt ?: 0L) > upTo) continue
            if (!canAdvance(message.status, target)) continue
            chatRepository.updateMessageStatus(message.id, target)
            changed++
        }
        logSocketInfo("MessageEventHandler: $target up to $messageId chat=$chatId updated=$changed")
        return changed
    }

    private fun isOwn(message: Message, peerId: String?): Boolean =
        peerId != null && message.receiverId == peerId && message.senderId != peerId

    private fun canAdvance(current: MessageStatus, target: MessageStatus): Boolean =
        current in ADVANCING && ADVANCING.indexOf(current) < ADVANCING.indexOf(target)

    private companion object {
        val ADVANCING = listOf(
            MessageStatus.PENDING,
            MessageStatus.SENDING,
            MessageStatus.SENT,
            MessageStatus.DELIVERED,
            MessageStatus.READ,
        )
    }
}
