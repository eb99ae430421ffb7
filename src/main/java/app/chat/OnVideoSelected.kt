/*
 * User action for a picked video, given as a uri string with an optional caption.
 */
package app.chat

data class OnVideoSelected(
    val uri: String,
    val caption: String?
) : UiAction
