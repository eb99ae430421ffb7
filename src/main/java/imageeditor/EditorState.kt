/*
 * Holds text-layer editing state as Compose state, so readers recompose when it changes.
 * selectOrAddLayer puts a layer, or a fresh centered one, into selectedLayer for editing.
 * commitText then writes it back into layers. current keeps the last committed draft as the
 * template for new layers, and nextId supplies their ids.
 */
package imageeditor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

class EditorState {
    val layers = mutableStateListOf<TextDraft>()
    var selectedLayer by mutableStateOf<TextDraft?>(null)
    var lastEdited by mutableStateOf<TextDraft?>(null)
    var isVisible by mutableStateOf(false)
    var current = TextDraft(
        id = 0L,
        text = "",
        rotation = 0f,
        fontKey = 0,
        alignment = AlignmentOption.Center,
        color = TextColorOption.None,
        position = Offset(0.5f, 0.5f),
        sizeFraction = 0.08f
    )
    var nextId = 1L

    fun commitText() {
        val edited = selectedLayer ?: return
        selectedLayer = null
        current = edited
        val trimmed = edited.text.trim()
        // Matching by id lets an edited copy replace its original; -1 means the layer is new.
        val index = layers.indexOfFirst { it.id == edited.id }
        // Blank text removes the layer; otherwise it is updated or appended.
        when {
            trimmed.isEmpty() -> if (index >= 0) {
                layers.removeAt(index)
            }
            index >= 0 -> layers[index] = edited.copy(text = trimmed)
            else -> layers.add(edited.copy(text = trimmed))
        }
    }

    fun selectOrAddLayer(layer: TextDraft?) {
        // Without a layer, a new empty one is started in the center.
        selectedLayer = layer ?: current.copy(id = nextId++, text = "", position = Offset(0.5f, 0.5f))
    }
}
