package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Continuation that is also a function object with a fixed arity, rendered as a lambda when it has
 * no completion.
 */
abstract class RestrictedSuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?> {

    override fun toString(): String {
        // With no completion it prints as a lambda; with one, it uses the continuation's own text.
        if (completion == null)
            return Reflection.renderLambdaToString(this)
        else
            return super.toString()
    }
}
