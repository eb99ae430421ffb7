/*
 * Sets the handler's enabled flag to the stored value, then invokes its change callback if one is
 * set.
 */
package app.compose.host

class ResetAction(
    private val handler: ComposeBackHandler,
    private val enabled: Boolean,
) : Function0<Unit> {

    override fun invoke() {
        handler.enabled = enabled
        handler.enabledChangedCallback?.invoke()
    }
}
