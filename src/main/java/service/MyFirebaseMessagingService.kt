/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its data map: incoming-call and
 * call-ended pushes go to the call repository, pushes carrying a "message" JSON string become a
 * custom-layout notification, and direct chat pushes become a chat notification followed by a
 * delivered-ack over the socket. All routing runs inside onMessageReceived, which blocks on the IO
 * dispatcher under one 9-second timeout, so every suspend helper shares that budget. Paths that
 * need the socket call connect and then wait for the first ConnectedStatus emission under their
 * own shorter timeout before sending. Refreshed FCM tokens are passed to the notification use
 * case.
 */
package service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import util.isPhoneNumber
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.core.PendingIncomingCall
import app.core.DeepLinkHandler

import co.touchlab.kermit.Logger

import com.sky.app.R

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dataModel.Message
import dataModel.resolveNotificationSenderName

import entity.common.NotificationData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

import enums.ApplicationActionType as ActionType
import app.chat.status.ChatType
import app.chat.status.ConnectedStatus
import app.chat.status.MessageStatus
import app.chat.status.MessageType

import org.koin.java.KoinJavaComponent

import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository

import useCase.NotificationUseCase

import utils.notification.NotificationChannels
import utils.notification.NotificationHelper
import utils.notification.NotificationUtilsImpl
import utils.notification.SeenIdRegistry

/**
 * Firebase creates this service and calls onMessageReceived and onNewToken; dependencies come from
 * Koin rather than a constructor.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin's inject is lazy, so each dependency is resolved on first access and a missing binding
     * fails only on the path that uses it.
     */
    private val notificationUseCase: NotificationUseCase by KoinJavaComponent.inject(NotificationUseCase::class.java)
    /**
     * Typed as NotificationChannels, but handleNotificationMessage casts it to
     * NotificationUtilsImpl to reach its context, so that binding must be that class or the cast
     * throws.
     */
    private val notificationUtils: NotificationChannels by KoinJavaComponent.inject(NotificationChannels::class.java)
    private val chatNotificationHandler: ChatNotificationHandler by KoinJavaComponent.inject(ChatNotificationHandler::class.java)
    private val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)
    private val callRepository: CallRepository by KoinJavaComponent.inject(CallRepository::class.java)
    private val socketRepository: SocketRepository by KoinJavaComponent.inject(SocketRepository::class.java)
    private val chatRepository: ChatRepository by KoinJavaComponent.inject(ChatRepository::class.java)
    private val userRepository: UserRepository by KoinJavaComponent.inject(UserRepository::class.java)


    /**
     * Sends a delivered-ack for one direct message over the socket.
     * Skipped when ids are missing or the socket does not connect within
     * [SOCKET_CONNECT_TIMEOUT_MS].
     */
    private suspend fun ackDirectMessageDeliveredFromPush(
        chatId: String,
        senderUserId: String,
        messageId: String?,
    ) {
        // A null or blank message id and a blank sender id both end the ack here, because the
        // server-side ack needs all three ids.
        if (messageId.isNullOrBlank() || senderUserId.isBlank()) {
            Log.w(
                TAG,
                "chat deliver-ack skipped — missing ids chatId=$chatId senderIdBlank=${senderUserId.isBlank()} messageId=$messageId",
            )
            return
        }
        try {
            socketRepository.connect()
            // first suspends until a ConnectedStatus arrives, so withTimeoutOrNull yields null
            // only when the 5-second wait runs out.
            val connected = withTimeoutOrNull(SOCKET_CONNECT_TIMEOUT_MS) {
                socketRepository.observeConnectionStatus().first { it is ConnectedStatus }
            }
            if (connected == null) {
                Log.w(TAG, "chat deliver-ack aborted — socket not Connected within ${SOCKET_CONNECT_TIMEOUT_MS}ms messageId=$messageId")
                return
            }
            // The ack is built from a Message that carries only the chat, sender and message ids
            // with DELIVERED status; the push's own message type is never read here.
            val minimalMessage = Message(
                id = messageId,
                chatId = chatId,
                senderId = senderUserId,
                type = MessageType.TEXT,
                status = MessageStatus.DELIVERED,
            )

// Send the event using your existing repository
            socketRepository.sendDirectMessageDeliverAckEvent(listOf(minimalMessage))


        } catch (e: Exception) {
            // Failures are logged and swallowed so a failed ack does not throw out of
            // onMessageReceived.
            Log.e(TAG, "chat deliver-ack failed: ${e.message}")
        }
    }

    private companion object {
        const val TAG = "CallFcm"
        /**
         * A push older than 15 s counts as stale and is checked against the server; with no server
         * answer it is still shown up to 120 s of age.
         */
        const val CALL_PUSH_STALE_MS = 15_000L
        const val CALL_PUSH_EXPIRED_MS = 120_000L
        const val CALL_STATUS_SOCKET_TIMEOUT_MS = 4_000L
        const val SOCKET_CONNECT_TIMEOUT_MS = 5_000L
    }

    /**
     * Returns the call room status, or null when the socket does not connect within 4 s or the
     * request throws; callers treat null as "unknown", not as "ended".
     */
    private suspend fun fetchCallRoomStatus(callRoomId: String) = try {
        socketRepository.connect()
        val connected = withTimeoutOrNull(CALL_STATUS_SOCKET_TIMEOUT_MS) {
            socketRepository.observeConnectionStatus()
                .first { status -> status is ConnectedStatus }
        }
        if (connected == null) {
            Log.w(TAG, "CALL status skipped — socket not connected room=$callRoomId")
            null
        } else {
            val status = callRepository.getCallRoomStatus(callRoomId)
            status
        }
    } catch (e: Exception) {
        Log.e(TAG, "CALL status failed room=$callRoomId: ${e.message}")
        null
    }

    private suspend fun handleCallEndedPush(data: Map<String, String>) {
        // Only a missing key falls through to the next spelling: a present but blank callRoomId
        // becomes null through takeIf and no later key is tried.
        val callRoomId = (
            data["callRoomId"] ?: data["callRoomID"] ?: data["call_room_id"]
        )?.takeIf { it.isNotBlank() }

        if (callRoomId.isNullOrBlank()) {
            Log.e(TAG, "CALL_ENDED missing callRoomId data=$data")
            return
        }

        callRepository.onRemoteCallEndedFromPush(callRoomId)
    }

    /**
     * Shows an incoming call from a push. Stale pushes are checked against the
     * call room status first and dropped when the call is no longer pending.
     */
    private suspend fun handleIncomingCallPush(data: Map<String, String>, sentTimeMs: Long) {
        // Unlike the call-ended path, only the "callRoomId" key is read here.
        val callRoomId = data["callRoomId"]?.takeIf { it.isNotBlank() }
        if (callRoomId.isNullOrBlank()) {
            Log.e(TAG, "CALL missing callRoomId data=$data")
            return
        }

        // A sentTime of 0 gives a null age, so the push is never treated as stale. Example: sent
        // 20 000 ms ago, 20 000 > 15 000 makes it stale; if the status fetch returns null, 20 000
        // ≤ 120 000 keeps it; at 130 000 ms with no status it is dropped.
        val pushAgeMs = if (sentTimeMs > 0L) System.currentTimeMillis() - sentTimeMs else null
        val tooOld = pushAgeMs != null && pushAgeMs > CALL_PUSH_STALE_MS
        if (tooOld) {
            val status = fetchCallRoomStatus(callRoomId)
            val stillValid = when {
                // When the server answers, its pending flag alone decides, whatever the push's
                // age.
                status != null -> status.isPending
                pushAgeMs != null -> pushAgeMs <= CALL_PUSH_EXPIRED_MS
                else -> false
            }
            if (!stillValid) {
                return
            }
        }

        val senderUserId = data["senderUserId"]?.takeIf { it.isNotBlank() }
        if (senderUserId.isNullOrBlank()) {
            Log.e(TAG, "CALL missing senderUserId data=$data")
            return
        }

        // Missing or blank callType defaults to "VOICE"; each caller-device key is blank-checked
        // on its own, so a blank one falls through to the next.
        val callType = data["callType"]?.takeIf { it.isNotBlank() } ?: "VOICE"
        val callerDeviceId = data["callerDeviceId"]?.takeIf { it.isNotBlank() }
            ?: data["callerDeviceID"]?.takeIf { it.isNotBlank() }
            ?: data["senderDeviceId"]?.takeIf { it.isNotBlank() }

        val contact = contactRepository.getContactByUserId(senderUserId)
        // Label order is the stored contact's display name, then senderName, then sender_name,
        // then a string resource; the push values are used as soon as they are non-null, without a
        // blank check.
        val callerLabel = contact?.effectiveDisplayName
            ?: data["senderName"]
            ?: data["sender_name"]
            ?: getString(2131951965)

        // Overwrites any earlier pending call in the process-wide registry before the same details
        // reach the call repository.
        DeepLinkHandler.pendingCall = PendingIncomingCall(
            callRoomId = callRoomId,
            callerId = senderUserId,
            callType = callType,
            senderDeviceId = callerDeviceId,
            callerDisplayName = callerLabel,
            autoAccept = false
        )
        callRepository.onIncomingCallFromPush(
            callRoomId = callRoomId,
            callerId = senderUserId,
            callType = callType,
            senderDeviceId = callerDeviceId,
            showSystemNotification = true,
            callerDisplayName = callerLabel
        )

        // A stale push that survived the check has already been checked against the server, so
        // only a socket connect is started and the second status check is skipped.
        if (tooOld) {
            try {
                socketRepository.connect()
            } catch (e: Exception) {
                Log.e(TAG, "CALL socket connect failed: ${e.message}")
            }
            return
        }

        // For a fresh push the status is read once after ringing starts; only a definite isEnded
        // ends the call, while a null status leaves it ringing.
        val afterRing = fetchCallRoomStatus(callRoomId)
        if (afterRing?.isEnded == true) {
            callRepository.onRemoteCallEndedFromPush(callRoomId)
        }
    }

    /**
     * Builds a custom-layout notification from a JSON NotificationData payload; nothing is shown
     * when local push notifications are off or the string is missing.
     */
    private fun handleNotificationMessage(messageStr: String?) {
        if (!userRepository.isNotificationPushEnabledLocally()) {
            return
        }
        if (messageStr == null) {
            return
        }

        val notificationData =
            try {
                // With ignoreUnknownKeys false, any field that NotificationData does not declare
                // makes decoding throw and the notification is dropped; isLenient accepts looser
                // JSON syntax such as unquoted strings.
                Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = false
                }.decodeFromString<NotificationData>(messageStr)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("kotlin.Unit")
                return
            }
        val context = (notificationUtils as NotificationUtilsImpl).context
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; creating a channel that already exists leaves its user
        // settings in place, so calling this per push is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationHelper.createDefaultChannel(
                    notificationData.channel?.channelId,
                    notificationData.channel?.channelName
                )
            )
        }
        // Collapsed view shows title and description; the expanded view shows only the
        // description.
        val notificationLayout =
            RemoteViews(context.packageName, R.layout.notification_collpased)
        notificationLayout.setTextViewText(R.id.tvTitle, notificationData.title)
        notificationLayout.setTextViewText(R.id.tvDescription, notificationData.description)


        val notificationLayoutExpanded =
            RemoteViews(context.packageName, R.layout.notification_expanded)
        notificationLayoutExpanded.setTextViewText(R.id.tvExpDes, notificationData.description)

        val notificationBuilder = NotificationCompat.Builder(
            context, notificationData.channel?.channelId ?: ""
        )
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_notification_large
                )
            )
            .setColor(ContextCompat.getColor(context, R.color.purple_700))
            .setColorized(true)
            .setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLayoutExpanded)
            .setPriority(notificationData.channel?.priority ?: NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        // LINK and NAVIGATE open the action string as a URI (a null action leaves the intent
        // without data); every other type opens the app's root deep link.
        val intent: Intent = when (notificationData.action?.type) {
            ActionType.LINK, ActionType.NAVIGATE -> {
                Intent(
                    Intent.ACTION_VIEW,
                    notificationData.action?.action?.let { Uri.parse(it) }
                )
            }

            else -> {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("exampleapp://")
                )
            }
        }

        // An explicit mutability flag is required when targeting API 31 and later;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.setContentIntent(pendingIntent)
        // A fixed notification id means each new notification of this kind replaces the one
        // already in the tray.
        notificationManager.notify(
            10002,
            notificationBuilder.build()
        )

    }

    /**
     * ✅ Traffic FILTER — return true if the FCM push should be DROPPED.
     */
    private fun isEditOrDeleteChatPush(
        notificationType: String?,
        messageTypeRaw: String,
        targetMessageId: String?,
    ): Boolean {
        // Drops a push when any one rule matches. Example: notificationType "edit:direct" matches
        // the prefix; messageType " delete " trims and uppercases to "DELETE"; any non-blank
        // targetMessageId drops it whatever the other fields hold.
        val type = notificationType.orEmpty()
        if (type.startsWith("edit", ignoreCase = true) ||
            type.startsWith("delete", ignoreCase = true)
        ) return true
        val messageType = messageTypeRaw.trim().uppercase()
        if (messageType in setOf("DELETED", "EDIT", "DELETE", "2", "3")) return true
        return !targetMessageId.isNullOrBlank()
    }

    override fun onCreate() {
        super.onCreate()
    }
    /**
     * Firebase calls this on a worker thread, so runBlocking blocks that thread until the handler
     * ends or the 9-second timeout returns null and the trailing log runs.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        runBlocking(Dispatchers.IO) {
                withTimeoutOrNull(9_000) {

                    // Checks run in this order: call incoming, call ended, a "message" payload,
                    // group or channel types, other named types, then direct chat; a push with no
                    // notificationType is treated as a direct chat message.
                    val notificationTypeEarly = data["notificationType"]

                     if (notificationTypeEarly == "call:incoming") {
                        handleIncomingCallPush(data, message.sentTime)
                        return@withTimeoutOrNull
                    }

                    if (notificationTypeEarly == "call:ended") {
                        handleCallEndedPush(data)
                        return@withTimeoutOrNull
                    }
                    if (data.containsKey("message")) {
                        handleNotificationMessage(data["message"])
                        return@withTimeoutOrNull
                    }

                    // ✅ Group/channel — no local notification, no socket ack
                    if (notificationTypeEarly?.startsWith("group", ignoreCase = true) == true ||
                        notificationTypeEarly?.startsWith("channel", ignoreCase = true) == true
                    ) return@withTimeoutOrNull

                    if (notificationTypeEarly != null && notificationTypeEarly != "chat:direct:new") {
                        Log.w(TAG, "skip unhandled notificationType=$notificationTypeEarly")
                        return@withTimeoutOrNull
                    }

                    // A chat id is required; the sender id falls back to receiverId and finally to
                    // an empty string, which later suppresses the contact lookup and the ack.
                    val chatID =
                        data["chatId"] ?: data["chatID"] ?: data["chat_id"] ?: return@withTimeoutOrNull
                    val senderID = data["senderUserId"] ?: data["senderId"] ?: data["senderID"]
                    ?: data["sender_id"] ?: data["receiverId"] ?: ""
                    val messageID = data["messageId"] ?: data["message_id"] ?: data["messageID"]
                    val targetMessageId = data["targetMessageId"] ?: data["target_message_id"] ?: data["targetMessageID"]
                    val messageTypeRaw = data["messageType"] ?: data["message_type"] ?: ""

                    if (isEditOrDeleteChatPush(notificationTypeEarly, messageTypeRaw, targetMessageId))
                        return@withTimeoutOrNull

                    // Message already stored locally: nothing to notify.
                    if (!messageID.isNullOrBlank() &&
                        chatRepository.getMessageById(messageID) != null
                    ) {
                        if (notificationTypeEarly?.startsWith("group", ignoreCase = true) == true) {
                            socketRepository.ackGroupMessagesDelivered(chatID, listOf(messageID))
                        }
                        return@withTimeoutOrNull
                    }

                    if (!targetMessageId.isNullOrBlank() &&
                        chatRepository.getMessageById(targetMessageId) != null
                    ) return@withTimeoutOrNull

                    // ✅ Notification gate
                    val isNew = !messageID.isNullOrBlank() && SeenIdRegistry.seenIds.add(messageID)


                    // The notification is built only for new ids with local push enabled; the ack
                    // after this block runs either way.
                    if (isNew && userRepository.isNotificationPushEnabledLocally()) {
                        val fcmContact = if (senderID.isNotEmpty())
                            contactRepository.getContactByUserId(senderID) else null

                        val roomName = if (chatID.isBlank()) null
                        else chatRepository.getChatById(chatID)?.title

                        val fcmSenderName = data["senderName"] ?: data["sender_name"]

                        // The profile display name is fetched only for a known sender whose
                        // contact name is blank or when either isPhoneNumber call returns true; a throwing
                        // fetch becomes null through runCatching.
                        val resolvedSenderName = if (senderID.isNotEmpty() && (
                                    fcmContact?.effectiveDisplayName.isNullOrBlank() ||
                                            isPhoneNumber(fcmContact?.effectiveDisplayName) ||
                                            isPhoneNumber(fcmSenderName)
                                    ))
                            runCatching { contactRepository.getOrFetchProfileDisplayName(senderID) }.getOrNull()
                        else null

                        // The contact is read again after the possible profile fetch instead of
                        // reusing fcmContact.
                        val contact = if (senderID.isNotEmpty())
                            contactRepository.getContactByUserId(senderID) else fcmContact

                        val chatTypeStr = data["chatType"] ?: data["chat_type"]
                        val chatFromStore = chatRepository.getChatById(chatID)
                        val chatType = chatFromStore?.type
                        val isChatLocked = chatFromStore?.isLocked == true

                        // Group and channel chats get no tray notification and no direct ack.
                        val isGroupOrChannel =
                            notificationTypeEarly?.startsWith("group", ignoreCase = true) == true ||
                                    notificationTypeEarly?.startsWith("channel", ignoreCase = true) == true ||
                                    chatTypeStr.equals("GROUP", ignoreCase = true) ||
                                    chatTypeStr.equals("CHANNEL", ignoreCase = true) ||
                                    chatType == ChatType.GROUP ||
                                    chatType == ChatType.CHANNEL
                        // This return also skips the deliver-ack at the end, so a chat found to be
                        // a group or channel only through chatType or the stored chat is never
                        // acked here.
                        if (isGroupOrChannel) return@withTimeoutOrNull

                        // ── DM only below ────────────────────────────────────────────
                        val resolvedRoomName = roomName

                        // A stored chat title is passed ahead of the fetched profile name, and a
                        // generic user label is the last fallback.
                        val senderDisplayName = resolveNotificationSenderName(
                            contact = contact,
                            senderName = resolvedRoomName ?: resolvedSenderName,
                            fallbackName = fcmSenderName,
                        ) ?: getString(R.string.notification_label_user)

                        // The body is always the same generic text; message content from the push
                        // is never shown.
                        val body = getString(R.string.notification_body_new_message)

                        val isGroupChatSetting =
                            notificationTypeEarly?.startsWith("group", ignoreCase = true) == true ||
                                    notificationTypeEarly?.startsWith("channel", ignoreCase = true) == true ||
                                    chatTypeStr.equals("GROUP", ignoreCase = true) ||
                                    chatTypeStr.equals("CHANNEL", ignoreCase = true) ||
                                    chatType == ChatType.GROUP ||
                                    chatType == ChatType.CHANNEL

                        val groupMuted = isGroupChatSetting &&
                                userRepository.isGroupChatsMutedLocally()

                        val privateMuted = !isGroupChatSetting &&
                                userRepository.isPrivateChatsMutedLocally()

                        // Group and channel chats have returned by now, so sound plays only when
                        // sound is on and private chats are not muted.
                        val soundEnabled =
                            userRepository.isNotificationSoundEnabledLocally() &&
                                    !groupMuted && !privateMuted

                        val vibrationEnabled = userRepository.isNotificationVibrationEnabledLocally()
                        // A locked chat hides the preview and replaces the sender name with the
                        // generic label.
                        val notificationShowPreview = !isChatLocked && userRepository.isNotificationShowPreviewEnabledLocally()
                        val displayTitle = if (isChatLocked) getString(R.string.notification_label_user) else senderDisplayName
                        val notificationSenderLabel = if (isChatLocked || !isGroupChatSetting || resolvedRoomName.isNullOrBlank()) null else resolvedRoomName

                        if (isGroupChatSetting && !messageID.isNullOrBlank()) {
                            socketRepository.ackGroupMessagesDelivered(chatID, listOf(messageID))
                        }

                        chatNotificationHandler.showChatNotification(
                            chatID,
                            displayTitle,
                            body,
                            senderID,
                            data["messageType"]?.uppercase() ?: "TEXT",
                            notificationShowPreview,
                            soundEnabled,
                            vibrationEnabled,
                            messageID,
                            notificationSenderLabel,
                        )
                    }

                    // A missing canSeen key gives null, which never equals "false", so the ack is
                    // sent; only an explicit "false" in any case skips it.
                    if (data["canSeen"].equals("false", ignoreCase = true)) {
                        Log.i(TAG, "chat deliver-ack skipped — canSeen=false messageId=$messageID")
                        return@withTimeoutOrNull
                    }

                    ackDirectMessageDeliveredFromPush(chatID, senderID, messageID)

                } ?: Log.e(TAG, "handler timed out after 9s")

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token goes to the notification use case, which decides how it is stored or
        // sent.
        notificationUseCase.setToken(token)
    }

}
