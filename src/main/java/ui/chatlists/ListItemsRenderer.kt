/*
 * Builds a per-index item lambda for a lazy list. Each item is cast according to kind and drawn as
 * a selectable row that emits a toggle event.
 */
package ui.chatlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import dataModel.Chat
import dataModel.Contact

/**
 * Item content for either a list of chats (`kind = 0`, items are [dataModel.Chat]) or a list of
 * contacts (any other `kind`, items are [dataModel.Contact]); clicking a row toggles its selection.
 */
private fun listItemsRenderer(
    kind: Int,
    items: List<Any>,
    selection: EditChatListMembersState,
    onEvent: (ManageChatListsEvent) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        0 -> {
            // When kind is 0, every item must be a Chat, or this cast throws ClassCastException.
            val c = items[index] as Chat
            MemberRow(
                chat = c,
                isSelected = c.id in selection.selectedChatIds,
                onClick = { onEvent(OnToggleChat(c.id)) },
            )
        }
        else -> {
            val c = items[index] as Contact
            // A null userId becomes an empty id. That empty id is both checked against the
            // selection set and sent in the toggle event.
            val id = c.userId.orEmpty()
            OtherContactRow(
                contact = c,
                isSelected = id in selection.selectedOtherContactUserIds,
                onClick = { onEvent(OnToggleOtherContact(id)) },
            )
        }
    }
}
