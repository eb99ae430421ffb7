/*
 * Builds a coroutine body that hands a cached path to the callback currently held in a state. The
 * body needs a MonotonicFrameClock in its context.
 */
package app.camera2

import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

fun frameDelayLambda(
    value: CachedPath,
    successState: State<(CachedPath) -> Unit>,
): suspend CoroutineScope.() -> Unit = {
  // Waits two frames, then reports the value
  withFrameNanos { }
  withFrameNanos { }
  successState.value(value)
}
