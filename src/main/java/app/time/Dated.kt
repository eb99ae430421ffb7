package app.time

/**
 * Time label with a full date (year, month, day), its time and the date as Persian text.
 */
data class Dated(val year: Int, val month: Int, val day: Int, val time: String, val persianText: String) : RelativeTime
