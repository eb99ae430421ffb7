package dordero

import navgraph.DeepLinkSpecBuilder

/**
 * Deep link builder blocks that leave the builder unchanged.
 */
class UnitBlockAction(private val value: Int) : (DeepLinkSpecBuilder) -> Unit {
    override fun invoke(builder: DeepLinkSpecBuilder) {
        when (value) {
            0 -> Unit
            else -> Unit
        }
    }

    /**
     * Shared instances for both values; either one leaves the builder as it is.
     */
    companion object {
        val ZERO = UnitBlockAction(0)
        val ONE = UnitBlockAction(1)
    }
}
