/*
 * Acts as a one-argument callback whose kind picks one of five actions: run a no-argument lambda,
 * store a Float in a MutableState, pass a Float to a lambda, call CodecsKt.c, or return a
 * ChatState copy. For kinds 0 to 2, a false enabled skips the action and Unit is still returned.
 */
package view.component

import androidx.compose.runtime.MutableState
import chat2.ChatState
import io.ktor.http.CodecsKt

// One callback class shared by several call sites; kind selects the behaviour.
class CallbackAdapter(
    val target: Any,
    val enabled: Boolean,
    val kind: Int,
) : (Any?) -> Any? {

    constructor(enabled: Boolean, target: Any, kind: Int) : this(target, enabled, kind)

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            if (enabled) (target as () -> Any?).invoke()
            kotlin.Unit
        }
        1 -> {
            if (enabled) (target as MutableState<Float>).value = value as Float
            kotlin.Unit
        }
        2 -> {
            if (enabled) (target as (Float) -> kotlin.Unit).invoke(value as Float)
            kotlin.Unit
        }
        3 -> {
            CodecsKt.c(target as StringBuilder, enabled, value as Byte)
        }
        else -> {
            // Any kind outside 0 to 3 lands here, so target must be a Set<String> and value a
            // ChatState, or the casts throw ClassCastException.
            val currentState = value as ChatState
            currentState.copy(
                selectedMessageIds = emptySet(),
                pendingDeleteMessageIds = target as Set<String>,
                pendingDeleteForAll = enabled
            )
        }
    }
}
