@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Runs the block once as the coroutine body; the next resume hands back the block's result.
internal class c_2(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val w: (Continuation<Any?>) -> Any?
) : ContinuationImpl(completion, context) {
    /**
     * Step: 0 before the block runs, 1 waiting for its resume, 2 finished.
     */
    var e = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (e) {
            0 -> {
                e = 1
                result.getOrThrow()
                // If the block suspends, COROUTINE_SUSPENDED is returned and the next resume
                // enters step 1.
                w.invoke(this)
            }

            1 -> {
                e = 2
                result.getOrThrow()
            }

            else -> error("This coroutine had already completed")
        }
}
