/*
 * Intent carrying the new search field text.
 */
package ui.newgroup

data class OnSearchTextChanged(val text: String) : NewGroupIntent
