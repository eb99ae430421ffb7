package app.time

/**
 * Time label for an event of less than a minute ago ("just now").
 */
object Today : RelativeTime
