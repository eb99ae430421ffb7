/*
 * Builds the rows of the new-chat lazy list when invoked with a LazyListScope. A new-contact row
 * comes first unless groupInfo is set. Then come either recentCount shimmer placeholders while
 * loadingState is present or the contact rows, then suggestions, and finally an empty-state row.
 * Every row has a key, so the list keeps item identity across updates.
 */
package view.newChat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.common.ItemKeyLambda
import app.contactlist.ContactItem
import app.files.IncomingShare
import app.groupchat.SuggestedContactItem
import app.lists.IndexKeyLambda
import dataModel.Contact
import kotlinx.collections.immutable.ImmutableList

class NewChatListContent(
    val groupInfo: IncomingShare?,
    val loadingState: State<Boolean>?,
    val recentCount: Int,
    val contacts: ImmutableList<Contact>,
    val searching: Boolean,
    val suggestedContacts: ImmutableList<Contact>,
    val selectedIds: Set<String>,
    extraAction: () -> Unit,
    val onCreateGroup: () -> Unit,
    val query: String,
    val contactRow: (Contact) -> Unit,
    val onContactClick: (Contact) -> Unit,
    val onSuggestedClick: (Contact) -> Unit,
    val hideEmptyHint: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (groupInfo == null) {
            scope.item(key = "new_contact") {
                NewContactItem(selectedIds, onCreateGroup)
            }
        }
        // A non-null loadingState takes precedence: no contact rows are shown while it is set,
        // even if the contact list is non-empty.
        if (loadingState != null) {
            scope.items(
                count = recentCount,
                key = IndexKeyLambda(18)
            ) {
                ShimmerItem(loadingState)
            }
        } else if (contacts.isNotEmpty()) {
            scope.items(contacts, key = ItemKeyLambda(24)) { contact ->
                ContactItem(contact, selectedIds, query, contactRow, onContactClick)
            }
        }
        // Suggestions are hidden during search and whenever any contact is selected.
        if (!searching && suggestedContacts.isNotEmpty() && selectedIds.isEmpty()) {
            scope.item {
                SuggestedHeader()
            }
            scope.items(suggestedContacts, key = ItemKeyLambda(25)) { contact ->
                SuggestedContactItem(contact, onSuggestedClick)
            }
        }
        // The empty row appears only when both lists are empty outside search. It does not depend
        // on loadingState, so it can follow the shimmer rows.
        if (!searching && contacts.isEmpty() && suggestedContacts.isEmpty()) {
            scope.item(key = "empty") {
                EmptyContactsItem(hideEmptyHint)
            }
        }
    }
}
