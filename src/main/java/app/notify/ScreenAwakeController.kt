/*
 * Tracks which wake reasons are active and turns them, together with whether the host is resumed,
 * into a published VisibilityMode and a dimmed flag. Every public entry point posts its change
 * onto one main-thread scope, which then recomputes the mode. Entering the audio-only mode arms a
 * timeout watcher that either sets dimmed or drops all reasons once the deadline passes. User
 * interaction pushes the deadline back and clears the dim, so touches must be reported for
 * audio-only keep-on to stay bright.
 */
package app.notify

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Coordinates screen-awake and auto-lock behavior based on media activity.
 *
 * Usage:
 * - Use [ScreenAwakeEffect] in screens to mark WHILE the screen is active (e.g., [WakeReason.VideoPlayback]).
 * - Use [beginActivity]/[endActivity] for non-viewer flows (e.g., voice recording) where presence is tied to a state.
 */
class ScreenAwakeController(
    /** The keep-awake timeout in ms (a Long): the holder's `ActionInvoker(application, 7)`. */
    private val timeoutProvider: () -> Any?
) : PrivateIntent {

    /** Whether the hosting screen is resumed; while false the screen is never kept awake. */
    private var resumed = false

    /**
     * Main.immediate runs a launch inline when already on the main thread and keeps every read and
     * write of the map, flags and job on that one thread; SupervisorJob keeps one failed block
     * from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var timeoutJob: Job? = null
    /**
     * Absolute wall-clock deadline that the watcher re-reads each time it wakes; 0 means no
     * deadline is armed.
     */
    private var timeoutExpiryMillis: Long = 0L

    /**
     * Keyed by reason only, so beginning the same reason twice keeps a single entry and one
     * endActivity removes it.
     */
    private val activeReasons = mutableMapOf<WakeReason, Any>()

    private val _wakeState = MutableStateFlow(VisibilityMode.Off)
    override val wakeState: StateFlow<VisibilityMode> = _wakeState.asStateFlow()

    private val _dimmed = MutableStateFlow(false)
    /** True once the short auto-dim timeout has fired for audio-only keep-on. */
    override val dimmed: StateFlow<Boolean> = _dimmed.asStateFlow()

    /** Starts a session keeping screen on (non-viewer flows). */
    override fun beginActivity(reason: WakeReason) {
        // Posting instead of mutating directly keeps map changes on the main thread even when the
        // caller is on another thread.
        scope.launch {
            activeReasons[reason] = Any()
            recomputeWakeState()
        }
    }

    /** Ends a session keeping screen on. */
    override fun endActivity(reason: WakeReason) {
        scope.launch {
            activeReasons.remove(reason)
            recomputeWakeState()
        }
    }

    /**
     * Moves the timeout expiry to at least one second from now and starts the watcher coroutine
     * unless one is already running.
     */
    fun extendTimeout() {
        val rawMs = timeoutProvider() as Long
        // A provided value below one second is raised to it, e.g. 300 becomes 1000, so the
        // deadline is never less than a second away.
        val hardMs = if (rawMs < 1_000L) 1_000L else rawMs

        val now = System.currentTimeMillis()
        timeoutExpiryMillis = now + hardMs

        // With a watcher already running only the deadline moves; the running loop picks up the
        // new value after its current delay.
        val currentJob = timeoutJob
        if (currentJob != null && currentJob.isActive) return

        timeoutJob = scope.launch {
            while (true) {
                val currentTime = System.currentTimeMillis()
                // The deadline is re-read after every delay because extendTimeout may have pushed
                // it later meanwhile, in which case the loop sleeps again for the new remainder.
                val remaining = timeoutExpiryMillis - currentTime
                if (remaining <= 0L) {
                    // Timeout expired—for audio-only playback, dim the screen instead
                    // of disabling keep-awake. Recording/video should still disable.
                    val stillPlaying = activeReasons.containsKey(WakeReason.AudioPlayback) &&
                        !activeReasons.containsKey(WakeReason.VoiceRecording) &&
                        !activeReasons.containsKey(WakeReason.VideoRecording) &&
                        !activeReasons.containsKey(WakeReason.VideoPlayback)
                    // Only audio playback with no stronger reason dims; otherwise every reason,
                    // including ones still held by open sessions, is dropped and the mode falls to
                    // Off.
                    if (stillPlaying) {
                        _dimmed.value = true
                    } else {
                        activeReasons.clear()
                        recomputeWakeState()
                    }
                    // Cleared here so the next extendTimeout launches a fresh watcher instead of
                    // returning early on this finishing job.
                    timeoutJob = null
                    timeoutExpiryMillis = 0L
                    break
                }
                delay(remaining)
            }
        }
    }

    /** Clears the dim and restarts the timeout when the user touches a screen in [VisibilityMode.KeepOnAllowDim]. */
    override fun onUserInteraction() {
        scope.launch {
            // Touches outside the audio-only mode change nothing, so video and recording sessions
            // never get a timer from interaction.
            if (_wakeState.value == VisibilityMode.KeepOnAllowDim) {
                _dimmed.value = false
                extendTimeout()
            }
        }
    }

    /**
     * Pauses or resumes keep-awake handling for the active sessions without clearing them.
     */
    override fun setPaused(paused: Boolean) {
        scope.launch {
            // Reasons stay in the map while paused, so resuming restores the mode they imply.
            resumed = !paused
            recomputeWakeState()
        }
    }

    private fun recomputeWakeState() {
        val reasons = activeReasons.keys.toSet()
        // Strongest mode when any screen-on-required reason present (voice/video recording or video playback)
        val mode = when {
            // Not being resumed overrides every reason; resumed starts false, so nothing is kept
            // on until setPaused(false) arrives.
            !resumed -> VisibilityMode.Off
            reasons.contains(WakeReason.VoiceRecording) ||
                reasons.contains(WakeReason.VideoRecording) ||
                reasons.contains(WakeReason.VideoPlayback) -> VisibilityMode.KeepOn
            // Audio-only: allow brightness to drop to dim quickly via short timeout
            reasons.contains(WakeReason.AudioPlayback) -> VisibilityMode.KeepOnAllowDim
            else -> VisibilityMode.Off
        }
        // Detect transitions to clear dim/timeout state
        val previous = _wakeState.value
        _wakeState.value = mode
        // Staying in or entering KeepOnAllowDim re-arms the deadline on every recompute, so any
        // begin, end or resume in audio-only mode also restarts the dim timer.
        when (mode) {
            VisibilityMode.KeepOnAllowDim -> {
                // Reset dim when newly entering this mode or when still dimmed
                if (previous != VisibilityMode.KeepOnAllowDim || _dimmed.value) _dimmed.value = false
                // Start the short audio-only dim timer
                extendTimeout()
            }
            else -> {
                // Clear timeout watcher when leaving dim-capable keep-on states
                timeoutJob?.cancel()
                // Resetting both after the cancel leaves no stale deadline for a later watcher to
                // act on.
                timeoutJob = null
                timeoutExpiryMillis = 0L
                if (_dimmed.value) _dimmed.value = false
            }
        }
    }
}
