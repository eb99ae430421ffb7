package app.flow2

import app.base.ContentSlot
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitFlow(slot: ContentSlot) {
    // Throws ClassCastException when the slot's flow is not a MutableSharedFlow.
    val flow = slot.flow as MutableSharedFlow<Unit>
    flow.emit(Unit)
}
