/*
 * Matches a value only when both conditions do; simplify() drops TRUE operands, lets FALSE decide,
 * and merges equivalent sides, so x and x becomes x.
 */
package app.rules

class AndCondition(
    val left: AppLog,
    val right: AppLog,
) : AppLog(0) {

    override fun simplify(): AppLog {
        val left = this.left.simplify()

        when (left) {
            // A FALSE left decides the result, so right is not simplified at all.
            ConstantCondition.FALSE -> return left
            ConstantCondition.TRUE -> return this.right.simplify()

            else -> {
                val right = this.right.simplify()

                when (right) {
                    ConstantCondition.FALSE ->
                        return right

                    ConstantCondition.TRUE ->
                        return left

                    else -> {
                        if (left.isEquivalentTo(right))
                            return left

                        return AndCondition(left, right)
                    }
                }
            }
        }
    }

    /**
     * Equivalence is structural and order-sensitive: a and b is not equivalent to b and a.
     */
    override fun isEquivalentTo(other: AppLog) =
        this === other
            || (other is AndCondition
                && this.left.isEquivalentTo(other.left)
                && this.right.isEquivalentTo(other.right))

    override fun matches(value: Int) = this.left.matches(value) && this.right.matches(value)

    override fun toString() = "${this.left} and ${this.right}"
}
