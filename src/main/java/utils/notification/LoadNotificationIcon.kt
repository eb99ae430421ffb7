/*
 * Posts a thread notification once its thread and last-sender icons are resolved, then posts it
 * again if an icon arrives late. The first phase runs under the key's Mutex from imageLoadMap. It
 * waits a bounded time for each Deferred and caches a cropped image, or a bitmap generated from a
 * name when no image arrives and nothing is cached. validBitmapKeys and validUserKeys record which
 * cache entries came from real images. The second phase therefore waits without a timeout only for
 * icons still missing, and the final repost passes false for isGroup.
 */
package utils.notification

import android.app.NotificationManager
import android.graphics.Bitmap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads the thread and sender icons for a notification and posts it.
 * Icons that arrive after the timeout are cached later and the notification is posted again.
 * A Mutex per key keeps parallel loads from racing each other.
 */
internal suspend fun NotificationUtilsImpl.LoadNotificationIcon(
    imageKey: String,
    threadIconDeferred: Deferred<Bitmap?>?,
    lastSenderDeferred: Deferred<Bitmap?>?,
    lastSenderId: String,
    title: String,
    isGroup: Boolean,
    notificationManager: NotificationManager,
    channelId: String,
    contentText: String,
    isSilent: Boolean,
    isCallPresentation: Boolean,
    requiresSound: Boolean
) {
    // Lock per-key prevents two threads overwriting each other's Bitmap in the cache map.
    // Timeout keeps a slow image load from stalling the first post.
    imageLoadMap.getOrPut(imageKey) { Mutex() }.withLock {
        // A null Deferred and a timed-out wait both yield null, so both fall through to the cached
        // or generated bitmap.
        val threadIcon = if (threadIconDeferred != null) {
            withTimeoutOrNull(1500L) {
                threadIconDeferred.await()
            }
        } else null
        if (threadIcon != null) {
            bitmapCache[imageKey] = crop(threadIcon)
            validBitmapKeys.add(imageKey)
        } else if (bitmapCache[imageKey] == null) {
            bitmapCache[imageKey] = generateBitmap(title)
        }

        val senderIcon = if (lastSenderDeferred != null) {
            withTimeoutOrNull(1500L) {
                lastSenderDeferred.await()
            }
        } else null
        // With a blank sender id, sender caching is skipped here, and the late sender phase below
        // skips it too.
        if (lastSenderId.isNotBlank()) {
            if (senderIcon != null) {
                userImageCache[lastSenderId] = crop(senderIcon)
                validUserKeys.add(lastSenderId)
            } else if (userImageCache[lastSenderId] == null) {
                // The name comes from the last thread entry by this sender; if none matches,
                // senderDisplayName receives null.
                val fallbackSenderName = messagesFor(imageKey).lastOrNull { it.senderId == lastSenderId }?.senderName
                val whoName = displayName(fallbackSenderName, true)
                userImageCache[lastSenderId] = generateBitmap(whoName)
            }
        }

        // Nothing is posted when the key has no threads left.
        if (messagesFor(imageKey).isNotEmpty()) {
            showThreadNotification(notificationManager, imageKey, channelId, title, lastSenderId, contentText, isSilent, isCallPresentation, requiresSound, isGroup)
        }
    }

    // Icons that missed the timeout are still awaited; once cached, the notification is posted again.
    var shouldRepost = false
    // If the first phase cached a real icon for this key, this wait is skipped.
    if (threadIconDeferred != null && !validBitmapKeys.contains(imageKey)) {
        // The timeout above cancelled only the wait, not the Deferred, so this can still receive
        // the icon.
        val lateThreadIcon = threadIconDeferred.await()
        if (lateThreadIcon != null) {
            imageLoadMap.getOrPut(imageKey) { Mutex() }.withLock {
                bitmapCache[imageKey] = crop(lateThreadIcon)
                validBitmapKeys.add(imageKey)
                shouldRepost = messagesFor(imageKey).isNotEmpty()
            }
        }
    }
    if (lastSenderDeferred != null && lastSenderId.isNotBlank() && !validUserKeys.contains(lastSenderId)) {
        val lateSenderIcon = lastSenderDeferred.await()
        if (lateSenderIcon != null) {
            imageLoadMap.getOrPut(imageKey) { Mutex() }.withLock {
                userImageCache[lastSenderId] = crop(lateSenderIcon)
                validUserKeys.add(lastSenderId)
                // The OR keeps a repost already requested by the thread icon.
                shouldRepost = shouldRepost || messagesFor(imageKey).isNotEmpty()
            }
        }
    }
    if (!shouldRepost) {
        return
    }

    imageLoadMap.getOrPut(imageKey) { Mutex() }.withLock {
        if (messagesFor(imageKey).isNotEmpty()) {
            showThreadNotification(notificationManager, imageKey, channelId, title, lastSenderId, contentText, isSilent, isCallPresentation, requiresSound, false)
        }
    }
}
