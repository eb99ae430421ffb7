/*
 * Accepts a number only when both of its two conditions accept it, and simplify folds constant
 * operands away. Each side is simplified first and compared by reference with the TRUE and FALSE
 * singletons.
 */
package app.condition

import app.compare.MathUtils

/**
 * Represents logical 'and' condition.
 */
class AndCondition(private val left: MathUtils, private val right: MathUtils) : MathUtils() {

	public override fun accepts(number: Int): Boolean = left.accepts(number) && right.accepts(number)

	/**
	 * The right side is not simplified when the left is already FALSE. For example, true and x
	 * gives x simplified, x and false gives FALSE, and x and x gives x.
	 */
	override fun simplify(): MathUtils {
		val left = left.simplify()
		if (left == ConstantCondition.FALSE) {
			return ConstantCondition.FALSE
		}
		val right = right.simplify()
		return if (left == ConstantCondition.TRUE) {
			right
		} else if (right == ConstantCondition.FALSE) {
			ConstantCondition.FALSE
		} else if (right == ConstantCondition.TRUE) {
			left
		} else if (left.isEquivalentTo(right)) {
			left
		} else AndCondition(left, right)
	}

	override fun isEquivalentTo(other: MathUtils): Boolean {
		return this === other || other is AndCondition && left.isEquivalentTo(other.left) && right.isEquivalentTo(other.right)
	}

	override fun toString(): String = "$left and $right"

}
