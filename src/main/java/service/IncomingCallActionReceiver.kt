/*
 * Handles the answer and decline broadcasts from the incoming-call notification, which need a
 * callRoomId extra. Both actions remove the incoming-call notification for that room. Decline also
 * clears DeepLinkHandler.pendingCall and asks CallRepository to reject the call on an IO
 * coroutine. goAsync keeps the broadcast open until that attempt ends.
 */
package service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.core.DeepLinkHandler
import org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import repository.CallRepository
import utils.notification.NotificationMarker
import utils.notification.NotificationUtilsImpl

/**
 * Handles the answer and decline actions for an incoming call.
 * Decline rejects the call on a background coroutine.
 */
class IncomingCallActionReceiver : BroadcastReceiver() {
    /**
     * Both dependencies are resolved lazily through Koin the first time they are used in
     * onReceive.
     */
    private val callRepository: CallRepository by inject(CallRepository::class.java)
    private val notificationUtils: NotificationMarker by inject(NotificationMarker::class.java)
    override fun onReceive(context: Context, intent: Intent) {
        // Without a room id neither action can name a notification, so the broadcast is ignored
        // after logging.
        val callRoomId = intent.getStringExtra("callRoomId") ?: run {
            Log.e(TAG, "Decline missing callRoomId")
            return
        }
        when (intent.action) {
            "com.sky.messenger.DECLINE_INCOMING_CALL" -> {
                DeepLinkHandler.pendingCall = null
                (notificationUtils as NotificationUtilsImpl).removeIncomingCall(callRoomId)
                // Keep the broadcast alive until the rejection finishes or times out.
                val pending = goAsync()
                // The scope is created for this broadcast only and is not cancelled by the
                // receiver; the pending result from goAsync covers the coroutine until finish is
                // called.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        try {
                            // withTimeoutOrNull gives null when rejectCall runs past 9000 ms, so
                            // acked becomes false; a completed rejectCall returns true from the
                            // block.
                            val acked = withTimeoutOrNull(9_000L) {
                                callRepository.rejectCall(callRoomId)
                                true
                            } ?: false
                            if (!acked) {
                                Log.e(TAG, "Decline reject timed out room=$callRoomId")
                            }
                        } catch (e: Exception) {
                            // A failed rejection is only logged and is not retried.
                            Log.e(TAG, "Decline reject failed room=$callRoomId: ${e.message}")
                        }
                    } finally {
                        (notificationUtils as NotificationUtilsImpl).removeIncomingCall(callRoomId)
                        // Both steps sit in finally, so they run after success, timeout or
                        // exception; finish releases the broadcast held by goAsync.
                        pending.finish()
                    }
                }
            }
            "com.sky.messenger.ANSWER_INCOMING_CALL" -> {
                (notificationUtils as NotificationUtilsImpl).removeIncomingCall(callRoomId)
            }
        }
    }

    private companion object {
        const val TAG = "CallFcm"
    }
}
