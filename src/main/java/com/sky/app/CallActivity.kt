/*
 * Opens the active call screen from an intent. It collects the room, caller, call type and device
 * from intent extras, then the shared incoming-call registry, then the intent's data string, in
 * that order of preference. It hands a push-originated call to the call repository, clears the
 * registry, shows the incoming-call notification and sets the Compose content. Back press brings
 * the main activity forward and finishes this one.
 */
package com.sky.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.chat.LinkDevicePopEnterTransition
import app.core.DeepLinkHandler
import content.ListItems
import helper.EdgeToEdgeHelper
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.inject
import repository.CallRepository
import utils.notification.NotificationUtils

class CallActivity : ComponentActivity() {

  private val notificationManager by inject<NotificationUtils>()
  private val listItems by inject<ListItems>()
  private val callRepository by inject<CallRepository>()
  private val callStateStore by inject<CallStateStore>()
  private val edgeToEdgeHelper = EdgeToEdgeHelper(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    listItems.init()

    val statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb())
    val navigationBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb())
    enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    edgeToEdgeHelper.start()
    onBackPressedDispatcher.addCallback(this) { returnToMainActivity()
    }

    val callRoomId = getCallRoomId(intent)

    val userId = intent.getStringExtra("userId")

    // With neither a user id nor a room id there is nothing to show, so the activity finishes and
    // its task is removed.
    if (userId == null && callRoomId == null) {
        finishAndRemoveTask()
        return
    }

    // Reads from the registry must happen before it is cleared further down, because several
    // fields fall back to it.
    val callerId = intent.getStringExtra("callerId") ?: DeepLinkHandler.current?.callerId ?: ""

    val displayName =
        intent.getStringExtra("callerDisplayName") ?: intent.getStringExtra("callerDisplayName")
        ?: DeepLinkHandler.current?.callerDisplayName

    // As a last fallback, parses the data string: callType=VIDEO&x=1 gives VIDEO, and a blank
    // value becomes null.
    val callTypeFromIntent =
        intent.getStringExtra("callType")
            ?: DeepLinkHandler.current?.callType
            ?: intent.data
                ?.toString()
                ?.takeIf {
                    !it.isBlank() && it.contains("callType=", ignoreCase = false)
                }
                ?.substringAfter("callType=")
                ?.substringBefore("&")
                ?.takeIf { !it.isBlank() }

    // Only VIDEO, in any letter case, maps to VIDEO. Null or any other value, including VOICE,
    // becomes AUDIO.
    val callType =
        if (callTypeFromIntent.equals("VIDEO", ignoreCase = true))
            "VIDEO"
        else
            "AUDIO"

    val senderDeviceId =
        intent.getStringExtra("senderDeviceId") ?: DeepLinkHandler.current?.senderDeviceId

    if (callRoomId != null) {
        callRepository.suppressIncomingCallUi(callRoomId)
    }

    // The push path needs both a room and a non-blank caller id. It passes the raw type when
    // present, otherwise the normalized one.
    if (callRoomId != null && callerId.isNotBlank()) {
        callRepository.onIncomingCallFromPush(
            callRoomId = callRoomId,
            callerId = callerId,
            callType = callTypeFromIntent ?: callType,
            senderDeviceId = senderDeviceId,
            autoAccept = false,
            callerDisplayName = displayName,
        )
    }

    // Clear the registered incoming call.
    DeepLinkHandler.current = null

    if (callRoomId != null) {
        notificationManager.showIncomingCall(callRoomId)
    }

    setContent {
            LinkDevicePopEnterTransition(
                userId = userId,
                displayName = callType,
                callerId = callRoomId,
            )
        }
    }

    companion object {
        /**
         * Resolves the room id from the extra, then the registry, then the data string. A data
         * string containing call/incoming is passed to DeepLinkHandler.consume before the
         * registry is read. For call/incoming?callRoomId=r1&callType=VIDEO with no extra and no
         * registry entry, the result is r1.
         */
        fun getCallRoomId(intent: Intent?): String?{
            val incomingCallData = intent?.data?.toString().orEmpty()

        if (incomingCallData.contains("call/incoming", ignoreCase = false)) {
            DeepLinkHandler.handleUri(incomingCallData)
        }

        return intent?.getStringExtra("callRoomId")
            ?: DeepLinkHandler.current?.callRoomId
            ?: incomingCallData
                .takeIf { it.contains("call/incoming", ignoreCase = false) }
                ?.substringAfter("callRoomId=", "")
                ?.substringBefore("&")
                ?.takeIf { !it.isBlank() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so later reads see the new one. Only the notification is
        // refreshed; the push handling in onCreate is not repeated.
        setIntent(intent)
        val callRoomId = getCallRoomId(intent)
        if (callRoomId != null) {
            notificationManager.showIncomingCall(callRoomId)
        }
    }

    private fun returnToMainActivity() {
        try {
            // SINGLE_TOP avoids stacking a second MainActivity when one is already on top. A
            // failed launch is logged, and this activity still finishes.
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    )
                },
            )
        } catch (e: Exception) {
            Log.w("CallActivity", "minimize failed", e)
        }
        finish()
    }

    override fun onDestroy() {
        // Stops the helper started in onCreate before the activity is torn down.
        edgeToEdgeHelper.stop()
        super.onDestroy()
    }
}
