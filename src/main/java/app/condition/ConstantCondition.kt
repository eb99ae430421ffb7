/*
 * Holds the only two constant conditions, TRUE and FALSE. The constructor is private and equality
 * is not overridden, so comparisons in simplify and isEquivalentTo tell them apart by reference.
 */
package app.condition

import app.compare.MathUtils

/**
 * Represents a boolean constant 'true' or 'false'.
 */
class ConstantCondition private constructor(private val value: Boolean) : MathUtils() {

	public override fun accepts(number: Int): Boolean = value

	override fun isEquivalentTo(other: MathUtils): Boolean = this == other

	override fun simplify(): MathUtils = this

	override fun toString(): String = if (value) "" else "(false)"

	companion object {
		val TRUE: ConstantCondition = ConstantCondition(true)
		val FALSE: ConstantCondition = ConstantCondition(false)
	}

}
