/*
 * Intent that carries the search text the user has typed.
 */
package app.chat.contacts

data class OnSearchTextChanged(val text: String) : ForwardIntent
