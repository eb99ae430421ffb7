package crypto.edwards

import crypto.curve25519.FieldElement
import edwards.point.CompletedPoint
import java.util.Arrays

/**
 * A point on the Edwards curve with the field element coordinates x, y, z and t.
 */
class EdwardsPoint {
	val coordX = FieldElement()
	val coordY = FieldElement()
	val coordZ = FieldElement()
	val coordT = FieldElement()

	/** Sets the coordinates of this point from the coordinates of [point]. */
	fun accumulate(point: CompletedPoint) {
		// Stores X = x·t, Y = y·z, Z = z·t, T = x·y, so X·Y = Z·T = x·y·z·t holds after every
		// call.
		val x = point.x
		val t = point.t
		this.coordX.multiply(x, t)

		val y = point.y
		val z = point.z
		this.coordY.multiply(y, z)
		this.coordZ.multiply(z, t)
		this.coordT.multiply(x, y)
	}

	override fun equals(other: Any?): Boolean =
		this === other || other is EdwardsPoint &&
			(coordX == other.coordX) && (coordY == other.coordY) &&
			(coordZ == other.coordZ) && (coordT == other.coordT)

	/**
	 * Combines the limb hashes in the order X, Y, Z, T with the usual 31 multiplier.
	 */
	override fun hashCode(): Int =
		(31 * (31 * (31 * Arrays.hashCode(coordX.limbs) + Arrays.hashCode(coordY.limbs)) + Arrays.hashCode(coordZ.limbs)) + Arrays.hashCode(
			coordT.limbs
		))

	override fun toString(): String = "EdwardsPoint(x=$coordX, y=$coordY, z=$coordZ, t=$coordT)"
	companion object {
		const val ZERO = 0
		/**
		 * (0, 1, 1, 0) is the neutral point (x = 0, y = 1), and it satisfies X·Y = Z·T = 0.
		 */
		val Zero = EdwardsPoint().apply {
			FieldElement.setZero(coordX)
			FieldElement.setOne(coordY)
			FieldElement.setOne(coordZ)
			FieldElement.setZero(coordT)
		}
	}
}
