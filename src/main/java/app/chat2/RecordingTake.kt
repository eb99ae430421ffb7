/*
 * One finished recording: file path, whole-second duration and amplitude samples.
 */
package app.chat2

internal data class RecordingTake(val path: String, val durationSec: Int, val amplitudes: List<Float>)
