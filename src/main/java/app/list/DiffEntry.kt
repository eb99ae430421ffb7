package app.list

/**
 * A list row: the item and its display state. Two rows are the same item when their items share a
 * class and their states are equal (KoinDefinitions' diff check).
 */
data class DiffEntry(
    val item: Any,
    val state: Any?,
)
