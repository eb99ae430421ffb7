package app.flow2

import app.base.ContentSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitFlow(slot: ContentSlot) {
    // Throws ClassCastException when the slot's flow is not a MutableSharedFlow.
    val flow = slot.content as MutableSharedFlow<Unit>
    flow.emit(Unit)
}

/**
 * The coroutine body that the slot's callers launch on their own scope: one emitFlow on [slot].
 * The second argument is the completion a compiled suspend lambda takes; it is not used.
 */
class FlowEmitter(
    private val slot: ContentSlot,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    suspend fun emit() = emitFlow(slot)

    override suspend fun invoke(scope: CoroutineScope) = emit()
}
