/*
 * Posts a message notification with the best avatar available now, then refreshes it when a slower
 * image arrives. Both passes hold a per-key Mutex from the shared pendingMessages map, so work on
 * the same key runs one at a time. They share avatarCache and avatarRequested with the rest of
 * NotificationUtils. Once a real image is cached and the key is marked in avatarRequested, the
 * second pass is skipped.
 */
package utils.notification

import android.app.NotificationManager
import android.graphics.Bitmap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class NotificationImageTask(
    private val key: String,
    private val deferred: Deferred<Bitmap?>?,
    private val utils: NotificationUtils,
    private val text: String,
    private val useCache: Boolean,
    private val manager: NotificationManager,
    private val title: String,
    private val subtitle: String,
    private val channelId: String,
    private val showBadge: Boolean,
    private val isOngoing: Boolean,
    private val isSilent: Boolean
) {
    suspend operator fun invoke() {
        val mutex = NotificationUtils.Companion.pendingMessages.getOrPut(key) { Mutex() }

        // First pass: wait briefly for the image, otherwise fall back to a generated avatar
        mutex.withLock {
            // Null when there is no deferred or it doesn't finish within 1500 ms; the timeout
            // cancels only this wait, so the deferred keeps running.
            val bitmap = deferred?.let { d ->
                withTimeoutOrNull(1500) { DeferredAwaiter(d).invoke() }
            }
            when {
                bitmap != null -> {
                    NotificationUtils.Companion.avatarCache.put(
                        key,
                        NotificationUtils.Companion.circleCrop(bitmap)
                    )
                    NotificationUtils.Companion.avatarRequested.add(key)
                }
                // An avatar already in the cache is kept rather than replaced by a letter avatar.
                NotificationUtils.Companion.avatarCache[key] == null -> {
                    NotificationUtils.Companion.avatarCache.put(key, NotificationUtils.Companion.createLetterAvatar(text))
                }
            }
            // Posting happens only while the key has message history.
            if (utils.loadHistory(key).isNotEmpty()) {
                NotificationUtils.Companion.postMessageNotification(
                    utils, manager, key, title, text, subtitle, channelId, showBadge, useCache
                )
            }
        }

        // Second pass: once the image finally arrives, refresh the notification with it
        if (deferred != null && !NotificationUtils.Companion.avatarRequested.contains(key)) {
            // This wait has no timeout; a null result keeps the fallback avatar.
            val highResBitmap = deferred.await() ?: return
            NotificationUtils.Companion.pendingMessages.getOrPut(key) { Mutex() }.withLock {
                NotificationUtils.Companion.avatarCache.put(key, NotificationUtils.Companion.circleCrop(highResBitmap))
                NotificationUtils.Companion.avatarRequested.add(key)
                if (utils.loadHistory(key).isNotEmpty()) {
                    NotificationUtils.Companion.postMessageNotification(
                        utils, manager, key, title, text, subtitle, channelId, showBadge, false
                    )
                }
            }
        }
    }
}
