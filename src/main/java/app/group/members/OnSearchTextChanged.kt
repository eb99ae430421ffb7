/*
 * Carries a new search query, copied into the state's searchText.
 */
package app.group.members

data class OnSearchTextChanged(val text: String) : GroupEvent
