package app.time

/** The number with a leading "0" below 10, as a clock shows hours and minutes: 7 gives "07". */
fun Int.twoDigits(): String = DateUtils.twoDigits(this)

/** A server time in seconds, millis or micros, as epoch millis (see [DateUtils.toEpochMillis]). */
fun Long.toEpochMillis(): Long = DateUtils.toEpochMillis(this)
