/*
 * A ChatListClick event carrying a set of chat ids, so duplicate ids collapse.
 */
package view

data class OnConfirmAddChatsToCurrentList(
    val chatIds: Set<String>
) : ChatListClick
