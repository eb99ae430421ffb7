/*
 * Keeps a call alive as a foreground service with a call-style notification, and stops itself once
 * the current call is missing or in an ended status. onCreate and onStartCommand enter the
 * foreground state. onStartCommand also handles the stop and hang-up actions sent from the
 * notification, starts one collector on the repository's session flow that refreshes caller
 * details, and starts the proximity monitor. All coroutines run in a single main-thread scope,
 * which onDestroy cancels after tearing down the proximity controller. Every post, refresh and
 * cancel uses notification id 71042, so each update replaces the previous notification in place.
 */
package com.sky.app.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import callguard.ProximityController
import callguard.avatarUpdater
import callguard.hangUpCallAction
import callguard.proximityMonitor
import com.sky.app.R
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase

class ActiveCallGuardService : Service() {

    internal val callRepository by inject<CallRepository>()
    internal val userRepository by inject<UserRepository>()
    internal val getCallerInfoUseCase by inject<GetCallerInfoUseCase>()

    /**
     * SupervisorJob keeps one failing child, such as a hang-up or avatar update, from cancelling
     * the session collector. Main.immediate runs a launch inline when the caller is already on the
     * main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var monitorJob: Job? = null
    /**
     * buildNotification reads title, subtitle and avatar. An empty title falls back to the app
     * name, and an empty subtitle becomes a null Person key.
     */
    internal var title: String = ""
    internal var subtitle: String = ""
    internal var avatar: Bitmap? = null
    /**
     * Prevents a second startForeground call. Later updates go through notify instead. It is
     * cleared only by stopCallGuard and onDestroy.
     */
    private var foregroundStarted = false

    /**
     * The controller is created lazily on first access. onDestroy reads it, so it is constructed
     * there even if onStartCommand never reached the proximity block.
     */
    private val proximityController by lazy {
        ProximityController(this, callRepository, scope) { userRepository.getUserIdValue() }
    }

    /**
     * User-visible call states shown in the guard notification.
     */
    private enum class CallNotificationState {
        CALLING,
        RINGING,
        CONNECTING,
        ONGOING,
        RECONNECTING
    }

    companion object {
        /**
         * Marked volatile so that other threads see the current value. It is true from onCreate
         * until onDestroy.
         */
        @Volatile
        var started: Boolean = false

        @Volatile
        var stopRequested: Boolean = false
        private const val ACTION_HANGUP = "com.sky.app.call.HANGUP"
        private const val ACTION_STOP = "com.sky.app.call.STOP"

        /**
         * A session in any of these statuses is never redrawn. onStartCommand stops the service
         * when the current call has one, and the collector ignores such sessions.
         */
        val endedStatuses = setOf(
            CallSessionStatus.ENDED,
            CallSessionStatus.REJECTED,
            CallSessionStatus.MISSED,
            CallSessionStatus.FAILED,
            CallSessionStatus.BUSY,
            CallSessionStatus.NOT_ALLOWED
        )
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        started = true
        stopRequested = false
        createNotificationChannel()
        startOrUpdateForeground(callRepository.currentCall)
    }

    /**
     * The first call enters the foreground with a freshly built notification, without checking the
     * session status. Later calls only refresh the notification. If the foreground start throws,
     * the service tears itself down instead of crashing.
     */
    private fun startOrUpdateForeground(session: CallSession?) {
        if (!foregroundStarted) {
            try {
                val notification = buildNotification(session)
                // From Android Q onward, the foreground start declares both the phone-call and
                // microphone service types.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        71042,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    )
                } else {
                    startForeground(71042, notification)
                }
                foregroundStarted = true
            } catch (e: Exception) {
                // A rejected foreground start must not take down the call UI; stop quietly instead.
                Log.e("ActiveCallGuard", "startForeground failed — stopping without crashing call UI", e)
                stopCallGuard()
                return
            }
            // The notification posted by startForeground is already current, so no refresh
            // follows.
            return
        }
        refreshNotification(session)
    }

    internal fun refreshNotification(session: CallSession?) {
        // Skipping null or ended sessions keeps a finished call from reposting a notification that
        // stopCallGuard has already cancelled.
        if (session == null || session.status in endedStatuses) return
        try {
            val manager = getSystemService(NotificationManager::class.java) ?: return
            manager.notify(71042, buildNotification(session))
        } catch (e: Exception) {
            Log.w("ActiveCallGuard", "notification refresh failed", e)
        }
    }

    /**
     * Each step runs even if an earlier one fails. A failed stopForeground is logged, then the
     * notification is still cancelled, the flag cleared and stopSelf called.
     */
    internal fun stopCallGuard() {
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            Log.w("ActiveCallGuard", "stopForeground failed", e)
        }
        cancelNotification()
        foregroundStarted = false
        stopSelf()
    }

    private fun cancelNotification() {
        try {
            getSystemService(NotificationManager::class.java)?.cancel(71042)
        } catch (e: Exception) {
            Log.w("ActiveCallGuard", "cancel notification failed", e)
        }
    }

    /**
     * The order is flags first, then the session collector, the proximity loop, the audio callback
     * and the wake lock, then every remaining coroutine in the scope, and finally the
     * notification.
     */
    override fun onDestroy() {
        started = false
        foregroundStarted = false
        monitorJob?.cancel()
        // Tear down the proximity monitor: stop its loop, drop the device callback and release the lock.
        val proximity = proximityController
        proximity.proximityJob?.cancel()
        proximity.proximityJob = null
        if (proximity.running) {
            proximity.audioManager?.unregisterAudioDeviceCallback(proximity.sensorCallback)
            proximity.running = false
        }
        proximity.releaseWakeLock()
        scope.cancel()
        cancelNotification()
        super.onDestroy()
    }

    /**
     * The channel is recreated on every command, because the notification builds below need it to
     * exist.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        when (intent?.action) {
            ACTION_STOP -> {
                // The service enters the foreground state first if it has not yet, and only then
                // tears down.
                if (!foregroundStarted) {
                    startOrUpdateForeground(callRepository.currentCall)
                }
                stopCallGuard()
                return START_NOT_STICKY
            }
            ACTION_HANGUP -> {
                // Hang-up from the notification action; hangUpCallAction stops the guard afterwards.
                if (!foregroundStarted) {
                    startOrUpdateForeground(callRepository.currentCall)
                }
                // The id is captured before launching, so the hang-up targets the call that was
                // current when the action was tapped.
                val sessionId = callRepository.currentCall?.id
                scope.launch { hangUpCallAction(sessionId) }
                return START_NOT_STICKY
            }
        }

        startOrUpdateForeground(callRepository.currentCall)
        val initial = callRepository.currentCall
        // Null or ended current call: the service stops at once and asks not to be restarted.
        if (initial == null || initial.status in endedStatuses) {
            stopCallGuard()
            return START_NOT_STICKY
        }

        val startupSession = callRepository.currentCall
        if (startupSession != null && startupSession.status !in endedStatuses) {
            // Sets the peer's title, subtitle and placeholder avatar, then refreshes the notification.
            scope.launch { avatarUpdater(startupSession) }
        }

        // Only one collector runs, so repeated start commands do not stack up observers.
        if (monitorJob?.isActive != true) {
            monitorJob = scope.launch {
                // collectLatest cancels an in-progress avatarUpdater when a newer session arrives,
                // so only the latest session's details are applied.
                callRepository.observeCallSession().collectLatest { session ->
                    if (session == null || session.status in endedStatuses) {
                        return@collectLatest
                    }
                    // This re-enters the foreground only when the flag is false, which happens
                    // after a failed start or after stopCallGuard.
                    if (!foregroundStarted) {
                        startOrUpdateForeground(session)
                    }
                    avatarUpdater(session)
                }
            }
        }

        // Start the proximity monitor once, registering the audio device callback on the main looper.
        val proximity = proximityController
        // Without wake-lock support, no proximity monitoring starts.
        if (proximity.wakeLockSupported) {
            val proximityJob = proximity.proximityJob
            if (proximityJob == null || !proximityJob.isActive) {
                // nearState is seeded with whether a headset is connected before the monitor loop
                // starts.
                proximity.nearState.value = proximity.hasHeadsetConnected()
                // running guards against registering the audio device callback twice. onDestroy
                // unregisters it only when this flag is set.
                if (!proximity.running) {
                    proximity.audioManager?.registerAudioDeviceCallback(
                        proximity.sensorCallback,
                        Handler(Looper.getMainLooper())
                    )
                    proximity.running = true
                }
                proximity.proximityJob = proximity.scope.launch { proximity.proximityMonitor() }
                return START_STICKY
            }
        }
        // Every path that reaches here returns START_STICKY, so the system may restart the service
        // after killing it.
        return START_STICKY
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java) ?: return
            val channel = NotificationChannel(
                "active_call_guard_v3",
                "Active call",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(false)
            // The channel has no sound and no vibration, so updates stay silent.
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(session: CallSession?): Notification {
        val status = session?.status
        val title = this.title.ifEmpty { getString(R.string.app_name) }
        // Status mapping, for example: CONNECTING becomes CONNECTING, INITIATING becomes CALLING,
        // and null or any other status falls to ONGOING.
        val notificationState = when (status) {
            CallSessionStatus.INITIATING -> CallNotificationState.CALLING
            CallSessionStatus.RINGING -> CallNotificationState.RINGING
            CallSessionStatus.CONNECTING -> CallNotificationState.CONNECTING
            CallSessionStatus.RECONNECTING -> CallNotificationState.RECONNECTING
            else -> CallNotificationState.ONGOING
        }

        // The same bitmap serves as the Person icon and as the large icon set below.
        val callerIcon: IconCompat? = avatar?.let {
            IconCompat.createWithBitmap(it)
        }
        val callerPerson = Person.Builder()
            .setName(title)
            .setIcon(callerIcon)
            .setUri(null)
            .setKey(subtitle.ifEmpty { null })
            .setBot(false)
            .setImportant(true)
            .build()

        // All service intents share the same component, so the request code and action tell them
        // apart. Hang-up uses request code 1, and FLAG_UPDATE_CURRENT refreshes an existing intent
        // with that code.
        fun servicePendingIntent(action: String, requestCode: Int): PendingIntent {
            val intent = Intent(this, ActiveCallGuardService::class.java).setAction(action)
            return PendingIntent.getService(
                this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val hangupPending: PendingIntent = servicePendingIntent(ACTION_HANGUP, 1)
        // The room id comes from the repository's current call, not from the session parameter.
        // With no room, the notification has no content intent.
        val roomId = callRepository.currentCall?.roomId
        val callActivityPending = if (roomId != null) {
            PendingIntent.getActivity(
                this,
                0,
                Intent().setClassName(this, "com.sky.app.CallActivity").apply {
                    putExtra("callRoomId", roomId)
                    // NEW_TASK is required to start an activity from a service context. SINGLE_TOP
                    // reuses the call screen if it is already on top.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            null
        }

        val builder = NotificationCompat.Builder(this, "active_call_guard_v3")
            .setSmallIcon(android.R.drawable.stat_sys_phone_call)
        builder.setContentTitle(title)

        val summaryText = when (notificationState) {
            CallNotificationState.CALLING -> "Calling…"
            CallNotificationState.RINGING -> "Ringing…"
            CallNotificationState.CONNECTING -> "Connecting…"
            // An ongoing call's text depends on its type: VIDEO shows "Ongoing video call", and
            // any other type shows the voice text.
            CallNotificationState.ONGOING -> {
                if (session?.type == CallType.VIDEO) "Ongoing video call" else "Ongoing voice call"
            }
            CallNotificationState.RECONNECTING -> "Reconnecting…"
        }

        builder.setContentText(summaryText)
        builder.setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory("call")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSilent(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(callActivityPending)
            .addPerson(callerPerson)

        avatar?.let {
            builder.setLargeIcon(it)
        }

        // While calling, a plain "Hang up" action button is shown with no timestamp. Every other
        // state uses the ongoing-call CallStyle wired to the same hang-up intent.
        if (notificationState == CallNotificationState.CALLING) {
            builder.setUsesChronometer(false).setShowWhen(false)
            val iconRes = android.R.drawable.ic_menu_call
            builder.addAction(iconRes, "Hang up", hangupPending)
        } else {
            builder.setStyle(NotificationCompat.CallStyle.forOngoingCall(callerPerson, hangupPending))
            // A count-up timer appears only for an ongoing call with a positive startedAt. With
            // startedAt 0, no time is shown at all.
            if (notificationState == CallNotificationState.ONGOING &&
                session != null && session.startedAt > 0L
            ) {
                // Ongoing call: count-up duration based on the call's start time.
                builder.setWhen(session.startedAt)
                builder.setShowWhen(true)
                builder.setUsesChronometer(true)
                builder.setChronometerCountDown(false)
            } else {
                builder.setUsesChronometer(false).setShowWhen(false)
            }
        }

        return builder.build()
    }
}
