package app.util.collections

import java.util.NoSuchElementException

val EMPTY_INT_ARRAY = IntArray(0)
val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
val EMPTY_OBJECT_ARRAY = arrayOf<Any>()

/** Returns the index of [value] in the first [toIndex] elements, or the inverted insertion point if absent. */
fun binarySearchInt(
    toIndex: Int,
    value: Int,
    array: IntArray,
): Int {
    var high = toIndex - 1
    var low = 0

    while (low <= high) {
        // `ushr` binds looser than `+`, so this is (low + high) ushr 1; the unsigned shift stays
        // correct even if the sum overflows Int. For example, low 2 and high 7 gives 4.
        val middle = low + high ushr 1
        val current = array[middle]
        if (current < value) {
            low = middle + 1
        } else if (current <= value) {
            return middle
        } else {
            high = middle - 1
        }
    }

    // Equals -(low + 1), so a miss is always negative. Insertion point 3 gives -4, and toIndex 0
    // gives -1.
    return low.inv()
}

/** Returns the index of [value] in the first [toIndex] elements, or the inverted insertion point if absent. */
fun binarySearchLong(
    array: LongArray,
    toIndex: Int,
    value: Long,
): Int {
    var high = toIndex - 1
    var low = 0

    while (low <= high) {
        val middle = low + high ushr 1
        val current = array[middle]
        if (current < value) {
            low = middle + 1
        } else if (current <= value) {
            return middle
        } else {
            high = middle - 1
        }
    }

    return low.inv()
}

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}

fun throwNoSuchElement(message: String) {
    throw NoSuchElementException(message)
}
