/*
 * Wraps a no-argument action as a one-argument function, where kind decides what is returned or
 * which helper receives action and value.
 */
package view.component.messageViews

import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

// One callback class shared by several call sites; kind selects the behaviour.
class ActionCallback(
    val action: () -> Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Kinds 0 to 3 and unknown kinds discard action's result and return Unit, kind 4 returns
        // it, and kind 5 fails unless value is a non-null Throwable.
        return when (kind) {
            0 -> {
                action()
                Unit
            }
            1 -> {
                action()
                Unit
            }
            2 -> {
                action()
                Unit
            }
            3 -> {
                action()
                Unit
            }
            4 -> action()
            5 -> ByteWriteChannelOperationsKt.a(action, value as Throwable)
            6 -> ConcurrentMap.b(action, value)
            else -> {
                action()
                Unit
            }
        }
    }
}
