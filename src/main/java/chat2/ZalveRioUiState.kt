/*
 * Audio playback state for a message, with position and duration in seconds.
 */
package chat2

data class ZalveRioUiState(
    val playingMessageId: String?,
    val isPlaying: Boolean,
    val currentPositionSec: Float,
    val durationSec: Float,
    val waveformProgress: Float,
    val playbackSpeed: Float,
)
