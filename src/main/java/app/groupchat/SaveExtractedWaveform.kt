/*
 * Chat action pairing an upload id with its extracted waveform integers.
 */
package app.groupchat

data class SaveExtractedWaveform(val uploadId: String, val waveform: List<Int>) : GroupChatEvent
