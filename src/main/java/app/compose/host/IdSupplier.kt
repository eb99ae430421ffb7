/*
 * Supplies an identifier on each call: kind 0 returns a fresh random UUID string every time, and
 * every other kind returns null.
 */
package app.compose.host

import java.util.UUID

class IdSupplier(
    private val kind: Int
) : Function0<CharSequence?> {

    override fun invoke(): CharSequence? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER = IdSupplier(0)

        @JvmField
        val NULL_SUPPLIER = IdSupplier(1)

        /**
         * Kind 2 takes the else branch, so invoke returns null.
         */
        @JvmField
        val EMPTY_SUPPLIER = IdSupplier(2)
    }
}
