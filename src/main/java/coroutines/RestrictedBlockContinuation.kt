@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block once as the coroutine body; the next resume hands back the block's result.
internal class RestrictedBlockContinuation(
    val block: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {
    /**
     * Step: 0 runs the block, 1 returns the resumed value, 2 is done and any further resume
     * throws.
     */
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed resume throws here, before the block runs.
                result.getOrThrow()
                block.invoke(this)
            }

            1 -> {
                label = 2
                result.getOrThrow()
            }

            else -> error("This coroutine had already completed")
        }
}
