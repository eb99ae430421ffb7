/*
 * Immutable value linking a phone number and display name to a direct chat id; userId may be null.
 */
package dataModel

data class QuantumContactLink(
    val userId: String?,
    val phoneNumber: String,
    val displayName: String,
    val directChatId: String,
)
