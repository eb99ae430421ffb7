package app.curve

import crypto.curve25519.FieldElement

/** Constants of edwards25519 in five 51-bit limbs. */
object CurveConstants {
    /** d = -121665/121666, the curve's twist coefficient. */
    val curveA = FieldElement(929955233495203L, 466365720129213L, 1662059464998953L, 2033849074728123L, 1442794654840575L)

    /** sqrt(-1) = 2^((p-1)/4). */
    val curveB = FieldElement(1718705420411056L, 234908883556509L, 2233514472574048L, 2117202627021982L, 765476049583133L)
}
