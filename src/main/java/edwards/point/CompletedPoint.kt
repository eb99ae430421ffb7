package edwards.point

import app.crypto.FieldArithmetic
import crypto.edwards.EdwardsPoint
import app.math.BackStackArgs
import crypto.curve25519.FieldElement

/**
 * Point in completed coordinates, the result of point addition and doubling.
 *
 * @property x - The x coordinate.
 * @property y - The y coordinate.
 * @property z - The z coordinate.
 * @property t - The t coordinate.
 */
data class CompletedPoint(
    val x: FieldElement = FieldElement(),
    val y: FieldElement = FieldElement(),
    val z: FieldElement = FieldElement(),
    val t: FieldElement = FieldElement(),
) {
    /**
     * Stores the sum of `p` and `q` in this point.
     */
    fun addAffineNiels(p: EdwardsPoint, q: AffineNielsPoint) {
        // With q affine in Niels form, a = (Y+X)(y+x) and b = (Y-X)(y-x), so x = a-b and y = a+b
        // below.
        val a = FieldElement()
        a.add(p.coordY, p.coordX)
        a.multiply(a, q.yPlusX)

        val b = FieldElement()
        b.sub(p.coordY, p.coordX)
        b.multiply(b, q.yMinusX)

        val c = FieldElement()
        c.multiply(p.coordT, q.xy2d)

        val d = FieldElement()
        // q is affine, so its z is 1 and Z only needs doubling.
        d.add(p.coordZ, p.coordZ)

        x.sub(a, b)
        y.add(a, b)
        z.add(d, c)
        t.sub(d, c)
    }

    /**
     * Stores the double of the ProjectivePoint `p` in this point.
     */
    fun doubleProjective(p: ProjectivePoint) {
        val a = FieldArithmetic.square(p.x)
        val b = FieldArithmetic.square(p.y)
        val c = FieldElement()
        // c = 2 * z^2
        BackStackArgs.squareTimes(c.limbs, p.z.limbs, 1)
        for (i in 0 until 5) c.limbs[i] *= 2

        val h = FieldElement()
        FieldArithmetic.add(p.x, p.y, h)

        val e = FieldElement()
        BackStackArgs.squareTimes(e.limbs, h.limbs, 1)
        // y must be set before x, which reads it: x = (x+y)^2 - (y^2+x^2) = 2xy.
        y.add(b, a)
        x.sub(e, y)
        z.sub(b, a)
        // Reads the z written just above: t = 2z^2 - (y^2 - x^2).
        t.sub(c, z)
    }
}
