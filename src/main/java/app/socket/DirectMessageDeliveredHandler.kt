/*
 * Handles one "direct message delivered" socket event: it stores the message and decides whether
 * to notify, mark it read and count its sequence as consumed. run takes the per-chat lock and
 * calls processLocked. processLocked drops duplicates, blocked senders, undecryptable payloads and
 * call messages whose log entry is already stored; otherwise it decrypts, saves and inserts the
 * message and may show a notification. Two Ref.BooleanRef flags carry results out of the locked
 * section: shouldNotify, seeded from consumeFlag, and seqConsumed. The finally block of run always
 * flushes delivered acks, and it calls onComplete only when seqConsumed was set.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.config.LogLevel2
import app.config.LogRegistry
import app.logging.debugLog
import dataModel.CallMessageContent
import dataModel.Message
import dataModel.callLogMessageId
import dataModel.resolveNotificationSenderName
import dto.response.DirectMessageDto
import app.files.ClockUtil
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import signal.toSignalDeviceId
import storage.UserLocalDataSourceImpl
import utils.notification.SeenIdRegistry

/**
 * deliveredDto is the raw payload; its ciphertext and messageType control decryption and typing.
 * seqConsumedOut is shared with the caller: processLocked sets it once the message is stored, and
 * run then skips markRead.
 */
internal class DirectMessageDeliveredHandler(
    private val consumeFlag: Boolean,
    private val handler: MessageEventHandler,
    private val deliveredMessage: Message,
    private val shouldMarkRead: Boolean,
    private val seqConsumedOut: Ref.BooleanRef,
    private val onComplete: () -> Unit,
    private val deliveredDto: DirectMessageDto,
) {
    /**
     * The finally block runs on every outcome, including cancellation, and only after the lock is
     * released.
     */
    suspend fun run() {
        // This starts true only when consumeFlag is set; processLocked can clear it but never sets
        // it.
        val shouldNotify = Ref.BooleanRef().apply { element = consumeFlag }
        val seqConsumed = Ref.BooleanRef()
        try {
            // Running processLocked under this chat's lock serialises it with any other code that
            // holds the same chat lock.
            handler.getChatLock(deliveredMessage.chatId).withLock {
                processLocked(shouldNotify, seqConsumed)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the coroutine instead of being logged as a
            // failed event.
            throw e
        } catch (e: Exception) {
            val text =
                "MessageEventHandler: DIRECT_MESSAGE_DELIVERED failed id=${deliveredMessage.id} deviceEventSeq=${deliveredMessage.deviceEventSeq}: ${e.message}"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, text)
            }
        } finally {
            if (shouldNotify.element) {
                // The notification is launched on handler.scope, so it runs outside the lock and
                // does not hold up the steps below. If processing threw before clearing the flag,
                // shouldNotify still holds consumeFlag's value.
                handler.scope.launch {
                    handler.showNotification(deliveredMessage)
                }
            }
            // markRead needs an open chat and a seqConsumedOut that is still false, which is the
            // case when processLocked returned or threw before storing the message, unless the
            // caller had already set the flag.
            if (shouldMarkRead && !seqConsumedOut.element) {
                handler.markRead(deliveredMessage.chatId, deliveredMessage.id)
            }
            handler.flushDeliveredAcks()
            // onComplete runs only when processLocked marked the sequence consumed; otherwise only
            // a warning is logged.
            if (seqConsumed.element) {
                onComplete()
            } else {
                val text =
                    "MessageEventHandler: seq NOT consumed for DELIVERED id=${deliveredMessage.id} deviceEventSeq=${deliveredMessage.deviceEventSeq}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, text)
                }
            }
        }
    }

    /**
     * Every early return sets seqConsumed so the event counts as handled; an exception leaves it
     * false.
     */
    private suspend fun processLocked(
        shouldNotify: Ref.BooleanRef,
        seqConsumed: Ref.BooleanRef,
    ) {
        val message = deliveredMessage
        // An id already in the store means a repeat event: the chat is still flushed, no
        // notification is shown and the sequence is consumed.
        if (handler.messageStore.deleteAllMessages(serverMessageId = message.id) != null) {
            val text = "MessageEventHandler: Message ${message.id} already exists, ignoring DIRECT_MESSAGE_DELIVERED event"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, text)
            }
            handler.flushChatIfSuspended(message.chatId)
            shouldNotify.element = false
            seqConsumed.element = true
            return
        }
        val senderId = message.senderId
        // A null or blank sender id skips the block check.
        if (!senderId.isNullOrBlank()) {
            val senderContact = handler.contactRepository.getContactByUserId(senderId)
            // Blocked senders are dropped before decryption; unlike the duplicate path, the chat
            // is not flushed here.
            if (senderContact?.isBlocked == true) {
                val text =
                    "MessageEventHandler: Dropping DIRECT_MESSAGE_DELIVERED from blocked sender $senderId (msgId=${message.id})"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, text)
                }
                shouldNotify.element = false
                seqConsumed.element = true
                return
            }
        }
        val signalDeviceId = deliveredDto.senderDeviceId.orEmpty().toSignalDeviceId()
        // A null ciphertext in the dto means content is already plain text. Otherwise content
        // holds the ciphertext and is decrypted with the sender's signal device id; null content
        // yields null.
        val plainContent: String? = if (deliveredDto.ciphertext == null) {
            message.content
        } else {
            try {
                val cipherContent = message.content
                if (cipherContent == null) {
                    null
                } else {
                    handler.signalManager.decrypt(
                        message.senderId ?: "",
                        signalDeviceId,
                        cipherContent,
                    )
                }
            } catch (e: Exception) {
                // The sequence is still consumed so the undecryptable event is not redelivered
                val text =
                    "MessageEventHandler: Dropping undecryptable DIRECT_MESSAGE_DELIVERED ${message.id} (chat=${message.chatId} deviceEventSeq=${message.deviceEventSeq}): ${e.message}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, text)
                }
                shouldNotify.element = false
                seqConsumed.element = true
                return
            }
        }
        val updatedMessage = applyPayloadToMessage(
            message,
            plainContent,
            deliveredDto.messageType,
        )
        if (updatedMessage.type == MessageType.CALL) {
            val callPayload = CallMessageContent.fromJson(updatedMessage.content)
            // A call's callId maps to a derived log message id; a missing payload or callId gives
            // null, and the check below is false.
            val logMessageId = callPayload?.callId?.let { callLogMessageId(it) }
            val isCallLogLocal = if (logMessageId.isNullOrBlank()) {
                false
            } else {
                handler.messageStore.deleteAllMessages(serverMessageId = logMessageId) != null
            }
            // If that log message is already stored, the call log is recorded again but this
            // message is not inserted. Notification is cleared only when consumeFlag is set and a
            // read receipt is pending.
            if (isCallLogLocal) {
                handler.recordCallLog(updatedMessage)
                val text =
                    "MessageEventHandler: CALL log already local callId=${callPayload?.callId} \u2014 skip duplicate message"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, text)
                }
                if (consumeFlag && handler.hasPendingReadReceipt(updatedMessage)) {
                    shouldNotify.element = false
                }
                seqConsumed.element = true
                return
            }
        }
        // From here on the enriched message is what gets stored, previewed and checked for
        // notification.
        val normalizedMessage = handler.normalizeIncoming(updatedMessage)
        val savedMessage = handler.enrichMessage(normalizedMessage)
        handler.ensureChat(
            savedMessage.chatId,
            savedMessage.displayName,
            savedMessage.senderId,
            savedMessage.receiverId,
            savedMessage.createdAt,
        )
        handler.messageStore.saveMessage(savedMessage, false)
        // Writes the chat's preview from the message.
        handler.messageStore.updateMessageStatus(savedMessage)
        // Messages that isSameUser matches to the current user neither raise the unread count nor
        // trigger onIncomingMessage.
        if (!handler.isSameUser(savedMessage.senderId, handler.userSession.getSecondaryToken())) {
            handler.bumpUnreadCount(savedMessage.chatId)
            handler.onIncomingMessage(savedMessage.chatId, savedMessage.senderId)
        }
        // With consumeFlag false, the pending-receipt check is skipped entirely.
        val readElsewhere = if (!consumeFlag) false else handler.hasPendingReadReceipt(savedMessage)
        if (readElsewhere) {
            shouldNotify.element = false
        }
        // Only the copy handed to the UI lists gets READ status; the stored savedMessage keeps its
        // status, and later checks use savedMessage.
        val storedMessage = if (readElsewhere) savedMessage.copy(status = MessageStatus.READ) else savedMessage
        // This is set before the UI insertion, so if a later step throws, run's finally still
        // skips markRead.
        seqConsumedOut.element = true
        // shouldMarkRead selects the open-chat path, which also tracks the message; otherwise only
        // the chat list is updated.
        if (!shouldMarkRead) {
            handler.insertIntoChatList(storedMessage)
        } else {
            handler.trackOpenChatMessage(storedMessage)
            handler.insertIntoOpenChat(storedMessage)
        }
        if (savedMessage.type == MessageType.CALL) {
            handler.recordCallLog(savedMessage)
        }
        if (savedMessage.attachments.isNotEmpty()) {
            handler.attachmentDataBase.insertAttachments(savedMessage.attachments)
        }

        val isUserInChat = handler.currentChatId() == savedMessage.chatId
        debugLog("DEBUG: CALL scheduleHomePreviewUpdate id=" + savedMessage.id)
        debugLog(
            "MessageEventHandler: sync incoming chat=${savedMessage.chatId} messageId=${savedMessage.id} status=${savedMessage.status} lastReadMessageId=${savedMessage.lastReadMessageId} createdAt=${savedMessage.createdAt} type=${savedMessage.type} isUserInChat=$isUserInChat",
        )
        val currentUserId = handler.userSession.getSecondaryToken()
        val foregroundAt = ClockUtil.timestamp
        // ClockUtil.timestamp is when the app last came to the foreground.
        // Example: foregroundAtMs 10000 and now 13000 give an age of 3000, inside the window.
        // foregroundAtMs 0 gives Long.MAX_VALUE, so nothing counts as backfill, and a negative age
        // falls outside the range as well.
        val foregroundAgeMs = if (foregroundAt > 0L) System.currentTimeMillis() - foregroundAt else Long.MAX_VALUE
        // Messages arriving within 5 s of returning to the foreground are treated as backfill
        val isBackfill = foregroundAgeMs in 0L..5000L
        val messageId = savedMessage.id
        val readUpTo = handler.chatRepository.getChat(savedMessage.chatId)?.mySeenMsgId
        // Each return@notification only skips the notification; the log, flush and seqConsumed
        // steps after this block still run.
        run notification@{
            // readUpTo is this chat's read watermark and may be null or empty; isReadOnOtherDevice
            // decides using it.
            if (handler.isReadOnOtherDevice(savedMessage, readUpTo)) {
                debugLog("MessageEventHandler: skipping notification for $messageId \u2014 read on another device up to $readUpTo")
                return@notification
            }
            // An id already in SeenIdRegistry bypasses the backfill, call and deleted checks
            // below. A deleted message removes its shade row; otherwise the notification is shown
            // again with the arguments a repeat gets below: no sound, no vibration and a last flag
            // of true.
            if (!messageId.isNullOrBlank() && SeenIdRegistry.isKnownId(messageId)) {
                if (savedMessage.status == MessageStatus.DELETED) {
                    handler.notificationHandler.removeChatNotificationMessages(savedMessage.chatId, listOf(messageId))
                    debugLog("MessageEventHandler: removed shade row for deleted " + messageId)
                    return@notification
                }
                if (savedMessage.senderId == currentUserId || isUserInChat) {
                    debugLog("MessageEventHandler: skipping notification for $messageId \u2014 already surfaced via FCM or socket")
                    return@notification
                }
                // These use the same preference keys and defaults as the fresh path: DND or
                // mute-all suppress, and push defaults to enabled.
                val dndMode = handler.notificationSetting("NOTIF_DND_MODE", false)
                val muteAll = handler.notificationSetting("NOTIF_MUTE_ALL", false)
                if (dndMode || muteAll) {
                    return@notification
                }
                if (!handler.notificationSetting("NOTIF_PUSH_ENABLED", true)) {
                    return@notification
                }
                val notifySenderId = savedMessage.senderId?.takeUnless { it.isBlank() }
                val senderContact = if (notifySenderId == null) {
                    null
                } else {
                    handler.contactRepository.getContactByUserId(notifySenderId)
                }
                val titleChat = handler.chatRepository.getChat(savedMessage.chatId)
                val senderName = resolveNotificationSenderName(
                    senderContact,
                    titleChat?.title,
                    savedMessage.displayName,
                ) ?: ""
                val lockChat = handler.chatRepository.getChat(savedMessage.chatId)
                // A locked chat blanks the content and turns the preview off regardless of
                // isPreviewEnabled.
                val isLocked = lockChat != null && lockChat.isLocked
                handler.showMessageNotification(
                    savedMessage.chatId,
                    messageId,
                    senderName,
                    if (isLocked) "" else savedMessage.content ?: "",
                    savedMessage.senderId ?: "",
                    savedMessage.type.name,
                    !isLocked && (handler.userSession as UserLocalDataSourceImpl).isPreviewEnabled(),
                    false,
                    false,
                    true,
                )
                return@notification
            }
            if (isBackfill) {
                debugLog("MessageEventHandler: skipping notification for backfill message $messageId (foregroundAgeMs=$foregroundAgeMs, window=5000)")
                return@notification
            }
            // Backfill, call logs, deleted messages, own messages and the open chat all stay
            // silent before any preference is read.
            if (savedMessage.type == MessageType.CALL) {
                debugLog("MessageEventHandler: skipping chat notification for CALL log $messageId")
                return@notification
            }
            if (savedMessage.status == MessageStatus.DELETED) {
                debugLog("MessageEventHandler: skipping notification for $messageId \u2014 deleted for everyone")
                return@notification
            }
            if (savedMessage.senderId == currentUserId || isUserInChat) {
                return@notification
            }
            val dndMode = handler.notificationSetting("NOTIF_DND_MODE", false)
            val muteAll = handler.notificationSetting("NOTIF_MUTE_ALL", false)
            if (dndMode || muteAll) {
                return@notification
            }
            if (!handler.notificationSetting("NOTIF_PUSH_ENABLED", true)) {
                return@notification
            }
            val lockChat = handler.chatRepository.getChat(savedMessage.chatId)
            val isLocked = lockChat != null && lockChat.isLocked
            val previewContent = if (isLocked) "" else savedMessage.content ?: ""
            val notifySenderId = savedMessage.senderId?.takeUnless { it.isBlank() }
            val senderContact = if (notifySenderId == null) {
                null
            } else {
                handler.contactRepository.getContactByUserId(notifySenderId)
            }
            val titleChat = handler.chatRepository.getChat(savedMessage.chatId)
            val senderName = resolveNotificationSenderName(
                senderContact,
                titleChat?.title,
                savedMessage.displayName,
            ) ?: ""
            // Sound needs sound enabled (default on) and private chats not muted (default off).
            val soundEnabled = handler.notificationSetting("NOTIF_SOUND_ENABLED", true) &&
                !handler.notificationSetting("NOTIF_MUTE_PRIVATE", false)
            val vibrationEnabled = handler.notificationSetting("NOTIF_VIBRATION_ENABLED", true)
            // Only the first notification for a message id plays sound and vibrates
            val firstNotification = if (!messageId.isNullOrBlank()) {
                // The result of add marks the first notification for this id; a null or blank id
                // never counts as first, so it notifies silently.
                SeenIdRegistry.seenIds.add(messageId)
            } else {
                false
            }
            handler.showMessageNotification(
                savedMessage.chatId,
                messageId,
                senderName,
                previewContent,
                savedMessage.senderId ?: "",
                savedMessage.type.name,
                !isLocked && (handler.userSession as UserLocalDataSourceImpl).isPreviewEnabled(),
                firstNotification && soundEnabled,
                firstNotification && vibrationEnabled,
                !firstNotification,
            )
        }
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageEventHandler: received message saved")
        }
        // The chat is flushed after the message is stored and any notification is decided, and
        // consuming the sequence is the last step.
        handler.flushChatIfSuspended(savedMessage.chatId)
        seqConsumed.element = true
    }
}
