/*
 * Action carrying a chosen image URI with an optional caption text.
 */
package chat2

internal data class OnImageSelected(val uri: String, val caption: String?) : ChatAction
