/*
 * Steps through characters from start to endInclusive by step, counting up or down. It keeps the
 * next character code as an Int and a flag that is cleared once the end code has been returned.
 */
package app.chars

class CharProgressionIterator(
    start: Char,
    endInclusive: Char,
    step: Int,
) : Iterator<Char> {
    private val end: Char = endInclusive
    private val step: Int = step
    private var hasRemaining: Boolean = if (step > 0) start <= end else start >= end
    /**
     * When the range is empty, the next value starts at the end code, so the first next() call
     * reaches the end branch and throws.
     */
    private var nextValue: Int = if (hasRemaining) start.code else end.code

    override fun hasNext(): Boolean = hasRemaining

    // The last element is returned once, after which iteration ends.
    override fun next(): Char {
        val remaining = nextValue

        // For 'a' to 'c' with step 1, the codes go 97, 98, 99, and 99 clears the flag.
        if (remaining == end.code) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            nextValue += step
        }

        return remaining.toChar()
    }
}
