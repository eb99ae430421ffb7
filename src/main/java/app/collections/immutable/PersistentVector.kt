/*
 * Reads a trie-backed vector by index: earlier leaves hang under root, the last leaf is tail, and
 * iteration goes through TrieForwardIterator.
 */
package app.collections.immutable

import io.sentry.config.a_2
import threading.checkElementIndex
import threading.checkPositionIndex

class PersistentVector<E>(val root: Array<Any?>,
                          val tail: Array<Any?>,
                          override val size: Int,
                          val shift: Int) : DownloadError<E>() {
 override fun get(index: Int): E {
  checkElementIndex(index, size)
  // Tail holds indices from the last multiple of 32 below size; e.g. size 40 gives 32, so index 35
  // reads tail[3].
  val leafBuffer = if (((size - 1) and -32) <= index) tail else {
     var node = root
     var level = shift
     while (level > 0) {
      node = node[a_2.v(index, level)] as Array<Any?>
     level -= 5 }
  node }
 return leafBuffer[index and 0x1f] as E }
 override fun listIterator(index: Int): ListIterator<E> {
  checkPositionIndex(index, size)
  return TrieForwardIterator(this.root, tail, index, size, (shift / 5) + 1) }
 init {
  require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
 } }
