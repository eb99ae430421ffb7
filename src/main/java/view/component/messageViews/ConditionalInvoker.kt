/*
 * Wraps a callback so it fires only when the flag matches the kind: enabled for floats, disabled
 * for strings.
 */
package view.component.messageViews

/**
 * Single-argument callback selected by [kind]:
 *  - 0: passes a Float on to [onValue] only when [enabled] is true
 *  - else: passes a String on to [onValue] only when [enabled] is false
 */
class ConditionalInvoker(
    private val kind: Int,
    private val enabled: Boolean,
    private val onValue: (Any?) -> Any?
) : (Any?) -> Any {

    /**
     * Always returns Unit; whatever onValue returns is dropped.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // A non-Float argument throws ClassCastException here.
                val value = arg as Float
                if (enabled) {
                    onValue(value)
                }
            }

            // Behaves exactly like the else branch.
            1 -> {
                val text = arg as String
                if (!enabled) {
                    onValue(text)
                }
            }

            else -> {
                val text = arg as String
                if (!enabled) {
                    onValue(text)
                }
            }
        }
        return Unit
    }
}
