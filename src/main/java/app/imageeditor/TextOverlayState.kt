package app.imageeditor

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextMeasurer

/**
 * Mutable text-overlay state: the committed list plus the overlay currently
 * being edited.
 */
class TextOverlayState {
    val overlays = mutableStateListOf<TextOverlay>()
    val draft = mutableStateOf<TextOverlay?>(null)
    val isEditing = mutableStateOf(false)
    
    private val selected = mutableStateOf<TextOverlay?>(null)

    // The overlay open in the text editor (the selected one) and the one a gesture holds.
    var selectedOverlay: TextOverlay?
        get() = selected.value
        set(value) { selected.value = value }
    var activeOverlay: TextOverlay?
        get() = draft.value
        set(value) { draft.value = value }

    // Size of the area the image is shown in, in pixels; overlay centres are fractions of it.
    private var canvasWidth = 0f
    private var canvasHeight = 0f

    fun setCanvasSize(width: Float, height: Float) {
        canvasWidth = width
        canvasHeight = height
    }

    fun getDraft(): TextOverlay? = draft.value

    fun startEditing(overlay: TextOverlay) = selectOverlay(overlay)

    /** The topmost committed overlay whose measured text box contains [tapOffset], or null. */
    fun findOverlayAtPosition(tapOffset: Offset, textMeasurer: TextMeasurer): TextOverlay? =
        overlays.lastOrNull { overlay ->
            val size = textMeasurer.measure(overlay.text).size
            val centerX = overlay.center.x * canvasWidth
            val centerY = overlay.center.y * canvasHeight
            tapOffset.x in (centerX - size.width / 2f)..(centerX + size.width / 2f) &&
                tapOffset.y in (centerY - size.height / 2f)..(centerY + size.height / 2f)
        }
    
    // Last committed overlay; new overlays take their style from it.
    var lastEdited: TextOverlay = TextOverlay(
        id = 0, text = "",
        colorPosition = 0f, fontIndex = 0,
        alignment = OverlayAlignment.CENTER, background = ButtonStyle.NONE,
        center = Offset(0.5f, 0.5f),
        sizeFraction = 0.08f,
    )
    
    var nextId = 1L

    fun getSelected(): TextOverlay? = selected.value

    /**
     * The style is remembered even when the text is blank. Blank text deletes an existing overlay
     * and drops a new one. Otherwise the trimmed text replaces the overlay with the same id, or is
     * appended.
     */
    fun commitEdit() {
        val edited = getSelected() ?: return
        selected.value = null
        lastEdited = edited
        val trimmed = edited.text.trim()
        val idx = overlays.indexOfFirst { it.id == edited.id }
        if (trimmed.isEmpty()) {
            if (idx >= 0) overlays.removeAt(idx)
            return
        }
        val committed = edited.copy(text = trimmed)
        if (idx >= 0) overlays[idx] = committed else overlays.add(committed)
    }

    /**
     * Passing null starts a fresh overlay that copies the last committed style, with a new id,
     * empty text and a centred position.
     */
    fun selectOverlay(existing: TextOverlay?) {
        val value = existing ?: lastEdited.copy(
            id = nextId++,
            text = "",
            center = Offset(0.5f, 0.5f),
        )
        selected.value = value
    }
}
