/*
 * Walks a list both ways across a trie of 32-element leaves and then a tail array, handing
 * positions below the trie size to a TrieIterator and indexing tail after it.
 */
package app.immutable.collections

import java.util.NoSuchElementException

class RootTailIterator(root: Array<*>, val tail: Array<Any?>, index: Int, size: Int, depth: Int) : CallGroup(index, size) {
    // The trie covers every full 32-element block; the remaining elements live in tail.
    private val trie: TrieIterator = run {
        // Size 70 gives 64 trie elements and 6 in tail, while size 64 gives 32 and 32.
        val trieSize = (size - 1) and 0x1f.inv()
        TrieIterator(root, if (index > trieSize) trieSize else index, trieSize, depth)
    }

    override fun next(): Any? =
        when {
            !hasNext() -> throw NoSuchElementException()
            trie.hasNext() -> {
                ++index
                trie.next()
            }
            else -> tail[index++ - trie.size]
        }

    override fun previous(): Any? =
        when {
            !hasPrevious() -> throw NoSuchElementException()
            index > trie.size -> tail[--index - trie.size]
            else -> {
                --index
                trie.previous()
            }
        }
}
