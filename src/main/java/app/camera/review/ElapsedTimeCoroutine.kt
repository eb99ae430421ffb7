/*
 * Publishes elapsed milliseconds every 200 ms while enabled, looping until the coroutine is
 * cancelled; when disabled it resets elapsed to zero and returns.
 */
package app.camera.review

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun trackElapsedTime(
    enabled: State<Boolean>,
    elapsed: MutableLongState,
) {
    if (!enabled.value) {
        elapsed.longValue = 0L
        return
    }
    // Elapsed time is measured from this wall-clock reading, so it starts again from zero on each
    // call.
    val start = System.currentTimeMillis()
    while (true) {
        elapsed.longValue = System.currentTimeMillis() - start
        delay(200)
    }
}
