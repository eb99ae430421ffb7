package edwards.point

import crypto.curve25519.FieldElement

/**
 * Point in projective coordinates (x : y : z).
 *
 * @property x - The x coordinate.
 * @property y - The y coordinate.
 * @property z - The z coordinate.
 */
data class ProjectivePoint(
    val x: FieldElement = FieldElement(),
    val y: FieldElement = FieldElement(),
    val z: FieldElement = FieldElement()
)
