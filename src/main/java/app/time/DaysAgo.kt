package app.time

/**
 * Time label for an event that happened some days ago.
 *
 * @param days  number of days since the event.
 * @param time  time of the event.
 */
data class DaysAgo(val days: Int, val time: String) : RelativeTime
