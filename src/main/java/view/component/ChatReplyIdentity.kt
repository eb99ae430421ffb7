/*
 * Holds the current user's id and names plus whether the chat is direct.
 */
package view.component

data class ChatReplyIdentity(
    val myUserId: String,
    val selfDisplayName: String?,
    val peerDisplayName: String?,
    val isDirectChat: Boolean
)
