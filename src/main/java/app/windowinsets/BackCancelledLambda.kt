/*
 * Variant 1 cancels the owner's active back gesture; any other variant refreshes the owner's
 * enabled state.
 */
package app.windowinsets

class BackCancelledLambda(val owner: BackEventDispatcher, val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> owner.updateEnabledState()
            1 -> owner.cancelCurrent()
            else -> owner.updateEnabledState()
        }
    }
}
