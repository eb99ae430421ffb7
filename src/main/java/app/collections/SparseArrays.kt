package app.collections

import app.collections.f_2
import app.collections.r0_2
import app.util.collections.a_2
import java.util.ConcurrentModificationException

val EMPTY_MARKER = Any()
val EMPTY_LONGS = LongArray(0)
val DELETED_MARKER = Any()

// Removes entries marked as deleted and moves the remaining ones to the front.
 inline fun r0_2.compact() {
    val n = y
    val k = w
    val a = x
    var i = 0
    var j = 0
    while (j < n) {
        val v = a[j]
        if (v !== DELETED_MARKER) {
            if (j != i) {
                k[i] = k[j]
                a[i] = v
                a[j] = null
            }
            i++
        }
        j++
    }
    e = false
    y = i
}


 inline fun f_2.allocate(length: Int) {
    e = IntArray(length)
    w = arrayOfNulls(length)
}

// Packs the raw bits of both floats into one long, the first in the high 32 bits.
fun packFloatPair(first: Float, second: Float): Long {
    val firstBits = first.toRawBits()
    val secondBits = second.toRawBits()

    // Masking stops a negative second value's sign extension from overwriting the first value's
    // bits.
    return (firstBits.toLong() shl 32) or (secondBits.toLong() and 0xFFFFFFFFL)
}

// Finds the entry with hash [key] holding [value]; if there is none, returns the
// complement of the index just after the run of entries with that hash.
inline fun f_2.indexOf(value: Any?, key: Int): Int {
    val n = x
    // Empty case: -1 is the complement of insertion index 0.
    if (n == 0) return -1
    val index = try {
        a_2.a(x, key, e)
    } catch (e: IndexOutOfBoundsException) {
        // An out-of-range index means the arrays changed size during the search.
        throw ConcurrentModificationException()
    }
    if (index < 0 || value == w[index]) return index

    var end = index + 1
    // The search may land anywhere in a run of equal hashes, so both directions are scanned.
    while (end < n && e[end] == key) {

        if (value == w[end]) return end
        end++
    }

    var i = index - 1
    while (i >= 0 && e[i] == key) {

        if (value == w[i]) return i
        i--
    }
    return end.inv()
}
