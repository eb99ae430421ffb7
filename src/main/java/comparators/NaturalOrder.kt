package comparators

/**
 * A comparator over [Comparable] objects: mode 0 uses their natural ordering,
 * i.e. `Comparable.compareTo(other)`, any other mode the reverse of it.
 *
 * The shared instances are in the companion object.
 */
class NaturalOrder(@JvmField val mode: Int) : Comparator<Comparable<Any?>> {

    /**
     * Any mode other than 0 swaps the operands, so modes 1 and 7 sort identically.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = when (mode) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Returns a shared instance; any non-zero mode reverses to ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = when (mode) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        @JvmField
        val ASCENDING = NaturalOrder(0)

        @JvmField
        val DESCENDING = NaturalOrder(1)
    }
}
