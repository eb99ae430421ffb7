/*
 * A closed range of chars built on CharProgression, with first and last serving as start and
 * endInclusive; any start greater than the end makes the range empty.
 */
package app.chars

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun isEmpty(): Boolean = start > endInclusive

    // All empty ranges are equal to each other.
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, which matches equals; 'a'..'b' gives 31*97+98 = 3105.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString() = "$start..$endInclusive"

    companion object {
        /**
         * The start is above the end, so this range is empty.
         */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
