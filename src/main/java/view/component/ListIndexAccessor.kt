/*
 * Both modes index into items, so an out-of-range index throws, and both always return null.
 */
package view.component

class ListIndexAccessor(private val items: ArrayList<Any?>, private val mode: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (mode) {
        0 -> {
            items[index]
            null
        }
        else -> {
            items[index]
            null
        }
    }
}
