/*
 * Versioned group name and description, plus optional avatar URL and an avatarChanged flag.
 */
package dataModel

data class GroupContentUpdate(
    val groupId: String,
    val version: Int,
    val name: String,
    val description: String,
    val avatarUrl: String? = null,
    val avatarChanged: Boolean = false
)
