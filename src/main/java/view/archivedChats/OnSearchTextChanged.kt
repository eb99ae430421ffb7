/*
 * Action object carrying the current search field text.
 */
package view.archivedChats

data class OnSearchTextChanged(val text: String) : AddContactActionObject
