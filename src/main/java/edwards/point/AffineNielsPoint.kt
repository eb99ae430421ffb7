package edwards.point

import crypto.curve25519.FieldElement

/**
 * Affine Edwards point kept in Niels form: (y+x, y-x, 2*d*x*y).
 *
 * @property yPlusX  y+x.
 * @property yMinusX y-x.
 * @property xy2d    2*d*x*y
 */
data class AffineNielsPoint(
    val yPlusX: FieldElement = FieldElement(),
    val yMinusX: FieldElement = FieldElement(),
    val xy2d: FieldElement = FieldElement(),
)
