/*
 * Acts as a state-update function that returns a copy of the given chat state whose six playback
 * fields mirror the ZalveRioState passed in.
 */
package chat2

import app.chat4.GroupChatState
import app.zalverio.ZalveRioState

// Copies the voice playback state into a ChatState (mode 0) or a GroupChatState (other modes).
class StyleSpecMapper(val spec: ZalveRioState, val mode: Int) : (Any?) -> Any? {

    /**
     * The playback fields are read from spec when invoke runs. The rest of the input state is kept
     * as it is.
     */
    override fun invoke(o: Any?): Any? {
        // If the mode does not fit the input's type, the cast throws rather than leaving the state
        // unchanged.
        return if (mode == 0) {
            (o as ChatState).copy(
                playingVoiceMessageId = spec.playingMessageId,
                playingVoicePositionSec = spec.currentPositionSec,
                playingVoiceDurationSec = spec.durationSec,
                zalveRioProgress = spec.progress,
                zalveRioSpeed = spec.playbackSpeed,
                zalveRioBuffered = spec.bufferedProgress
            )
        } else {
            (o as GroupChatState).copy(
                playingVoiceMessageId = spec.playingMessageId,
                playingVoicePositionSec = spec.currentPositionSec,
                playingVoiceDurationSec = spec.durationSec,
                zalveRioProgress = spec.progress,
                zalveRioSpeed = spec.playbackSpeed,
                zalveRioBuffered = spec.bufferedProgress
            )
        }
    }
}
