/*
 * Opens the active call screen from an intent. It collects the room, caller, call type and device
 * from intent extras, then the shared incoming-call registry, then the intent's data string, in
 * that order of preference. It hands a push-originated call to the call repository, clears the
 * registry, takes the incoming-call notification down and sets the Compose content. Back press brings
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.core.AppUtils
import app.startup.CallActivitySurface
import app.startup.StandaloneCallContent
import app.startup2.AppReadinessCoordinator
import navigation.destinations.CallsGraphDestinations
import app.core.DeepLinkHandler
import helper.EdgeToEdgeHelper
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.inject
import repository.CallRepository
import repository.IncomingCallNotificationHandler

class CallActivity : ComponentActivity() {

  private val notificationManager by inject<IncomingCallNotificationHandler>()
  // The app start sequence MainActivity runs; its start state gates the call screen.
  private val readinessCoordinator by inject<AppReadinessCoordinator>()
  private val callRepository by inject<CallRepository>()
  private val edgeToEdgeHelper = EdgeToEdgeHelper(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    readinessCoordinator.start()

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
            showSystemNotification = false,
            callerDisplayName = displayName,
        )
    }

    // Clear the registered incoming call.
    DeepLinkHandler.current = null

    if (callRoomId != null) {
        notificationManager.cancelIncomingCall(callRoomId)
    }

    setContent {
            val status = readinessCoordinator.startStateFlow.collectAsState()
            AppUtils.IncomingCallActivityChrome {
                CallActivitySurface(
                    callRoomId = callRoomId,
                    callType = callType,
                    userId = userId,
                    activity = this@CallActivity,
                    status = status,
                )
            }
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
        // taken down; the push handling in onCreate is not repeated.
        setIntent(intent)
        val callRoomId = getCallRoomId(intent)
        if (callRoomId != null) {
            notificationManager.cancelIncomingCall(callRoomId)
        }
    }

    internal fun returnToMainActivity() {
        try {
            // SINGLE_TOP avoids stacking a second MainActivity when one is already on top. A
            // failed launch is logged, and this activity still finishes. MainActivity is named by
            // class name, as the notifications name the call activities.
            startActivity(
                Intent().setClassName(packageName, "com.sky.app.MainActivity").apply {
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

/**
 * The call screen alone in its own navigation host, started on the call's route so the page's view
 * model reads the peer, the room and the type from the entry.
 */
@Composable
internal fun StandaloneCallNav(
    callRoomId: String?,
    callType: String,
    userId: String?,
    onBack: () -> Unit,
    onCallEnd: () -> Unit,
) {
    val navController = rememberNavController()
    val content = remember(onBack, onCallEnd) { StandaloneCallContent(onBack, onCallEnd) }
    CompositionLocalProvider(LocalNavHostController provides navController) {
        NavHost(
            navController = navController,
            startDestination = CallsGraphDestinations.CallScreenDestination(userId = userId, callId = callRoomId, callType = callType),
        ) {
            composable<CallsGraphDestinations.CallScreenDestination> { content(this, it) }
        }
    }
}
