/*
 * Runs attachment uploads inside a foreground service. onStartCommand reads the attachment and
 * receiver ids from the intent and records each attachment in activeAttachmentIds, which rejects
 * duplicates. It then hands the attachment to startUpload, which resolves the upload use case from
 * Koin and launches the work on the IO scope. A single collector forwards progress snapshots to
 * updateNotification. When an upload ends, its id leaves the set, and stopIfIdle removes the
 * notification and stops the service once no ids remain; the stop action tears everything down at
 * once.
 */
package usecase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.config.LogLevel2
import app.config.LogRegistry
import org.koin.android.ext.android.getKoin
import app.upload.FileUploadUseCase2
import upload.UploadStartResult

class AndroidFileUploadService : Service() {

    fun startUpload(
        attachmentId: String,
        receiverId: String,
    ): Boolean {
        // runCatching turns a Koin container that is not ready yet into null plus a warning
        // instead of an exception; getOrNull also yields null when no definition is registered.
        val fileUploadUseCase =
            runCatching { getKoin().getOrNull<FileUploadUseCase2>() }
                .onFailure { error ->
                    val logger = LogRegistry.logger
                    // The level is checked before the message is built, so the string
                    // interpolation is skipped when Warn is filtered out.
                    if (logger.config.minLevel <= LogLevel2.Warn) {
                        logger.log(
                            LogLevel2.Warn,
                            "AndroidFileUploadService: Koin not ready for FileUploadUseCase — ${error.message}",
                        )
                    }
                }.getOrNull()

        if (fileUploadUseCase == null) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Warn) {
                logger.log(
                    LogLevel2.Warn,
                    "AndroidFileUploadService: FileUploadUseCase unavailable — deferring until feature modules load " +
                        "(attachmentId=$attachmentId)",
                )
            }
            // false makes onStartCommand classify this start as KoinNotReady, which schedules one
            // retry.
            return false
        }

        // Only the first successful start launches the progress collector, and the flag is never
        // reset, so later uploads share that one collector until the scope is cancelled.
        if (!collectorLaunched) {
            collectorLaunched = true
            scope.launch { fileUploadUseCase.uploadProgressFlow.collect { snapshot -> updateNotification(snapshot) } }
        }
        scope.launch {
            try {
                // The finally block runs on success, failure or cancellation, so the id always
                // leaves the set. For example, with A and B active, A ending leaves {B} and
                // nothing stops; B ending empties the set and the service stops.
                fileUploadUseCase.uploadAttachment(attachmentId, receiverId)
            } finally {
                activeAttachmentIds.remove(attachmentId)
                stopIfIdle()
            }
        }
        return true
    }

    fun startForegroundWithNotification() {
        val builder = NotificationCompat.Builder(this, UPLOAD_CHANNEL_ID)
        builder.setContentTitle("Preparing upload...")
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
        builder.setOngoing(true)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        val notification = builder.build()
        val serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        // API 34 and above go through ServiceCompat with the data sync type. API 29–33 pass the
        // type to the platform overload, and older versions use the overload without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                notification,
                serviceType,
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The SDK_INT check above already guarantees API 29, so the lint warning does not
            // apply.
            @Suppress("NewApi")
            startForeground(
                NOTIFICATION_ID,
                notification,
                serviceType,
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // removeNotification uses this flag to call stopForeground only once, and onStartCommand
        // uses it to know when to re-promote the service.
        foregroundStarted = true
    }

    /** Shows the latest progress snapshot (an UploadProgress) in the foreground notification. */
    fun updateNotification(snapshot: Any) {
        val progress = (snapshot as? app.upload.UploadProgress)?.progress ?: return
        if (!foregroundStarted) return
        val notification = NotificationCompat.Builder(this, UPLOAD_CHANNEL_ID)
            .setContentTitle("Uploading...")
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(100, progress.coerceIn(0, 100), false)
            .build()
        notificationManagerLazy.value.notify(NOTIFICATION_ID, notification)
    }

    fun stopIfIdle() {
        // Idle means the set is empty. This is checked after each upload ends, after a start
        // without extras and after a failed retry. A start that arrives meanwhile makes the
        // system refuse the older start id, and the notification stays.
        val startId = lastStartId
        val shouldStop = activeAttachmentIds.isEmpty()
        if (shouldStop && stopSelfResult(startId)) {
            removeNotification()
        }
    }

    fun removeNotification() {
        if (foregroundStarted) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            foregroundStarted = false
        }
        // The notification is cancelled by id regardless of foregroundStarted, so it is cleared
        // even when the service is not in the foreground.
        notificationManagerLazy.value.cancel(NOTIFICATION_ID)
    }

    companion object {
        /**
         * Volatile makes writes from onCreate, the stop action and onDestroy visible to readers on
         * other threads.
         */
        @Volatile
        var running: Boolean = false

        private const val ACTION_STOP = "usecase.AndroidFileUploadService.STOP"
        private const val EXTRA_ATTACHMENT_ID = "attachmentId"
        private const val EXTRA_RECEIVER_ID = "receiverId"
        private const val UPLOAD_CHANNEL_ID = "upload_channel"
        private const val NOTIFICATION_ID = 1
    }

    var foregroundStarted = false
    var collectorLaunched = false
    /**
     * SupervisorJob keeps one failing upload from cancelling the other uploads or the progress
     * collector.
     */
    val scope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO,
        )

    /**
     * The set is concurrent because onStartCommand adds ids on the main thread while upload
     * coroutines remove them on IO threads.
     */
    val activeAttachmentIds = ConcurrentHashMap.newKeySet<String>()
    val notificationManagerLazy = lazy { getSystemService(
        Context.NOTIFICATION_SERVICE,
    ) as NotificationManager }
    @Volatile
    var lastStartId = -1
    var lastStartTime = 0L

    override fun onCreate() {
        super.onCreate()
        running = true
        // Notification channels exist only on API 26 and above. The channel must be created before
        // startForegroundWithNotification, because the builder references UPLOAD_CHANNEL_ID.
        Build.VERSION.SDK_INT
            .takeIf { it >= Build.VERSION_CODES.O }
            ?.also {
                notificationManagerLazy.value.createNotificationChannel(
                    NotificationChannel(
                        UPLOAD_CHANNEL_ID,
                        "File Uploads",
                        NotificationManager.IMPORTANCE_LOW,
                    ).also { it.description = "Shows encrypted file upload progress" },
                )
            }
        startForegroundWithNotification()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // The stop action clears the tracked ids and cancels the scope, which ends all uploads and
        // the collector, before removing the notification and stopping.
        if (intent?.action == ACTION_STOP) {
            running = false
            activeAttachmentIds.clear()
            scope.cancel()
            removeNotification()
            stopSelf()
            return START_NOT_STICKY
        }

        // Every start delivered via startForegroundService() must be promoted to the
        // foreground; an earlier idle stop may have removed the notification.
        if (!foregroundStarted) {
            startForegroundWithNotification()
        }

        val attachmentId = intent?.getStringExtra(EXTRA_ATTACHMENT_ID)
        val receiverId = intent?.getStringExtra(EXTRA_RECEIVER_ID)

        if (attachmentId == null || receiverId == null) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "AndroidFileUploadService: no upload extras (likely sticky restart)",
                )
            }
            lastStartId = startId
            stopIfIdle()
            return START_NOT_STICKY
        }

        // add returns false when the id is already present, so a repeated intent for the same
        // attachment starts no second upload.
        val alreadyRunning = !activeAttachmentIds.add(attachmentId)
        lastStartId = startId
        val startResult =
            when {
                alreadyRunning -> UploadStartResult.AlreadyRunning
                // startUpload runs only for a new id, and its result separates Started from
                // KoinNotReady.
                startUpload(attachmentId, receiverId) -> UploadStartResult.Started
                else -> UploadStartResult.KoinNotReady
            }

        when (startResult) {
            UploadStartResult.AlreadyRunning -> Unit
            UploadStartResult.Started -> Unit
            // The id stays in the set during the retry, which keeps the service from stopping as
            // idle. If the retry also fails, the id is removed and the idle check runs.
            UploadStartResult.KoinNotReady ->
                scope.launch {
                    // Feature modules may have loaded by now; try the start once more
                    val started = startUpload(attachmentId, receiverId)
                    if (!started) {
                        activeAttachmentIds.remove(attachmentId)
                        stopIfIdle()
                    }
                }
        }

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        running = false
        removeNotification()
        // Cancelling the scope ends any uploads still in flight, along with the progress
        // collector.
        scope.cancel()
        super.onDestroy()
    }
}
