/*
 * Event carrying the new search text as a ChatListClick.
 */
package view

data class OnSearchTextChanged internal constructor(
    val text: String,
) : ChatListClick
