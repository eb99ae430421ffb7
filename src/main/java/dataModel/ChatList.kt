/*
 * Describes a named chat list with its sort position and its creation and update timestamps.
 */
package dataModel

data class ChatList(
    val id: String,
    val name: String,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long
)
