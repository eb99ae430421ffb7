package app.pipeline

import app.time.Dated
import app.time.twoDigits

// The date is wrapped in bidi isolate marks so it keeps its order in right-to-left text.
fun formatFullDate(dated: Dated): String {
    // Only the last two digits of the year are kept, for example 2031 becomes 31.
    return "\u2066${dated.day.twoDigits()}/${dated.month.twoDigits()}/${(dated.year % 100).twoDigits()}\u2069 ${dated.time}"
}
