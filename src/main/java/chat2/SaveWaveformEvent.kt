/*
 * Chat action pairing an upload id with its extracted waveform samples.
 */
package chat2

internal data class SaveExtractedWaveform(val uploadId: String, val waveform: List<Float>) : ChatAction
