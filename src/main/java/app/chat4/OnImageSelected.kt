/*
 * ChatEvent for one chosen image URI plus an optional caption.
 */
package app.chat4

data class OnImageSelected(val uri: String, val caption: String?) : ChatEvent
