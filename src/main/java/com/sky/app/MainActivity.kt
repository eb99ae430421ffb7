/*
 * Routes every intent that reaches the main screen, at creation and through onNewIntent, to one of
 * several handlers: a contact-row lookup that opens a chat, a generic deep link, a share payload
 * and an incoming call. Each handler reads the intent and then rewrites the activity's stored
 * intent, so later reads no longer see the consumed action or data. Share work runs as a single
 * coroutine kept in job and tied to a session id from ShareIntentHandler, and a new share cancels
 * the previous one. onCreate also links the splash condition, a flow collector and the composed
 * content through two shared state holders.
 */
package com.sky.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import concurrency.ThreadPool
import app.core.DeepLinkHandler
import app.startup.KoinLookup
import app.startup.MainActivityContent
import app.startup.collectIncomingFlow
import app.startup2.AppReadinessCoordinator
import useCase.ResolveQuantumContactChatUseCase
import dataModel.QuantumContactOpenRequest
import app.core.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.activity.support.BackPressHandler
import app.activity.support.DeferredFlagCondition
import app.activity.support.MainActivityAction
import app.activity.support.MainActivityCoroutine
import app.activity.support.openQuantumContactChat
import androidx.core.content.PermissionChecker
import app.contacts2.ProfileIntentChecker
import app.files.ShareIntentHandler
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import utils.notification.NotificationUtilsImpl

class MainActivity : ComponentActivity() {
    /**
     * Holds the running share coroutine; it is cancelled before a new share starts and in
     * onDestroy, so at most one runs from this activity at a time.
     */
    var job: Job? = null

    val hostState = ThreadPool(27)
    /**
     * The lazies use the same locator type with indexes 0 to 2; index 0 is the startup
     * coordinator, 1 the notification utilities and 2 the Quantum contact chat lookup.
     */
    val startupInitializer = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinLookup(this, 0)() as AppReadinessCoordinator }
    val callsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookup(this, 1))
    val resolveQuantumContactChatUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinLookup(this, 2)() as ResolveQuantumContactChatUseCase }

    val callDetailLazy = lazy {
        ProfileIntentChecker(this)
    }
    
    /**
     * Registered with the back dispatcher in onCreate and registered again on every onResume.
     */
    val backPressHandler = BackPressHandler(this, 0)


    /**
     * Installed through ShareIntentHandler.sessionSnapshot in onCreate; it cancels the share but leaves
     * this activity open with a plain launcher intent.
     */
    fun cancelIncomingShareKeepApp() {
        val logger = LogRegistry.logger
        val level = LogLevel2.Info
        // Logs only when the configured minimum level is at or below Info.
        if ((logger.config as LogSettings).minLevel <= level) {
            logger.log(level, "MainActivity: cancelIncomingShareKeepApp")
        }
        ShareIntentHandler.abortSession()
        resetLaunchIntent()
    }

    /**
     * Called by backPressHandler while a share is pending or active: the press goes to the
     * composed app through hostState's events instead of closing the activity.
     */
    fun handleBack() {
        hostState.events.tryEmit(Unit)
    }

    /**
     * Replaces the stored intent with a bare MAIN/LAUNCHER intent, so code that reads intent
     * afterwards no longer sees a consumed share, deep link or call.
     */
    fun resetLaunchIntent() {
        Intent(this, MainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }.also { setIntent(it) }
    }
    
    /**
     * Returns false only when callDetail cannot open the intent, which lets the caller fall back
     * to DeepLinkHandler. Once it can open it, the method returns true even if no request is built,
     * so no deep link is opened. A request with a direct chat id opens that chat by link;
     * otherwise a coroutine opens it.
     */
    fun handleQuantumContactIntent(intent: Intent?): Boolean {
        val callDetail = callDetailLazy.value
        if (!callDetail.isProfileViewIntent(intent)) return false

        // Reads the contact data row; any failure while querying leaves no request
        val request: QuantumContactOpenRequest? =
            if (callDetail.isProfileViewIntent(intent) && intent != null) {
                // The three columns are read by position 0, 1 and 2 into the request; blank
                // strings become null, and an empty cursor gives no request.
                intent.data?.let { data ->
                    try {
                        contentResolver
                            .query(data, arrayOf("data1", "data4", "data5"), null, null, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    QuantumContactOpenRequest(
                                        cursor.getString(0)?.takeIf { it.isNotBlank() },
                                        cursor.getString(1)?.takeIf { it.isNotBlank() },
                                        cursor.getString(2)?.takeIf { it.isNotBlank() }
                                    )
                                } else {
                                    null
                                }
                            }
                    } catch (e: Throwable) {
                        null
                    }
                }
            } else {
                null
            }

        if (request != null) {
            val existingMessengerChat = request.directChatId?.takeIf { !it.isNullOrBlank() }
            if (existingMessengerChat != null) {
                DeepLinkHandler.handleUri("messenger://chat?chatId=$existingMessengerChat&userId=${request.userId.orEmpty()}")
            } else {
                lifecycleScope.launch { openQuantumContactChat(this@MainActivity, request) }
            }
        }

        // Sets MAIN and clears data and type on a copy of the stored intent, so the contact URI is
        // not handled again.
        this.intent?.let {
            val clean = Intent(it).apply {
                action = Intent.ACTION_MAIN
                data = null
                type = null
            }
            setIntent(clean)
        }
        return true
    }

    /**
     * Ignores a null intent and any action other than SEND or SEND_MULTIPLE.
     */
    fun handleShareIntent(intent: Intent?) {
        if (intent == null) return

        val action = intent.action
        if (action != Intent.ACTION_SEND && action != Intent.ACTION_SEND_MULTIPLE) return

        // A share reopened from recents carries the old send intent again, so it is treated as
        // stale: any running share is cancelled instead of being restarted.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            val logger = LogRegistry.logger
            val level = LogLevel2.Info
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, "MainActivity: ignoring sticky share from LAUNCHED_FROM_HISTORY")
            }
            ShareIntentHandler.abortSession()
            resetLaunchIntent()
            return
        }

        // When parsing yields no payload, nothing is reset or cancelled.
        val share = AppUtils.parseShare(intent, contentResolver) ?: return

        // The payload is already parsed at this point, so the stored intent can be reset before
        // the work starts.
        resetLaunchIntent()

        job?.cancel()

        // The new session id goes to the coroutine, which is kept in job so the next share or
        // onDestroy can cancel it.
        val id = ShareIntentHandler.beginSession()
        job = lifecycleScope.launch(block = MainActivityCoroutine(id, null, this, share) as suspend CoroutineScope.() -> Unit)
    }
    
    fun handleCallIntent(intent: Intent?) {
        val intentUriString = intent?.data?.toString().orEmpty()

        // The room id comes first from the router's pending call, then from the callRoomId extra,
        // then from the data string. For data ending in call/incoming?callRoomId=42&mode=v,
        // substringAfter gives 42&mode=v and substringBefore gives 42. Data without callRoomId= or
        // without call/incoming gives null, and the method returns without touching the window.
        val incomingRoomId =
            DeepLinkHandler.pendingCall?.callRoomId
                ?: intent?.getStringExtra("callRoomId")
                ?: intentUriString
                    .substringAfter("callRoomId=", "")
                    .substringBefore("&")
                    .takeIf { it.isNotBlank() && intentUriString.contains("call/incoming") }
                ?: return

        // Below O_MR1 the window gets the show-when-locked and turn-screen-on flags directly;
        // keep-screen-on is added on every level.
        if (SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        (callsLazy.value as NotificationUtilsImpl).removeIncomingCall(incomingRoomId)
    }

    /**
     * Drops the stored intent's data only when it contains chatId=, keeping its action and extras;
     * any other data stays.
     */
    fun stripChatIdData() {
        intent?.data?.let { data ->
            if (data.toString().contains("chatId=")) {
                setIntent(Intent(intent).apply { this.data = null })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash object is chosen by SDK level and installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // A bound reference to this activity; onDestroy clears it.
        ShareIntentHandler.sessionSnapshot = MainActivityAction(this, 0)
        onBackPressedDispatcher.addCallback(this, backPressHandler)

        // Contact handling runs first, and the data string is opened as a deep link only if it
        // declines. Share and call handling then look at the same intent.
        if (!handleQuantumContactIntent(intent)) {
            intent?.data?.toString()?.let { DeepLinkHandler.handleUri(it) }
        }
        handleShareIntent(intent)
        handleCallIntent(intent)
        startupInitializer.value.start()

        // condition is shared with DeferredFlagCondition and MainSharedFlowCollector, and content
        // with DeferredFlagCondition and MainContentComposable, so each instance links those
        // pieces.
        val condition = Ref.BooleanRef()
        val content = Ref.BooleanRef()

        // Computed before stripChatIdData, which may clear the intent's data.
        val hasCall = DeepLinkHandler.pendingCall != null ||
                intent?.data?.toString()?.contains("call/incoming") == true

        stripChatIdData()

        splashScreen.setKeepOnScreenCondition(
            DeferredFlagCondition(hasCall, condition, content)
        )

        lifecycleScope.launch { collectIncomingFlow(condition) }

        val scrim = Color.parseColor("#EDF4FF")
        val scrimDark = Color.parseColor("#111C24")
        // The same pair of colors is passed for both bar styles, so both adapt the same way.
        enableEdgeToEdge(
            SystemBarStyle.auto(scrim, scrimDark),
            SystemBarStyle.auto(scrim, scrimDark)
        )

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
            window.isStatusBarContrastEnforced = false
        }

        setContent { MainActivityContent(this, content) }

        // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU; below that level nothing
        // is requested.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS

                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1001
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs first, so handleQuantumContactIntent and stripChatIdData, which read the
        // stored intent, see this one.
        setIntent(intent)

        // While a share is active, a plain launcher intent invokes homeAction and switchAction. If
        // isCurrentSession(null) is true but no share is active, nothing is invoked; otherwise the
        // share is cancelled. The intent is then reset, and the method returns without running the
        // other handlers.
        if (intent.action == Intent.ACTION_MAIN) {
            if (ShareIntentHandler.hasPendingShare() || ShareIntentHandler.hasActiveSession(sessionId = null)) {
                if (ShareIntentHandler.hasPendingShare()) {
                    ShareIntentHandler.onCommitCallback?.invoke()
                    ShareIntentHandler.onCommitAutoSendCallback?.invoke()
                }
            } else {
                ShareIntentHandler.abortSession()
            }
            resetLaunchIntent()
            stripChatIdData()
            return
        }

        if (!handleQuantumContactIntent(intent)) {
            intent.data?.toString()?.let { DeepLinkHandler.handleUri(it) }
        }
        handleShareIntent(intent)
        handleCallIntent(intent)
        stripChatIdData()
    }

    override fun onResume() {
        super.onResume()
        // Removing and re-adding places this handler last in the dispatcher, where it is asked
        // first, ahead of any callbacks added since.
        backPressHandler.remove()
        onBackPressedDispatcher.addCallback(this, backPressHandler)
    }

    override fun onDestroy() {
        // Cancels the share coroutine and clears the callback, so ShareIntentHandler no longer
        // calls into this destroyed activity.
        job?.cancel()
        ShareIntentHandler.sessionSnapshot = null
        super.onDestroy()
    }
}
