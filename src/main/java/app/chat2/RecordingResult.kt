package app.chat2

/**
 * The outcome of a voice recording: the recorded file's path, or the exception that stopped it.
 */
sealed class RecordingResult
