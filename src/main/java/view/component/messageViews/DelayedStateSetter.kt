package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Keeps the state unset for at least one second after startTime, then sets it.
internal suspend fun DelayedStateSetter(startTime: Long, readyState: MutableState<Boolean>) {
    if (!readyState.value) {
        val elapsed = System.currentTimeMillis() - startTime
        // Example: started 300 ms ago waits 700 ms; past one second the wait is clamped to zero.
        val remaining = (1000L - elapsed).coerceAtLeast(0L)
        delay(remaining)
        readyState.value = true
    }
}
