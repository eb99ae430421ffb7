/*
 * Reads a list element by index; an index outside 0 until size throws.
 */
package imageeditor

internal class ListIndexAccessor(private val list: ArrayList<*>, private val kind: Int) : Function1<Int, Any?> {
    // Every kind reads the element at the index and yields no value
    override fun invoke(i: Int): Any? {
        list[i]
        return null
    }
}
