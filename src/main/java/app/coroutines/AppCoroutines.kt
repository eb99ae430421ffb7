package app.coroutines

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Application-wide coroutine scope on the main dispatcher. The SupervisorJob keeps
 * one failing child from cancelling the others.
 */
object AppCoroutines {
    /**
     * Atomic so that concurrent callers can test-and-set the flag without extra locking.
     */
    val started = AtomicBoolean(false)
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
