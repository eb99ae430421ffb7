package view.component

/**
 * A single emoji category with all its entries.
 */
data class EmojiCategory(
    val id: String,
    val icon: String,
    val emojis: List<EmojiEntry>
)
