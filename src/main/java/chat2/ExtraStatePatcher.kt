/*
 * Reducer that stores a waveform with its text and resets progress to zero, on whichever state
 * type kind selects.
 */
package chat2

import app.chat4.GroupChatState

internal class SaveWaveformAction(private val kind: Int, private val text: String, private val waveform: ArrayList<Float>?) : Function1<Any, Any> {
    override fun invoke(state: Any): Any {
        // Kind 0 casts to ChatState, any other to GroupChatState.
        return when (kind) {
            0 -> (state as ChatState).copy(waveformSavedText = text, savedWaveform = waveform, savedWaveformProgress = 0)
            else -> (state as GroupChatState).copy(waveformSavedText = text, savedWaveform = waveform, savedWaveformProgress = 0)
        }
    }
}
