/*
 * Action reporting picked file uris, an optional caption, and whether to send them as documents.
 */
package chat2

data class OnFileSelected(
    val uris: List<Any?>,
    val caption: String?,
    val forceAsDocument: Boolean,
) : ChatAction
