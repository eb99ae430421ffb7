/*
 * Receives share intents in a separate activity. Each valid intent has its payload parsed, opens a
 * new ShareIntentHandler session and runs the share coroutine with that session, which hands a
 * committed share on to MainActivity; a null or stale intent finishes the activity instead. The
 * latest job and session id are kept, so a newer intent replaces the old job and onDestroy can
 * end the session this activity started.
 */
package com.sky.app

import androidx.activity.ComponentActivity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.activity.support.ShareReceiverCoroutine
import providers.ShareReceiverLazy
import app.files.ShareIntentHandler

class ShareReceiverActivity : ComponentActivity() {
    val lazyField: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShareReceiverLazy(this, 2))

    var job: Job? = null
    /**
     * Zero means no session has been started yet.
     */
    var sessionId: Long = 0L

    fun handleIntent(intent: Intent?) {
        // A null intent, or one reopened from recents that replays the old share, finishes the
        // activity without starting a session.
        if (intent == null || intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            val logger = LogRegistry.logger
            val level = LogLevel2.Info
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, "ShareReceiverActivity: ignore LAUNCHED_FROM_HISTORY")
            }
            finish()
            return
        }

        val share = AppUtils.parseShare(intent, contentResolver)
            ?: run {
                val logger = LogRegistry.logger
                val level = LogLevel2.Warn
                if ((logger.config as LogSettings).minLevel <= level) {
                    logger.log(level, "ShareReceiverActivity: no share payload — finishing")
                }
                finish()
                return
            }

        // Only one share job runs at a time; the previous session is not ended here.
        job?.cancel()

        sessionId = ShareIntentHandler.beginSession()
        job = lifecycleScope.launch(block = ShareReceiverCoroutine(sessionId, null, this, share) as suspend CoroutineScope.() -> Unit)
    }

    /** Takes a committed share on into the app's own screen, whose share page opens for it, and closes this window. */
    fun openApp() {
        startActivity(Intent(this, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps the stored intent in line with the one being handled.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        job?.cancel()
        // Ends the session only if this activity started one and it is still uncommitted, so a
        // committed share lasts in the app and a later session started elsewhere is left alone.
        if (sessionId != 0L && ShareIntentHandler.hasActiveSession(sessionId)) {
            ShareIntentHandler.cancelSession(sessionId)
        }
        super.onDestroy()
    }
}
