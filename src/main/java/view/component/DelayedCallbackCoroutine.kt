/*
 * Suspends for 140 ms, then calls onDelayed, but only if state was true on entry.
 */
package view.component

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun delayedCallback(onDelayed: () -> Unit, state: State<Boolean>)
{
   if (state.value) {
       delay(140)
       onDelayed()
   }
}
