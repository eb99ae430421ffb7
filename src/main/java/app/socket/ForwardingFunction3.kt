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
import kotlinx.serialization.KSerializer
import zendanex.ZendanexClient
import p1.f_2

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
    val context = target as androidx.navigation.serialization.RouteBuilder<*>
    // QUERY is chosen when p3 is a CollectionNavType, or when the serializer descriptor marks element p1 as
    // optional. Every other case is PATH.
    val type = when {
        p3 is androidx.navigation.CollectionNavType<*> -> f_2.QUERY
        (context.e as KSerializer<*>).descriptor.isElementOptional(p1) -> {
            f_2.QUERY
        }

        else -> {
            f_2.PATH
        }
    }

    when (type) {
        f_2.PATH -> {
            val closeBrace = '}'
            val param = "{" + p2 + closeBrace
            // For p2 = "id", the string in context.x gains "/{id}" at its end.
            context.x = (context.x as String) + "/" + param
        }

        f_2.QUERY -> {
            // The name is passed together with a braced copy, for example d("id", "{id}").
            context.d(p2, "{" + p2 + "}")
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
