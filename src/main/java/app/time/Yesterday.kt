package app.time

/**
 * Time label for an event that happened yesterday, with its time.
 */
data class Yesterday(val time: String) : RelativeTime
