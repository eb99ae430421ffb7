/*
 * Immutable snapshot of one user's online flag and an optional lastSeen Long.
 */
package dataModel

data class UserPresence(
    val userId: String,
    val isOnline: Boolean,
    val lastSeen: Long?,
)
