/*
 * Runs a block each time the screen's lifecycle owner pauses (the app goes to the background or
 * another screen covers it).
 */
package effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun SuspendEffect(onPause: () -> Unit) {
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE, onEvent = onPause)
}
