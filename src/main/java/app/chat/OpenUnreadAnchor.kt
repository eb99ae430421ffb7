/*
 * Pairs an optional message id with an unread badge count.
 */
package app.chat

data class OpenUnreadAnchor(
    val messageId: String?,
    val badgeCount: Int,
)
