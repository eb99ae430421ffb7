/*
 * Immutable summary of one group: id, name, optional avatar URL and member count.
 */
package dataModel

data class SharedGroupItem(
    val groupId: String,
    val name: String,
    val avatarUrl: String?,
    val memberCount: Int
)
