/*
 * Pairs a URL with an optional refresh key, compared by value.
 */
package view.component

data class CachedEntry(val url: String, val refreshKey: Any?)
