package app.files

/**
 * A list item keyed by its id (KoinDefinitions kind 20 reads it as the item's key).
 */
interface ItemDiffable {
    val id: String
}
