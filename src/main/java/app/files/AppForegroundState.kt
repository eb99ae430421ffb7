package app.files

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app's process is in the foreground. AppLifecycleObserver sets it on process start
 * and clears it on stop; the socket layer reads it to report the app state and to reconnect when
 * the app comes back.
 */
object AppForegroundState {
    val foreground = MutableStateFlow(false)

    val isAppInForeground: StateFlow<Boolean> get() = foreground

    fun isForeground(): Boolean = foreground.value
}
