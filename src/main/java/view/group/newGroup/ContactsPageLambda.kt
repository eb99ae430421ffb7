/*
 * Packs two callbacks into one function object picked by an integer kind: kind 0 fills a
 * LazyListScope with the contacts page, and kind 1 maps a CallUiState to an updated copy. The
 * public constructors fix which untyped slot holds which value. invoke casts each slot back, so a
 * value of the wrong type fails with a ClassCastException only when the object is invoked.
 */
package view.group.newGroup

import androidx.compose.foundation.lazy.LazyListScope
import dataModel.CallSession
import dataModel.Contact
import kotlinx.collections.immutable.ImmutableList
import view.call.CallUiState
import view.call.CallViewModel

class ContactsPageLambda private constructor(
    private val kind: Int,
    private val show: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : (Any?) -> Any {

    /**
     * Kind 1: show is useFallback, and the slots hold the view model, session, display name,
     * avatar and fallback avatar.
     */
    constructor(
        viewModel: CallViewModel,
        session: CallSession,
        displayName: String,
        useFallback: Boolean,
        avatarUrl: String?,
        fallbackAvatarUrl: String,
    ) : this(1, useFallback, viewModel, session, displayName, avatarUrl, fallbackAvatarUrl)

    /**
     * Kind 0: the slots hold the contacts, the new-contact callback, the member ids, the selected
     * ids and the click handler, in that order.
     */
    constructor(
        showNewContact: Boolean,
        contacts: ImmutableList<Contact>,
        onNewContact: () -> Unit,
        memberIds: Set<String>,
        selectedIds: Set<String>,
        onContactClick: (Contact) -> Unit,
    ) : this(0, showNewContact, contacts, onNewContact, memberIds, selectedIds, onContactClick)

    override operator fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val scope = value as LazyListScope
                if (show) {
                    val onNewContact = second as () -> Unit
                    scope.item(key = "new_contact") {
                        NewContactItemContent(onNewContact)
                    }
                }
                val contacts = first as ImmutableList<Contact>
                // An empty list still shows one placeholder row, after the optional new-contact
                // row.
                if (contacts.isEmpty()) {
                    scope.item(key = "empty_contacts") {
                        EmptySearchState()
                    }
                } else {
                    // Each contact row is keyed by its id, which Compose requires to be unique
                    // within the list; the member ids and selected ids are handed on as the row's
                    // selectedIds and payload.
                    scope.items(
                        count = contacts.size,
                        key = { index -> contacts[index].id },
                        itemContent = ContactListItemContent(
                            contacts,
                            third as Set<String>,
                            fourth,
                            fifth as (Contact) -> Unit,
                            0,
                        ),
                    )
                }
                Unit
            }
            else -> {
                val state = value as CallUiState
                val viewModel = first as CallViewModel
                val updated = viewModel.withCallSession(state, second as CallSession)
                val displayName = third as String
                // An explicit avatar wins; otherwise fall back to the given one or keep the current one
                var avatarUrl = fourth as String?
                if (show) {
                    if (avatarUrl == null) {
                        // With the fallback enabled, a missing avatar takes the fallback, and an
                        // empty fallback yields null rather than the state's current avatar.
                        avatarUrl = (fifth as String).takeIf { it.isNotEmpty() }
                    }
                } else if (avatarUrl == null) {
                    avatarUrl = state.avatarUrl
                }
                // An empty display name keeps the state's existing one, so "" with a state name of
                // "Team" gives "Team".
                updated.copy(
                    displayName = displayName.ifEmpty { state.displayName },
                    avatarUrl = avatarUrl,
                )
            }
        }
    }
}
