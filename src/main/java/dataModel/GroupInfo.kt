/*
 * Immutable group metadata; memberCount, version and isDeleted default to zero or false, while
 * createdAt and syncCursor default to null.
 */
package dataModel

data class GroupInfo(
    val chatId: String,
    val description: String?,
    val avatarUrl: String?,
    val memberCount: Int = 0,
    val createdBy: String?,
    val createdAt: Long? = null,
    val version: Int = 0,
    val isDeleted: Boolean = false,
    val syncCursor: String? = null
)
