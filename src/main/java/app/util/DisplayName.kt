package app.util

/** A name to show, trimmed; null for none. Callers put the unknown-caller text in for a blank one. */
fun toDisplayNameOrNull(name: String?): String? = name?.trim()
