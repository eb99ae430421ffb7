/*
 * Result of a recording that succeeded, carrying the output file path.
 */
package app.chat2

data class Success(val path: String) : RecordingResult() {
    override fun toString(): String = "Success(path=$path)"
}
