/*
 * Holds an emoji and a title together, compared field by field.
 */
package ui.chatlists

data class FolderNameSuggestion(
    val emoji: String,
    val title: String,
)
