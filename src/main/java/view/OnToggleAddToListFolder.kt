/*
 * A ChatListClick event that carries a single listId; two events are equal when their listIds
 * match.
 */
package view

data class OnToggleAddToListFolder(
    val listId: String
) : ChatListClick
