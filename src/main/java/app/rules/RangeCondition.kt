package app.rules

import app.chars.MatchRange

class RangeCondition(
    val mode: ChatLockEventNoop,
    val modulus: Int?,
    val negated: Boolean,
    val ranges: Array<MatchRange>,

) : AppLog(0) {

    override fun simplify(): AppLog {

        when (this.mode) {
            ChatLockEventNoop.N,
            ChatLockEventNoop.I ->

                return RangeCondition(
                    mode = ChatLockEventNoop.N,
                    modulus = this.modulus,
                    negated = this.negated,
                    ranges = this.ranges,
                )

            else -> {
                // Other modes always evaluate to 0, so the result is constant.
                val matches = this.ranges.any { it.start <= 0 && it.end >= 0 }

                // 0 % modulus stays 0, so modulus does not affect the outcome; a range 0..5 gives
                // TRUE without negation and FALSE with it.
                return when {
                    matches == this.negated -> ConstantCondition.FALSE
                    else -> ConstantCondition.TRUE
                }
            }
        }
    }

    override fun isEquivalentTo(other: AppLog): Boolean {
        if (this === other)
            return true

        if (other !is RangeCondition)
            return false

        val kind = when (this.mode) {
            ChatLockEventNoop.N,
            ChatLockEventNoop.I -> 1

            else -> 0
        }

        val otherKind = when (other.mode) {
            ChatLockEventNoop.N,
            ChatLockEventNoop.I -> 1

            else -> 0
        }

        if (kind != otherKind)
            return false

        if (this.modulus != other.modulus)
            return false

        if (this.negated != other.negated)
            return false

        // contentEquals compares ranges pairwise in order, so the same ranges listed in another
        // order are not equivalent.
        if (!this.ranges.contentEquals(other.ranges))
            return false

        return true
    }

    override fun matches(value: Int): Boolean {

        var result = value

        // With mode N, modulus 10 and range 2..4, value -13 becomes 13 and then 3, which is in
        // range, so it matches unless negated.
        result = when (this.mode) {
            ChatLockEventNoop.N,
            ChatLockEventNoop.I -> kotlin.math.abs(result)

            else -> 0
        }

        if (this.modulus != null)
            result %= this.modulus

        val inRange = this.ranges.any { it.start <= result && result <= it.end }

        return inRange != this.negated
    }

    override fun toString(): String {

        val result = StringBuilder()

        // Mode N with modulus 10, negated, and ranges 2..4 and 7..7 prints n % 10 != 2..4,7; a
        // single-value range prints once.
        result.append(this.mode.name.lowercase())

        if (this.modulus != null) {
            result.append(" % ")

            result.append(this.modulus)
        }

        result.append(' ')

        if (this.negated)
            result.append('!')

        result.append("= ")

        var first = true

        for (range in this.ranges) {
            if (!first)
                result.append(',')

            result.append(range.start)

            if (range.start != range.end) {
                result.append("..")
                result.append(range.end)
            }

            first = false
        }

        return result.toString()
    }
}
