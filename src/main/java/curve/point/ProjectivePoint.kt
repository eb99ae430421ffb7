package curve.point

import crypto.curve25519.FieldElement

/**
 * Points in projective coordinates.
 */
data class ProjectivePoint(
    val x: FieldElement = FieldElement(),
    val y: FieldElement = FieldElement(),
    val z: FieldElement = FieldElement()
)
