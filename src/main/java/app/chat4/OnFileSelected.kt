/*
 * ChatEvent for picked files, with optional caption and forced-document flag.
 */
package app.chat4

data class OnFileSelected(val uris: List<Any?>, val caption: String?, val forceAsDocument: Boolean) : ChatEvent
