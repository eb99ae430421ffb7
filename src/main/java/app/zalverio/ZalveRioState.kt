/*
 * Immutable snapshot of playback published by the controller; the defaults describe the idle state
 * with no message loaded, at 1x speed.
 */
package app.zalverio

data class GlobalZalveRioState(
    val playingMessageId: String? = null,
    val chatId: String? = null,
    val senderUserId: String? = null,
    val senderName: String? = null,
    val isVoiceMessage: Boolean = true,
    val contentLabel: String? = null,
    val isPlaying: Boolean = false,
    val currentPositionSec: Float = 0f,
    val durationSec: Float = 0f,
    val progress: Float = 0f,
    val playbackSpeed: Float = 1f
)
