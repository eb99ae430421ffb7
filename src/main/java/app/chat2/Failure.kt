/*
 * Result of a recording that failed, carrying the exception.
 */
package app.chat2

data class Failure(val exception: Exception) : RecordingResult()
