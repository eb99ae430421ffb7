/*
 * Adapts three-argument calls to one of several targets, chosen by caseIndex. Each branch casts
 * target and arguments to its own types and forwards them. Branch 0 queues pending receipts on a
 * chat socket data source. Branches 1–4 call static helpers. Any other index runs
 * invokeCompleterCallbackU2, which adds a placeholder named by p2 to context, either as a path
 * segment or as a query entry.
 */
package app.socket

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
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

            1 -> CancellableContinuationImpl.a(
                (target) as (Throwable) -> Unit,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext,
            )

            2 -> MutexImpl.c(
                (target) as MutexImpl,
                p1 as SelectInstance<*>,
                p2,
                p3,
            )

            3 -> SemaphoreAndMutexImpl.a(
                (target) as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext,
            )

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
