package app.notify

import kotlinx.coroutines.flow.StateFlow

/** The screen-awake controller as screens see it; implemented by [ScreenAwakeController]. */
interface PrivateIntent {
    val wakeState: StateFlow<VisibilityMode>
    val dimmed: StateFlow<Boolean>
    fun beginActivity(reason: WakeReason)
    fun endActivity(reason: WakeReason)
    fun onUserInteraction()
    fun setPaused(paused: Boolean)
}
