package app.notify

/** Why the screen is asked to stay awake; see [ScreenAwakeController]. */
enum class WakeReason {
    VoiceRecording,
    VideoRecording,
    VideoPlayback,
    AudioPlayback,
}
