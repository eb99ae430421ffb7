/*
 * Puts several unrelated lifecycle reactions in one observer, chosen by kind, with first and
 * second cast to whatever that kind expects. A wrong pairing of kind and arguments fails with a
 * ClassCastException only when an event arrives, not at construction.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.notify.KeepScreenOnController
import app.notify.PrivateIntent
import app.notify.VisibilityMode
import app.permissions.MutablePermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lifecycle observer whose reaction to each event is selected by [kind]. */
class LifecycleEventHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Every event starts its own coroutine in the given scope, so handlers for
                // consecutive events can overlap.
                val handler = second as suspend (Lifecycle.Event) -> Unit
                (first as CoroutineScope).launch { handler(event) }
            }
            1 -> if (event == first as Lifecycle.Event) {
                for (state in second as List<MutablePermissionState>) {
                    // Only entries not granted get their status read again.
                    if (!state.status.value) {
                        state.status.value = state.getPermissionStatus()
                    }
                }
            }
            2 -> {
                val controller = first as KeepScreenOnController
                when (event) {
                    // Stop forces Off and false, while start restores the holder's values as read
                    // at that moment, so changes made while stopped are picked up.
                    Lifecycle.Event.ON_STOP -> controller.applyMode(VisibilityMode.Off, false)
                    Lifecycle.Event.ON_START -> {
                        val holder = second as PrivateIntent
                        controller.applyMode(holder.wakeState.value, holder.dimmed.value)
                    }
                    else -> {}
                }
            }
            3 -> {
                val host = first as androidx.core.view.MenuHostHelper
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.removeMenuProvider(second as androidx.core.view.MenuProvider)
                }
            }
            else -> if (event == Lifecycle.Event.ON_CREATE) {
                val invoker = (second as androidx.activity.ComponentActivity).onBackInvokedDispatcher
                (first as androidx.activity.OnBackPressedDispatcher).setOnBackInvokedDispatcher(invoker)
            }
        }
    }
}
