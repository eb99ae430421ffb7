/*
 * Fetches and deletes the Firebase Messaging push token as suspending calls, bridging Firebase's
 * callback-based Task results through the private await extension. fetchToken logs any
 * non-cancellation failure at error level and returns null, while deleteToken lets failures reach
 * the caller.
 */
package service

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellationException
import app.logging.Log2
import app.config.LogLevel2
import repository.PushTokenProvider

class FirebasePushTokenProvider : PushTokenProvider {

    override suspend fun fetchToken(): String? {
        return try {
            val token = FirebaseMessaging.getInstance().token.await()
            // A null or blank token gives null, the same result as a failed fetch.
            if (token.isNullOrBlank()) null else token
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so it is not swallowed and turned
            // into a null token.
            throw e
        } catch (e: Exception) {
            val message = "FCM: token fetch failed: ${e.message}"
            val level = LogLevel2.Error
            if (Log2.config.minLevel <= level) {
                Log2.log(level, message)
            }
            null
        }
    }

    override suspend fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken().await()
    }
}

/**
 * Bridges a [Task] to a coroutine.
 */
private suspend fun <T> Task<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                // The Task's own exception is used when present, otherwise an
                // IllegalStateException. If the coroutine was cancelled first, the Task keeps
                // running and this later resume is ignored.
                continuation.resumeWithException(
                    task.exception ?: IllegalStateException("Firebase task failed")
                )
            }
        }
    }
