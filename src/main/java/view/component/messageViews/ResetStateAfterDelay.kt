package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears [showCopyNotice] after a fixed delay. */
suspend fun resetStateAfterDelay(showCopyNotice: MutableState<Boolean>) {
   if (!showCopyNotice.value) return
   // 15 seconds. If the coroutine is cancelled during the wait, the flag stays set.
   delay(15000)
   showCopyNotice.value = false
}
