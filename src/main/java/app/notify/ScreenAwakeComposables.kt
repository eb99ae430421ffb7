/*
 * Compose wiring for the screen-awake controller: one effect holds a wake reason while it stays in
 * the composition, and a host feeds the controller lifecycle pause and resume, pointer interaction
 * and the platform effect while collecting its state.
 */
package app.notify

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.awake.PlatformScreenAwakeEffect
import org.koin.compose.koinInject

/**
 * Activates the screen-awake session while mounted. Automatically clears it once the composable leaves
 * the composition.
 */
@Composable
fun ScreenAwakeEffect(reason: WakeReason, enabled: Boolean, controller: PrivateIntent = koinInject()) {
    // Changing any key disposes the old effect first, so flipping enabled to false ends the reason
    // using the captured old value before the new effect runs and begins nothing.
    DisposableEffect(reason, enabled, controller) {
        if (enabled) controller.beginActivity(reason)
        onDispose {
            if (enabled) controller.endActivity(reason)
        }
    }
}

/**
 * Hosts [content] and listens for user input to extend the auto-lock timeout.
 */
@Composable
fun ScreenAwakeHost(
    controller: PrivateIntent = koinInject(),
    content: @Composable () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // addObserver replays lifecycle events up to the current state, so a host composed while
    // already resumed gets ON_RESUME at once and unpauses the controller.
    DisposableEffect(lifecycleOwner, controller) {
        // Keep-awake only applies while the hosting screen is resumed.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> controller.setPaused(false)
                Lifecycle.Event.ON_PAUSE -> controller.setPaused(true)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    PlatformScreenAwakeEffect(actions = controller)

    val wakeState by controller.wakeState.collectAsState()
    val dimmed by controller.dimmed.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(controller) {
                // Keyed on controller, so switching to a different controller restarts the
                // detection loop against the new one.
                detectUserInteraction(controller)
            },
            contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
