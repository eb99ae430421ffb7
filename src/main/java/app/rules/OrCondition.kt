/*
 * Matches a value when either condition does; simplify() lets a TRUE operand decide, drops FALSE
 * ones and merges equivalent sides, so x or x becomes x.
 */
package app.rules

class OrCondition(
    val left: AppLog,
    val right: AppLog,
) : AppLog(0) {

    override fun simplify(): AppLog {
        val left = this.left.simplify()

        when (left) {
            // A TRUE left decides the result, so right is not simplified at all.
            ConstantCondition.TRUE -> return left
            ConstantCondition.FALSE -> return this.right.simplify()

            else -> {
                val right = this.right.simplify()

                when (right) {
                    ConstantCondition.TRUE ->
                        return right

                    ConstantCondition.FALSE ->
                        return left

                    else -> {
                        if (left.isEquivalentTo(right))
                            return left

                        return OrCondition(left, right)
                    }
                }
            }
        }
    }

    override fun isEquivalentTo(other: AppLog) =
        this === other
            || (other is OrCondition
                && this.left.isEquivalentTo(other.left)
                && this.right.isEquivalentTo(other.right))

    /**
     * Right is evaluated only when left fails.
     */
    override fun matches(value: Int) = this.left.matches(value) || this.right.matches(value)

    /**
     * No parentheses are added, so nesting of and/or inside the text is not shown.
     */
    override fun toString() = "${this.left} or ${this.right}"
}
