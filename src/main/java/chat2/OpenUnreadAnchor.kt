/*
 * Pairs an optional message id with a badge count, and the id may be null.
 */
package chat2

internal data class OpenUnreadAnchor(

    val messageId: String?,

    val badgeCount: Int

)
