/*
 * Suspends while the activity is held in portrait, then signals completion; nothing here restores
 * the earlier orientation.
 */
package view.component

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.flow.first

/**
 * Locks the activity to portrait, waits until [isReady] turns true and two more frames,
 * then runs the current [onComplete]; without an activity it runs [onComplete] at once.
 */
suspend fun PortraitLockEffect(
    activity: Activity?,
    onComplete: State<() -> Unit>,
    isReady: () -> Boolean
) {
    val current = activity ?: run {
        onComplete.value()
        return
    }

    current.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    // first suspends until isReady reads true, re-checking whenever the snapshot state it reads
    // changes, and it resumes at once if isReady is already true.
    snapshotFlow { isReady() }
        .first { it }

    withFrameNanos { }
    withFrameNanos { }

    // The value is read only now, so the latest callback stored in the state runs.
    onComplete.value()
}
