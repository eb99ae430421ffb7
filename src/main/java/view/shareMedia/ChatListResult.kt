/*
 * The share picker's merged list: the contacts in order, the ids of those reached through a chat
 * (and the user's own), and the ids of the contacts built from group chats.
 */
package view.shareMedia

import dataModel.Contact

data class ChatListResult(
    val contacts: List<Contact>,
    val chatContactIds: Set<String>,
    val groupContactIds: Set<String>,
)
