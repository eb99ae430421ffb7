/*
 * Adapts three-argument calls to one of several targets, chosen by caseIndex. Each branch casts
 * target and arguments to its own types and forwards them. Branch 0 queues pending receipts on a
 * chat socket data source. Branches 1–3 make the calls of the coroutines library's
 * lambdas they stand for; branch 4 calls a static helper. Any other index runs
 * invokeCompleterCallbackU2, which adds a placeholder named by p2 to context, either as a path
 * segment or as a query entry.
 */
package app.socket

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import zendanex.ZendanexClient

/**
 * A mismatched argument type makes the cast throw ClassCastException before any call is made.
 */
class ForwardingFunction3(val target: Any, val caseIndex: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                ((target) as ChatSocketDataSource).queuePendingReceipts(
                    p1 as String,
                    p2 as List<String>,
                    p3 as Boolean,
                )
                Unit
            }

            1 -> ((target) as (Throwable) -> Unit)(p1 as Throwable)

            2 -> {
                val mutex = (target) as Mutex
                val unlock = { _: Throwable, _: Any?, _: CoroutineContext -> mutex.unlock(p2) }
                unlock
            }

            3 -> ((target) as SemaphoreAndMutexImpl).release()

            4 -> ZendanexClient.s(
                (target) as ZendanexClient,
                p1 as Int,
                p2 as Int,
                p3 as Int,
            )

            else -> invokeCompleterCallbackU2(
                target = target,
                p1 = p1 as Int,
                p2 = p2 as String,
                p3 = p3 as androidx.navigation.NavType<*>,
            )
        }
    }
}

private fun invokeCompleterCallbackU2(target: Any, p1: Int, p2: String, p3: androidx.navigation.NavType<*>): Unit {
    // Adds {p2} as a path segment, or as a query entry when p3 is a CollectionNavType or the serializer
    // descriptor marks element p1 as optional.
    (target as androidx.navigation.serialization.RouteBuilder<*>).appendPattern(p1, p2, p3 as androidx.navigation.NavType<Any?>)
}
