package app.time

/**
 * A time label of a message or a last-seen status: just now, minutes or hours ago, yesterday, days ago,
 * a clock time or a full date.
 */
interface RelativeTime
