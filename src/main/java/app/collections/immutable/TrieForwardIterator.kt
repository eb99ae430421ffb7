/*
 * Walks a persistent vector in both directions. The vector keeps its first elements in a 32-wide
 * trie and its last 1 to 32 elements in a separate `tail` array. A `TrieIterator` covers the trie
 * part, and positions past its size are read straight from `tail` using the shared `index`.
 */
package app.collections.immutable

import java.util.NoSuchElementException

internal class TrieForwardIterator<T>(
    root: Array<Any?>,
    private val tail: Array<out T>,
    index: Int,
    size: Int,
    rootShift: Int
) : PersistentIteratorBase<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        // Elements beyond the last full leaf block are kept in the tail
        val rootSize = (size - 1) and 0x1F.inv()
        val safeRootIndex = if (index > rootSize) rootSize else index
        trieIterator = TrieIterator(root, safeRootIndex, rootSize, rootShift)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // Once the trie is exhausted, `index` minus the trie size is the tail offset. With a
            // trie size of 64, index 66 reads `tail[2]`.
            tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Positions above the trie size still lie in the tail. Only at or below it does stepping
        // back hand over to the trie iterator.
        return if (index > trieIterator.size) {
            tail[--index - trieIterator.size]
        } else {
            index--
            trieIterator.previous()
        }
    }
}
