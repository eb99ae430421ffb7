/*
 * Action carrying the new search text typed by the user.
 */
package app.selectcontact

data class OnSearchTextChanged(val text: String) : SelectContactAction
