/*
 * Exposes a LongArray, DoubleArray or BooleanArray as a read-only list of boxed values. The kind
 * field picks the array type that values is cast to on every access: 0 means longs, 1 means
 * doubles, and any other number means booleans. The cast is never checked when the object is
 * built, so a kind that does not match the array throws ClassCastException on the first call.
 */
package app.collections

import java.util.RandomAccess

class PrimitiveArrayList(val values: Any, val kind: Int) : AbstractPrimitiveList(0), RandomAccess {

    override val size: Int get() = when (kind) {
        0 -> (values as LongArray).size
        1 -> (values as DoubleArray).size
        else -> (values as BooleanArray).size
    }

    /**
     * Boxes the primitive at index. An index outside the array throws from the array access
     * itself.
     */
    override fun get(index: Int): Any = when (kind) {
        0 -> (values as LongArray)[index]
        1 -> (values as DoubleArray)[index]
        else -> (values as BooleanArray)[index]
    }

    // Doubles are compared by their bit patterns, so NaN matches NaN and 0.0 differs from -0.0.
    override fun contains(element: Any?): Boolean = when (kind) {
        // Only a boxed Long can match. An Int such as 5 is not widened, so contains(5) is false
        // even when the array holds 5L.
        0 -> element is Long && (values as LongArray).any { it == element.toLong() }
        1 -> element is Double && (values as DoubleArray).any { it.toBits() == element.toDouble().toBits() }
        else -> element is Boolean && (values as BooleanArray).any { it == element }
    }

    /**
     * Returns the first matching position. It returns -1 when the element is absent or has the
     * wrong boxed type. lastIndexOf applies the same tests from the end.
     */
    override fun indexOf(element: Any?): Int = when (kind) {
        0 -> if (element is Long) (values as LongArray).indexOfFirst { it == element.toLong() } else -1
        1 -> if (element is Double) (values as DoubleArray).indexOfFirst { it.toBits() == element.toDouble().toBits() } else -1
        else -> if (element is Boolean) (values as BooleanArray).indexOfFirst { it == element } else -1
    }

    override fun isEmpty(): Boolean = size == 0

    override fun lastIndexOf(element: Any?): Int = when (kind) {
        0 -> if (element is Long) (values as LongArray).indexOfLast { it == element.toLong() } else -1
        1 -> if (element is Double) (values as DoubleArray).indexOfLast { it.toBits() == element.toDouble().toBits() } else -1
        else -> if (element is Boolean) (values as BooleanArray).indexOfLast { it == element } else -1
    }
}
