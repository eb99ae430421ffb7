package app.core

import android.net.Uri
import app.logging.Log2

/**
 * Global holder that dispatches and stores intercepted deep link URIs.
 */
object DeepLinkHandler {
    var lastUri: String? = null
    var uriListener: ((String) -> Unit)? = null

    var pendingCall: PendingIncomingCall? = null
    var incomingCallListener: ((PendingIncomingCall) -> Unit)? = null

    /** The incoming call now shown (notification, call screens); cleared when it ends. */
    var current: PendingIncomingCall? = null

    /**
     * Chat ID parsed from the last deep link that carried one.
     */
    var chatId: String? = null

    /** The chat's peer, when the link carries one (?userId=<id>) with its chat id. */
    var userId: String? = null

    /**
     * Dispatches a new deep link to the active listener or caches it if none.
     */
    fun handleUri(uri: String) {
        Log2.i("DeepLinkHandler: Received URI => $uri")
        fun param(key: String): String? =
            if (uri.contains("$key=")) uri.substringAfter("$key=").substringBefore("&").ifBlank { null } else null

        // Extract chatId from .../chat/<id> or ?chatId=<id>
        val extractedId = when {
            uri.contains("chatId=") -> uri.substringAfter("chatId=").substringBefore("&")
            uri.contains("/chat/") -> uri.substringAfter("/chat/").substringBefore("?")
            else -> null
        }
        if (!extractedId.isNullOrBlank()) {
            chatId = extractedId
            userId = param("userId")
            Log2.i("DeepLinkHandler: Extracted chatId => $extractedId")
        }

        // Extract an incoming call from .../call/incoming?...
        if (uri.contains("call/incoming")) {
            val callRoomId = param("callRoomId")
            val callerId = param("callerId")
            if (callRoomId != null && callerId != null) {
                val pending = PendingIncomingCall(
                    callRoomId = callRoomId,
                    callerId = callerId,
                    callType = param("callType") ?: "VOICE",
                    senderDeviceId = param("callerDeviceId") ?: param("senderDeviceId"),
                    // The name is the one URI-encoded value (NotificationUtilsImpl); it is decoded once.
                    callerDisplayName = param("callerDisplayName")?.let(Uri::decode),
                    autoAccept = param("action")?.equals("answer", ignoreCase = true) == true
                )
                pendingCall = pending
                Log2.i("DeepLinkHandler: Extracted incoming call room=$callRoomId caller=$callerId autoAccept=${pending.autoAccept}")
                incomingCallListener?.invoke(pending)
            }
        }

        lastUri = uri
        uriListener?.let { listener ->
            listener.invoke(uri)
            lastUri = null // consume immediately
        }
    }
}
