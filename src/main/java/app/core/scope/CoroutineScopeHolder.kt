package app.core.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A wrapper class that holds a [CoroutineContext] and implements the [CoroutineScope] interface.
 *
 * This class provides a convenient way to manage a CoroutineScope's lifecycle through the
 * [AutoCloseable] interface, allowing it to be used with `use` or `try-with-resources` blocks.
 * When `close()` is called, the associated coroutine job is cancelled.
 *
 * @param coroutineContext The underlying [CoroutineContext] for the scope.
 */
public class CoroutineScopeHolder(
    coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    /**
     * Kept once, so every read of coroutineContext returns this same context.
     */
    private val scopeContext: CoroutineContext = coroutineContext

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun close() {
        // Cancels the context's Job and every child launched in this scope; with no Job in the
        // context, nothing happens.
        scopeContext.cancel()
    }
}
