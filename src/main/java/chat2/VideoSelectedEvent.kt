/*
 * Chat action for a chosen video uri with an optional caption.
 */
package chat2

internal data class OnVideoSelected(val uri: String, val caption: String?) : ChatAction
