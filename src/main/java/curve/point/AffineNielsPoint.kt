package curve.point

import crypto.curve25519.FieldElement

/**
 * Points in affine Niels coordinates.
 */
data class AffineNielsPoint(
    val yPlusX: FieldElement = FieldElement(),
    val yMinusX: FieldElement = FieldElement(),
    val xy2d: FieldElement = FieldElement()
)
