/*
 * Runs one-time side effects for the current access state and then sets it to DoneState, so a
 * later call with DoneState does nothing. PromptState passes its visibility to the callback.
 * IdleState calls onStart and then onComplete.
 */
package app.incomingcall

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Обрабатывает текущее состояние [state]: вызывает нужные колбэки
 * и переключает state в DoneState (для PromptState — после короткой задержки).
 */
private suspend fun StateEffectCollector(
    onVisibilityChanged: (Boolean?) -> Unit,
    onComplete: () -> Unit,
    onStart: () -> Unit,
    state: MutableState<AccessState>
) {
    when (val s = state.value) {
        is PromptState -> {
            onVisibilityChanged(s.visible)
            onComplete()
            // Suspends for 100 ms before the switch, so observers of state still see PromptState
            // during that window; IdleState switches at once.
            delay(100)
            state.value = DoneState
        }

        IdleState -> {
            onStart()
            onComplete()
            state.value = DoneState
        }

        DoneState -> {}
    }
}
