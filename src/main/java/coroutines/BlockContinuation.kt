/*
 * Adapts a function that takes a continuation into a coroutine body on the standard library's
 * internal ContinuationImpl, which the suppressions make reachable; label moves from 0 to 1 to 2
 * across invokeSuspend calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Runs the block once as the coroutine body; the next resume hands back the block's result.
internal class BlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Continuation<Any?>) -> Any?
) : ContinuationImpl(completion, context) {
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // If the block suspends, its later resume comes back into invokeSuspend in state
                // 1.
                block.invoke(this)
            }

            1 -> {
                label = 2
                result.getOrThrow()
            }

            else -> error("This coroutine had already completed")
        }
}
