/*
 * Suspends until source.flow first emits true, then returns that value.
 */
package app.chat.sync

import kotlinx.coroutines.flow.first

suspend fun firstItemCoroutine(source: DispatcherBoundRepositoryI) = source.flow.first{
    it
}
