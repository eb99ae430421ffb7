package app.condition

import app.compare.MathUtils
import kotlin.math.absoluteValue

/**
 * Represents range-based conditions.
 */
class RangeCondition(
	private val type: ActionRequest,
	private val modulus: Int?,
	private val negated: Boolean,
	private val ranges: Array<IntRange>
) : MathUtils() {

	public override fun accepts(number: Int): Boolean {
		val modulo = when (type) {
			ActionRequest.N, ActionRequest.I -> number.absoluteValue
			else -> 0
		}
		// With modulus 10 and number -23, value is 23 % 10 = 3. With no modulus, value is 23.
		val value = modulus?.run { modulo % this } ?: modulo
		// xor inverts the result when negated, so a matching value is rejected.
		return ranges.any { value in it } xor negated
	}

	override fun simplify(): MathUtils = when (type) {
		ActionRequest.N, ActionRequest.I -> RangeCondition(ActionRequest.N, modulus, negated, ranges)
		else -> if (ranges.any { 0 in it }) {
			if (negated) ConstantCondition.FALSE else ConstantCondition.TRUE
		} else {
			if (negated) ConstantCondition.TRUE else ConstantCondition.FALSE
		}
	}

	override fun isEquivalentTo(other: MathUtils): Boolean {
		return this === other || other is RangeCondition && (type == ActionRequest.N || type == ActionRequest.I) == (other.type == ActionRequest.N || other.type == ActionRequest.I) && modulus == other.modulus && negated == other.negated && ranges.contentEquals(other.ranges)
	}

	override fun toString(): String = buildString {
		append(type.name.lowercase())
		modulus?.run { append(" % $this") }
		append(' ')
		if (negated) {
			append('!')
		}
		append("= ")
		var comma = false
		for (range in ranges) {
			if (comma) {
				append(',')
			}
			append(range.first)
			if (range.first != range.last) {
				append("..")
				append(range.last)
			}
			comma = true
		}
	}

}
