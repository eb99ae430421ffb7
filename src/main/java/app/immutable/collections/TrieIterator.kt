/*
 * Steps through a trie of 32-wide nodes in both directions, caching in path the node taken at each
 * level, with the root first and the current leaf last. Each step reads the leaf slot from the low
 * 5 index bits, then refills only the levels whose index bits wrapped.
 */
package app.immutable.collections

import app.media.MediaHelper
import java.util.NoSuchElementException

class TrieIterator(root: Array<*>, index: Int, size: Int, private val depth: Int) : CallGroup(index, size) {
    private val path: Array<Any?> = arrayOfNulls(depth).also { it[0] = root }
    /**
     * At the end position no leaf exists for index size, so path is built for size-1 and
     * previous() reuses it without realigning.
     */
    private var atLeafStart = index == size

    init {
        fillPath(index - if (atLeafStart) 1 else 0, 1)
    }

    private fun currentElement(): Any? = (index and 0x1f).let { (path[depth - 1] as Array<*>)[it] }

    // Each trie level below startLevel is selected by the next 5 bits of the index.
    private fun fillPath(index: Int, startLevel: Int) {
        var bitIndex = (depth - startLevel) * 5
        for (level in startLevel until depth) {
            path[level] = (path[level - 1] as Array<*>)[MediaHelper.extractBits(index, bitIndex)]
            bitIndex -= 5
        }
    }

    // Rebuilds the part of the path whose index segments wrapped around to newIndex.
    private fun alignPath(newIndex: Int) {
        var bitIndex = 0

        // Next from 31 to 32 leaves the lowest group at 0 and stops on 1, so with depth 3 only the
        // leaf level is refilled.
        while (MediaHelper.extractBits(index, bitIndex) == newIndex)
            bitIndex += 5

        if (bitIndex > 0) {
            val realign = depth - 1 - bitIndex/5
            fillPath(index, realign + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val leaf = currentElement()
        index += 1
        when (index) {
            size -> { atLeafStart = true }
            else -> alignPath(0)
        }
        return leaf
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        return when {
            atLeafStart -> {
                atLeafStart = false
                currentElement()
            }
            else -> {
                alignPath(0x1f)
                currentElement()
            }
        }
    }
}
