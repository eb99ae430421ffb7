/*
 * A chat event carrying the selected URIs, an optional caption and a send-as-document flag.
 */
package app.chat

import view.AppEvent

data class OnFileSelected(
    val uris: List<Any>,
    val caption: String?,
    val forceAsDocument: Boolean
) : AppEvent
