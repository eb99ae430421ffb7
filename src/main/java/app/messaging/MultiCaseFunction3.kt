@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.messaging

import app.model.TypingActivity
import dataModel.TypingStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import zendanex.ZendanexClient

/**
 * A [Function3] whose behaviour is picked by [caseIndex]; each case casts its three
 * arguments and runs the matching body against [target].
 */
internal class MultiCaseFunction3(
    private val target: Any,
    private val caseIndex: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are cast unchecked, so arguments that do not match the case for caseIndex throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (caseIndex) {
            0 -> {
                // Records the typing state of a chat and restarts its expiry job.
                val chatId = p1 as String
                val isTyping = p2 as Boolean
                val activityValue = p3 as String?
                target as ChatSocketDataSource
                val store = target.typingStore
                // A null or unknown activity string gives a null activity; matching ignores case.
                val activity =
                    TypingActivity.entries.firstOrNull { it.value.equals(activityValue, ignoreCase = true) }
                store.typingStatuses.update { it + (chatId to TypingStatus(isTyping, activity)) }
                // Any earlier expiry job is cancelled first, so a chat never has two. Stopping
                // typing leaves it with none.
                store.typingJobs.remove(chatId)?.cancel()
                if (isTyping) {
                    store.typingJobs[chatId] = store.scope.launch { store.expireTyping(chatId) }
                }
                Unit
            }

            // Cases 1 to 3 make the call of the coroutines library's lambda they stand for; case 4
            // casts its arguments and forwards them.
            1 -> {
                target as Function1<Throwable, Unit>
                target(p1 as Throwable)
            }

            2 -> {
                val mutex = target as MutexImpl
                val unlock = { _: Throwable, _: Any?, _: CoroutineContext -> mutex.unlock(p2) }
                unlock
            }

            3 -> {
                target as SemaphoreAndMutexImpl
                target.release()
            }

            4 -> {
                target as ZendanexClient
                val method = p1 as Int
                val payloadUrl = p2 as Int
                val callbackUrl = p3 as Int
                target.adaptEncodeOutput(method, payloadUrl, callbackUrl)
            }

            else -> {
                // Appends an argument to the route pattern, as a path segment or as a query parameter.
                (target as RouteBuilder<*>).appendPattern(p1 as Int, p2 as String, p3 as NavType<Any?>)
                Unit
            }
        }
}
