/*
 * Shows the ringing screen for an incoming call and keeps the shared incoming-call registry and
 * the notification in step with it. Each intent, first in onCreate and then in onNewIntent, is
 * parsed into an PendingIncomingCall. Intent extras are read first, and a call/incoming data string
 * second. A parsed call is stored in Compose state, published to DeepLinkHandler and shown as
 * a notification, and onResume shows that notification again for the stored call. Window setup
 * keeps the screen on and draws edge to edge with dark system bar icons over a light background.
 */
package com.sky.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowInsetsControllerCompat
import app.core.PendingIncomingCall
import app.core.DeepLinkHandler
import app.core.AppUtils
import app.startup.IncomingCallContentLambda
import app.startup2.AppReadinessCoordinator
import helper.EdgeToEdgeHelper
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.inject
import repository.IncomingCallNotificationHandler

/**
 * Activity that shows an incoming call.
 */
class IncomingCallActivity : ComponentActivity() {

    private val notificationManager by inject<IncomingCallNotificationHandler>()
    private val readinessCoordinator by inject<AppReadinessCoordinator>()
    private val lifecycleHelper = EdgeToEdgeHelper(this)

    /**
     * Holds the last parsed call, or null when the latest intent lacked a room id or a caller id.
     */
    internal val incomingCallState = mutableStateOf<PendingIncomingCall?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app start sequence MainActivity runs (database, session refresh); it runs once per process.
        readinessCoordinator.start()

        // Keep the screen on while the incoming call UI is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#EAF3FD")))
        // Light appearance makes the system bar icons dark so they show against the light
        // background set above.
        val ins = WindowInsetsControllerCompat(window, window.decorView)
        ins.isAppearanceLightStatusBars = true
        ins.isAppearanceLightNavigationBars = true
        enableEdgeToEdge()
        lifecycleHelper.start()

        parseIncomingCall(intent)

        setContent {
            AppUtils.IncomingCallActivityChrome { IncomingCallContentLambda(this@IncomingCallActivity)() }
        }
    }

    override fun onDestroy() {
        lifecycleHelper.stop()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIncomingCall(intent)
    }

    override fun onResume() {
        super.onResume()
        // Posts the notification again, if it was taken down, whenever the screen returns to the
        // foreground while a call is stored.
        incomingCallState.value?.let { call -> showNotification(call) }
    }

    private fun parseIncomingCall(intent: Intent?) {
        val callData = intent?.data?.toString().orEmpty()
        // Only data strings containing call/incoming are parsed. The URI record is dropped
        // entirely if callRoomId or callerId is missing.
        val fromUri = callData
            .takeIf { it.contains(
                    "call/incoming",
                    ignoreCase = false,
            ) }
            ?.let { dataString ->
                val callRoomId = extractQueryParam(dataString, "callRoomId") ?: return@let null
                val callerId = extractQueryParam(dataString, "callerId") ?: return@let null
                // A missing type defaults to VOICE. For the device id, callerDeviceId takes
                // priority over senderDeviceId.
                val callType = extractQueryParam(dataString, "callType") ?: "VOICE"
                val senderDeviceId =
                    extractQueryParam(dataString, "callerDeviceId") ?: extractQueryParam(dataString, "senderDeviceId")
                val callerDisplayName =
                    extractQueryParam(dataString, "callerDisplayName")?.let(
                            Uri::decode,
                    )
                val answerNow =
                    extractQueryParam(dataString, "action")?.equals("answer", ignoreCase = true) == true
                PendingIncomingCall(
                    callRoomId = callRoomId,
                    callerId = callerId,
                    callType = callType,
                    senderDeviceId = senderDeviceId,
                    callerDisplayName = callerDisplayName,
                    autoAccept = answerNow,
                )
            }
        // Each extra overrides its matching URI field on its own, so one intent can mix sources.
        // For example, a callRoomId extra can pair with the callerId from the data string.
        val roomId = intent?.getStringExtra("callRoomId") ?: fromUri?.callRoomId
        val callerId = intent?.getStringExtra("callerId") ?: fromUri?.callerId
        val callType = intent?.getStringExtra("callType") ?: fromUri?.callType ?: "VOICE"
        val senderDeviceId = intent?.getStringExtra("senderDeviceId") ?: fromUri?.senderDeviceId
        val displayName =
            intent?.getStringExtra("callerDisplayName")
                ?: fromUri?.callerDisplayName

        // Both ids are required. The extra's display name is plain text and the data string's was
        // URI-decoded above; a blank result becomes null.
        val info =
            if (
                roomId == null ||
                    callerId == null
            ) {
                null
            } else {
                PendingIncomingCall(
                    callRoomId = roomId,
                    callerId = callerId,
                    callType = callType,
                    senderDeviceId = senderDeviceId,
                    callerDisplayName = displayName?.takeIf { !it.isBlank() },
                    autoAccept = fromUri?.autoAccept ?: false,
                )
            }

        intent?.data.toString()
        // State is replaced even with null. The registry and notification are updated only for a
        // valid call, so an invalid intent leaves the previous registry entry in place.
        incomingCallState.value = info
        if (info != null) {
            DeepLinkHandler.current = info
            showNotification(info)
        }
    }

    /** Posts the call's notification; a room already shown is left as it is. */
    private fun showNotification(call: PendingIncomingCall) {
        notificationManager.showIncomingCall(call.callRoomId, call.callerId, call.callerDisplayName.orEmpty(), call.callType)
    }

    companion object {
        /**
         * Returns the text after the first key= up to the next ampersand, without decoding, and
         * turns blank values into null. For call/incoming?callRoomId=r1&callerId=u2, key callerId
         * gives u2 and key callType gives null.
         */
        private fun extractQueryParam(
            dataString: String,
            key: String,
        ): String? {
            val needle = "$key="
            if (!dataString.contains(
                    needle,
                    ignoreCase = false,
            )
            ) return null
            return dataString
                .substringAfter(
                        needle,
                )
                .substringBefore("&")
                .takeIf { !it.isBlank() }
        }
    }
}
