/*
 * A chat action whose only value is a search text string.
 */
package view

data class OnSearchTextChanged(
    val text: String
) : ChatAction
