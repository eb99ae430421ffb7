/*
 * A state reducer that refilters the given contacts with the view model's current search query and
 * returns a copy with loading cleared and the presence flag recomputed.
 */
package selectcontact

import dataModel.Contact

class ContactsFilterCallback(
    val viewModel: SelectContactForCallViewModel,
    val entries: List<Contact>,
    val clearing: Boolean,
    val showing: Boolean,
    val showEmpty: Boolean,
) : (SelectContactForCallState) -> SelectContactForCallState {
    override fun invoke(it: SelectContactForCallState): SelectContactForCallState {
        val query = viewModel.searchQueryFlow.value
        val filtered = SelectContactForCallViewModel.filterContacts(query, entries)
        // Order matters: clearing wins over showing, so if both are true the result is false. If
        // none of the first three cases match, the previous flag is kept.
        val shouldShow = when {
            clearing -> false
            showing -> true
            entries.isEmpty() && showEmpty -> false
            else -> it.isLoadingPresence
        }
        return it.copy(
            isLoading = false,
            isLoadingPresence = shouldShow,
            contacts = entries,
            filteredContacts = filtered,
        )
    }
}
