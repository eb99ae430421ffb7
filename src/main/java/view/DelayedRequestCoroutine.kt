/*
 * Pushes a timeout reducer built from the given milliseconds into the home view model's state.
 */
package view

import app.imageloader.TimeoutReducer

class DelayedRequestCoroutine(
    private val store: HomeViewModel,
    private val timeoutMillis: Long,
) {
    suspend operator fun invoke() {
        val request = TimeoutReducer(timeoutMillis, 8)
        store.updateState(request)
    }
}
