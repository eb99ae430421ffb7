/*
 * Iterates the elements of a trie whose leaves hold 32 elements each. `path` keeps one node per
 * level, from the root at `path[0]` down to the current leaf at `path[rootShift - 1]`. `fillPath`
 * rebuilds levels downward from a given level. `shiftPath` picks how many levels need rebuilding
 * after `index` moves one step, so `next` and `previous` usually only change the position within
 * the leaf.
 */
package app.collections.immutable

import io.sentry.config.a_2
import java.util.NoSuchElementException

internal class TrieIterator<T>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var rootShift: Int
) : PersistentIteratorBase<T>(index, size) {

    /**
     * True only when the iterator stands at the end (`index == size`). The path then points at the
     * last element's leaf, not at a leaf for `index`.
     */
    private var atLeaf: Boolean = index == size

    /**
     * `rootShift` is used as the number of levels here, giving one slot per level from root to
     * leaf.
     */
    private var path: Array<Any?> = arrayOfNulls<Any>(rootShift)

    private fun currentElement(): T {
        // Position inside the 32-element leaf. For example, index 70 reads slot 6.
        val index = index.and(0x1F)
        @Suppress("UNCHECKED_CAST")
        return (path[rootShift - 1] as Array<T>)[index]
    }

    private fun fillPath(index: Int, fromLevel: Int) {
        // The shift starts at 5 per remaining level and drops by 5 at each step down. With
        // `rootShift` 3 from level 1, it uses 10 and then 5.
        var shift = 5.times(rootShift - fromLevel)
        for (level in fromLevel until rootShift) {
            @Suppress("UNCHECKED_CAST")
            path[level] = (path[level - 1] as Array<Any?>)[a_2.v(index, shift)]
            shift -= 5
        }
    }

    // Refills the path below the deepest level whose index segment equals dropBits
    private fun shiftPath(dropBits: Int) {
        var shiftedOffsets = 0
        while (a_2.v(index, shiftedOffsets) == dropBits) {
            shiftedOffsets += 5
        }

        if (shiftedOffsets > 0) {
            // Each 5 counted means one more level to rebuild. With `rootShift` 3, a count of 5
            // refills only the leaf (level 2), and a count of 10 refills from level 1.
            val fromLevel = rootShift - 1 - shiftedOffsets / 5
            fillPath(index, fromLevel + 1)
        }
    }

    init {
        path[0] = root
        // At the end position, the path is built for the last element (`index - 1`) so that a
        // following `previous` can read it without refilling.
        fillPath(index - if (atLeaf) 1 else 0, 1)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()

        index++

        return if (index == size) {
            // No refill here, because no element exists at `size`. The path stays on the last
            // leaf, which `previous` relies on.
            atLeaf = true
            element
        } else {
            shiftPath(dropBits = 0)
            element
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()

        index--

        return if (atLeaf) {
            // The path was left on the last element's leaf, so after the decrement it can be read
            // directly.
            atLeaf = false
            currentElement()
        } else {
            shiftPath(dropBits = 31)
            currentElement()
        }
    }
}
