/*
 * Handles a reply typed into a notification's inline reply field by turning it into a text message
 * and sending it. onReceive does the quick part on the spot: it reads the reply and chat extras,
 * builds a message with SENDING status, and shows the sending marker on the notification. goAsync
 * then hands the rest to an IO coroutine, which stores the message, connects the socket, waits
 * briefly for a connected status, sends, and switches the marker to sent.
 */
package service

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.chat.status.ConnectedStatus
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.imageloader.CommonMessageUtils
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject
import repository.ChatRepository
import repository.SocketRepository
import utils.notification.NotificationChannels
import utils.notification.NotificationUtilsImpl

class NotificationReplyReceiver : BroadcastReceiver() {

    private val chatRepository: ChatRepository by inject(ChatRepository::class.java)
    private val notificationUtils: NotificationChannels by inject(NotificationChannels::class.java)
    private val socketRepository: SocketRepository by inject(SocketRepository::class.java)

    private companion object {
        const val SOCKET_CONNECT_TIMEOUT_MS = 5_000L
        const val STATUS_SENDING_MARKER = "🕒"
        const val STATUS_SENT_MARKER = "✓"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // If the intent carries no reply text under "key_reply", the receiver returns without
        // storing anything or touching the notification.
        val replyText = RemoteInput.getResultsFromIntent(intent)
            ?.getCharSequence("key_reply")
            ?.toString()
            ?: return

        // A missing chatId or receiverId also ends the broadcast here, before any message is
        // created.
        val chatId = intent.getStringExtra("chatId") ?: return
        val receiverId = intent.getStringExtra("receiverId") ?: return

        val message = Message(
            id = CommonMessageUtils.generateUuid(),
            chatId = chatId,
            type = MessageType.TEXT,
            content = replyText,
            status = MessageStatus.SENDING,
            createdAt = System.currentTimeMillis()
        )

        (notificationUtils as NotificationUtilsImpl).updateReplyStatus(
            chatId = chatId,
            messageId = message.id,
            replyText = replyText,
            statusMarker = STATUS_SENDING_MARKER
        )

        // goAsync keeps the broadcast alive after onReceive returns, so the coroutine can finish
        // its work; pendingResult must be finished exactly once.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // The pending result is finished whether sending succeeds or fails.
            try {
                chatRepository.insertMessage(message)

                socketRepository.connect()
                // Wait a limited time for the socket to connect, then send regardless.
                withTimeoutOrNull(SOCKET_CONNECT_TIMEOUT_MS) {
                    // If no ConnectedStatus arrives within 5000 ms, withTimeoutOrNull returns null
                    // and the code goes on to send anyway.
                    socketRepository.observeConnectionStatus()
                        .first { it is ConnectedStatus }
                }

                // If this call throws, the sent marker is never shown, and the notification keeps
                // the sending marker; the finally block still finishes the broadcast.
                socketRepository.sendRealTimeMessage(message, receiverId)

                (notificationUtils as NotificationUtilsImpl).updateReplyStatus(
                    chatId = chatId,
                    messageId = message.id,
                    replyText = replyText,
                    statusMarker = STATUS_SENT_MARKER
                )
            } catch (e: Exception) {
                // A failed store or send leaves the sending marker on the notification.
            } finally {
                pendingResult.finish()
            }
        }
    }

}
