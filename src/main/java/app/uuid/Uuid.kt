/*
 * Stores a 128-bit identifier as two longs. compareTo orders the halves as unsigned values, most
 * significant first, and toString writes the 36-character hyphenated hex form.
 */
package app.uuid

import hex.writeHexDigits
import java.io.Serializable

/**
 * A 128-bit UUID.
 */
class Uuid(
    private val mostSigBits: Long,
    private val leastSigBits: Long
) : Comparable<Uuid>, Serializable {
    
    override fun compareTo(other: Uuid): Int {
        if (mostSigBits != other.mostSigBits) {
            // Flipping the sign bit makes a signed comparison follow unsigned order.
            // 0x8000000000000000 becomes 0 and 0x7FFFFFFFFFFFFFFF becomes -1, so the first sorts
            // higher.
            return (mostSigBits xor Long.MIN_VALUE).compareTo(other.mostSigBits xor Long.MIN_VALUE)
        }
        return (leastSigBits xor Long.MIN_VALUE).compareTo(other.leastSigBits xor Long.MIN_VALUE)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }
    
    override fun hashCode(): Int = (mostSigBits xor leastSigBits).hashCode()

    override fun toString(): String {
        // 8-4-4-4-12 form
        val buf = ByteArray(36)
        writeHexDigits(mostSigBits, buf, 0, 0, 4)
        // Hyphens sit at offsets 8, 13, 18 and 23, which leaves groups of 8, 4, 4, 4 and 12 hex
        // characters.
        buf[8] = '-'.code.toByte()
        writeHexDigits(mostSigBits, buf, 9, 4, 6)
        buf[13] = '-'.code.toByte()
        writeHexDigits(mostSigBits, buf, 14, 6, 8)
        buf[18] = '-'.code.toByte()
        writeHexDigits(leastSigBits, buf, 19, 0, 2)
        buf[23] = '-'.code.toByte()
        writeHexDigits(leastSigBits, buf, 24, 2, 8)
        return buf.decodeToString()
    }
    
    companion object {
        /** The nil UUID (all zeros). */
        val NIL: Uuid = Uuid(0L, 0L)
        
    }
}
