/*
 * Checks the field element and Edwards point code against BigInteger arithmetic mod p. Values go
 * in through le and fe as reduced little-endian bytes and come back through big. inverse builds
 * modular inversion from invert. The point test turns projective results into affine ones with
 * that inverse, then compares them with sums from the affine formulas.
 */
package crypto.curve25519

import app.crypto.FieldArithmetic
import crypto.edwards.EdwardsPoint
import edwards.point.AffineNielsPoint
import edwards.point.CompletedPoint
import edwards.point.ProjectivePoint
import java.math.BigInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Field and Edwards-point arithmetic mod 2^255 - 19, checked against BigInteger. */
class Curve25519ArithmeticTest {
    private val p = BigInteger.TWO.pow(255) - BigInteger.valueOf(19)
    /**
     * The product is negative and Kotlin's % on BigInteger is rem, which keeps the sign, so d is
     * held as a negative representative. The mod, modInverse and le calls below bring it back into
     * range.
     */
    private val d = BigInteger.valueOf(-121665) * BigInteger.valueOf(121666).modInverse(p) % p
    // The Ed25519 base point (RFC 8032).
    private val bx = BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202")
    private val by = BigInteger.valueOf(4) * BigInteger.valueOf(5).modInverse(p) % p

    /**
     * mod(p) brings any input into [0, p), where toByteArray is big-endian and at most 32 bytes
     * long. Reversing gives little-endian order and copyOf pads the high end with zeros, so 1
     * becomes 01 followed by 31 zero bytes.
     */
    private fun le(v: BigInteger): ByteArray = v.mod(p).toByteArray().reversedArray().copyOf(32)
    private fun fe(v: BigInteger) = FieldElement().also { FieldArithmetic.decodeFieldElement(le(v), 0, it) }
    private fun big(f: FieldElement) = BigInteger(1, ByteArray(32).also { f.toBytes(it) }.reversedArray())
    /**
     * (2^250 − 1)·32 + 11 = 2^255 − 21 = p − 2, so the result is f^(p−2), which is the inverse of
     * any nonzero f.
     */
    private fun inverse(f: FieldElement): FieldElement {
        // invert() gives f^(2^250-1) and f^11; f^(p-2) = (f^(2^250-1))^(2^5) * f^11.
        val (high, f11) = f.invert()
        return FieldElement().also { it.squareTimes(high, 5); it.multiply(it, f11) }
    }

    @Test
    fun fieldOperationsMatchBigInteger() {
        val a = BigInteger("5789604461865809771178549250434395392663499233282028201972879200395656481996")
        val b = BigInteger("39382357235489614581723060781553021112529911719440698176882885853963445705823")
        val out = FieldElement()
        out.multiply(fe(a), fe(b))
        assertEquals(a * b % p, big(out))
        out.sub(fe(a), fe(b))
        assertEquals((a - b).mod(p), big(out))
        assertEquals(a.pow(8) % p, big(FieldElement().also { it.squareTimes(fe(a), 3) }))
        assertEquals(a.modInverse(p), big(inverse(fe(a))))
        out.negate(fe(a))
        assertEquals(p - a, big(out))
        // p itself, and p + 1 as stored in 255 bits, reduce to 0 and 1.
        assertArrayEquals(ByteArray(32), ByteArray(32).also { fe(BigInteger.ZERO).toBytes(it) })
        // le(p) would reduce to zero, so p's own bytes are built from p − 1 instead. p ends in
        // byte 237 and p − 1 in 236, so adding one to byte 0 needs no carry.
        val pBytes = le(p - BigInteger.ONE).also { it[0] = (it[0] + 1).toByte() }
        assertEquals(BigInteger.ZERO, big(FieldElement().also { FieldArithmetic.decodeFieldElement(pBytes, 0, it) }))
        // le reduces a + p to a, so both sides decode the same bytes; 1 means equal and 0 means
        // different.
        assertEquals(1, fe(a).constantTimeCompare(fe(a + p)))
        assertEquals(0, fe(a).constantTimeCompare(fe(b)))
    }

    @Test
    fun doublingAndMixedAdditionStayOnTheCurve() {
        // 2B by the affine formulas for -x^2 + y^2 = 1 + d x^2 y^2.
        fun add(x1: BigInteger, y1: BigInteger, x2: BigInteger, y2: BigInteger): Pair<BigInteger, BigInteger> {
            val t = d * x1 * x2 * y1 * y2 % p
            return ((x1 * y2 + y1 * x2) * (BigInteger.ONE + t).modInverse(p)).mod(p) to
                ((y1 * y2 + x1 * x2) * (BigInteger.ONE - t).mod(p).modInverse(p)).mod(p)
        }
        val (x2, y2) = add(bx, by, bx, by)
        val (x3, y3) = add(x2, y2, bx, by)

        val doubled = CompletedPoint().apply { doubleProjective(ProjectivePoint(fe(bx), fe(by), fe(BigInteger.ONE))) }
        val twoB = EdwardsPoint().apply { accumulate(doubled) }
        val zInv = inverse(twoB.coordZ)
        assertEquals(x2, big(FieldElement().also { it.multiply(twoB.coordX, zInv) }))
        assertEquals(y2, big(FieldElement().also { it.multiply(twoB.coordY, zInv) }))

        // B in affine Niels form (y + x, y − x, 2dxy), with each part reduced through fe.
        val niels = AffineNielsPoint(fe(by + bx), fe((by - bx).mod(p)), fe(BigInteger.TWO * d * bx * by % p))
        val threeB = EdwardsPoint().apply { accumulate(CompletedPoint().apply { addAffineNiels(twoB, niels) }) }
        val z3Inv = inverse(threeB.coordZ)
        assertEquals(x3, big(FieldElement().also { it.multiply(threeB.coordX, z3Inv) }))
        assertEquals(y3, big(FieldElement().also { it.multiply(threeB.coordY, z3Inv) }))
    }
}
