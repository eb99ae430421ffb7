/*
 * Search-field action for the new-group screen, carrying the entered text.
 */
package view.group.newGroup

data class OnSearchTextChanged(
        val text: String,
    ) : NewGroupAction
