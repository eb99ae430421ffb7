/*
 * Runs a block each time the screen's lifecycle owner resumes (also on first composition, which
 * resumes it).
 */
package effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = onResume)
}
