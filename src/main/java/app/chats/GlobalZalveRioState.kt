/*
 * Immutable snapshot of the current voice playback; the all-default value means nothing is
 * playing, and the completion path resets to it, keeping only playbackSpeed.
 */
package app.chats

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
    val playbackSpeed: Float = 1f,
    val canPlayNext: Boolean = false,
    val canPlayPrevious: Boolean = false,
)
