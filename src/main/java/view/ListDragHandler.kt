/*
 * Handles vertical drag deltas for one ChatList row by moving that row through the shared list and
 * keeping its leftover pixel offset. Each call adds the drag to the stored offset. It then moves
 * the row one slot for every half item height crossed, and removes a full item height from the
 * offset with each move.
 */
package view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import dataModel.ChatList

class ListDragHandler(
    private val itemHeight: Float,
    private val offsetState: MutableFloatState,
    private val listState: MutableState<List<ChatList>>,
    private val item: ChatList,
    // Both kinds reorder the list the same way
    private val kind: Int
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float
    ) {
        // Consuming the change marks this movement as handled for other pointer handlers.
        change.consume()
        val newOffset = offsetState.floatValue + dragAmount
        val currentList = listState.value
        val currentIndex = currentList.indexOfFirst { it.id == item.id }
        // If the row is no longer in the list, only the offset is updated.
        if (currentIndex < 0) {
            offsetState.floatValue = newOffset
        } else {
            var list = currentList
            var index = currentIndex
            var offset = newOffset
            val maxIndex = list.lastIndex
            // Example with itemHeight 100 and offset 140: the row moves down one slot and 40
            // remains; maxIndex stops moves past the end.
            while (offset > itemHeight / 2 && index < maxIndex) {
                val newIndex = index + 1
                val mutable = list.toMutableList()
                mutable.add(newIndex, mutable.removeAt(index))
                list = mutable
                index = newIndex
                offset -= itemHeight
            }
            while (offset < -itemHeight / 2 && index > 0) {
                val newIndex = index - 1
                val mutable = list.toMutableList()
                mutable.add(newIndex, mutable.removeAt(index))
                list = mutable
                index = newIndex
                offset += itemHeight
            }
            // List and offset are written once after all moves, giving one state update per drag
            // event.
            listState.value = list
            offsetState.floatValue = offset
        }
    }
}
