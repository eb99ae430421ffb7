package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Coroutine body that collects [flow] with [action], cancelling the previous action on each new value. */
fun <T> collectLatestCollector(
    flow: Flow<T>,
    action: suspend (T) -> Unit
): suspend CoroutineScope.() -> Unit = {
    flow.collectLatest(action)
}
