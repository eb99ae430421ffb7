/*
 * Holds the four field coordinates of a completed point and fills them in place, either from a
 * mixed addition of an extended point with a precomputed affine Niels point or from doubling a
 * projective point. Both methods overwrite the receiver's existing FieldElement objects.
 */
package curve.point

import app.crypto.FieldArithmetic
import app.math.BackStackArgs
import crypto.curve25519.FieldElement
import crypto.edwards.EdwardsPoint

/**
 * Points in completed coordinates.
 */
data class CompletedPoint(
    val x: FieldElement = FieldElement(),
    val y: FieldElement = FieldElement(),
    val z: FieldElement = FieldElement(),
    val t: FieldElement = FieldElement()
) {
    /**
     * Adds an extended point and a precomputed point (AffineNielsPoint).
     * Result stored in this (CompletedPoint).
     */
    fun addPrecomputed(p: EdwardsPoint, q: AffineNielsPoint) {
        // pp is p's (y + x) times the precomputed yPlusX, and mm is p's (y − x) times yMinusX;
        // their difference and sum become the result's x and y.
        val pp = FieldElement()
        pp.add(p.coordY, p.coordX)
        pp.multiply(pp, q.yPlusX)
        val mm = FieldElement()
        mm.sub(p.coordY, p.coordX)
        mm.multiply(mm, q.yMinusX)
        val txy2d = FieldElement()
        txy2d.multiply(p.coordT, q.xy2d)
        // zz2 is twice p's z; adding and subtracting T·xy2d from it gives the result's z and t.
        val zz2 = FieldElement()
        zz2.add(p.coordZ, p.coordZ)

        // Every temporary is computed before the receiver's fields are overwritten.
        x.sub(pp, mm)
        y.add(pp, mm)
        z.add(zz2, txy2d)
        t.sub(zz2, txy2d)
    }

    /**
     * Doubles a point in projective coordinates.
     * Result stored in this (CompletedPoint).
     */
    fun doublePoint(p: ProjectivePoint) {
        val b = FieldArithmetic.square(p.x)
        val c = FieldArithmetic.square(p.y)
        val d = FieldElement()
        // every limb of d is doubled after the call
        val dLimbs = d.limbs
        val zLimbs = p.z.limbs
        BackStackArgs.squareTimes(dLimbs, zLimbs, 1); dLimbs[0] *= 2L; dLimbs[1] *= 2L; dLimbs[2] *= 2L; dLimbs[3] *= 2L; dLimbs[4] *= 2L
        val xy = FieldElement()
        FieldArithmetic.add(p.x, p.y, xy)
        val tmp0 = xy.limbs
        BackStackArgs.squareTimes(tmp0, tmp0, 1)

        // The order of these writes matters: x reads the y written here, and t reads the z written
        // just before it.
        y.add(c, b)
        x.sub(xy, y)
        z.sub(c, b)
        t.sub(d, z)
    }
}
