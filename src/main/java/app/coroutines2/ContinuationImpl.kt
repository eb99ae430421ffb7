/*
 * Base for continuations that keep their coroutine context and wrap themselves at most once
 * through the context's interceptor. intercepted() builds the wrapper on first use and caches it.
 * releaseIntercepted() hands it back and then marks the slot as released.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuation {
    constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
        this._context = _context
    }

    /**
     * The context comes from the completion, so a null completion leaves it null and reading
     * context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        var intercepted = intercepted
        if (intercepted == null) {
            // Without an interceptor the continuation stands for itself.
            intercepted = context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val it = intercepted
        // Only a wrapper the interceptor created is released, never this object itself.
        if (it != null && it !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(it)
        }
        intercepted = ContinuationSentinel.RELEASED
    }

    private val _context: CoroutineContext?
}
