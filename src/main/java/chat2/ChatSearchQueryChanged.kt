/*
 * Chat action carrying a changed search query string for dispatch.
 */
package chat2

internal data class OnChatSearchQueryChanged(val query: String) : ChatAction
