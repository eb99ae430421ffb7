/*
 * Accepts a number when either of its two conditions does. In simplify it drops FALSE operands,
 * returns TRUE when either side is TRUE, and merges equivalent sides into one.
 */
package app.condition

import app.compare.MathUtils

/**
 * Represents logical 'or' condition.
 */
class OrCondition(private val left: MathUtils, private val right: MathUtils) : MathUtils() {

	public override fun accepts(number: Int): Boolean = left.accepts(number) || right.accepts(number)

	/**
	 * The right side is not simplified when the left is already TRUE. For example, false or x
	 * gives x simplified, and x or x gives x.
	 */
	override fun simplify(): MathUtils {
		val left = left.simplify()
		if (left == ConstantCondition.TRUE) {
			return ConstantCondition.TRUE
		}
		val right = right.simplify()
		return if (left == ConstantCondition.FALSE) {
			right
		} else if (right == ConstantCondition.TRUE) {
			ConstantCondition.TRUE
		} else if (right == ConstantCondition.FALSE) {
			left
		} else if (left.isEquivalentTo(right)) {
			left
		} else OrCondition(left, right)
	}

	override fun isEquivalentTo(other: MathUtils): Boolean {
		return this === other || other is OrCondition && left.isEquivalentTo(other.left) && right.isEquivalentTo(other.right)
	}

	override fun toString(): String = "$left or $right"

}
