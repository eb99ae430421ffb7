package view.privacy

/**
 * Content type for list items: reads the item at the index and reports no type.
 */
internal fun listItemContentType(items: List<*>): (Int) -> Any? = { index ->
    items[index]
    null
}
