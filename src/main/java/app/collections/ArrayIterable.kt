/*
 * Presents an object array, a primitive array, an ActionInvoker holding an array, or an
 * IteratorSource as an Iterable. The kind field chooses the cast, and each iterator() call starts
 * a fresh pass.
 */
package app.collections

import app.iterators.IteratorAdapter
import app.iterators.IteratorSource

class ArrayIterable(val source: Any, val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<*> = when (kind) {
        0 -> (source as Array<*>).iterator()
        1 -> (source as IntArray).iterator()
        2 -> (source as LongArray).iterator()
        3 -> (source as FloatArray).iterator()
        4 -> (source as DoubleArray).iterator()
        5 -> {
            val invoker = source as ActionInvoker
            // Reads the array from the invoker's target directly, without calling invoke.
            ChatLockSecretCodeState((invoker.target as Array<*>).iterator())
        }
        else -> IteratorAdapter(source as IteratorSource)
    }
}
