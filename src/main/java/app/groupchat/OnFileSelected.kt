/*
 * Chat action carrying picked file URIs, an optional caption and a forceAsDocument flag.
 */
package app.groupchat

data class OnFileSelected(
        val uris: List<String>,
        val caption: String?,
        val forceAsDocument: Boolean
) : GroupChatEvent
