package app.time

/**
 * Time label that shows only a time of day.
 */
data class Clock(val time: String) : RelativeTime
