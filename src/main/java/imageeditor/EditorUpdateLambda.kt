/*
 * Single-argument callback that passes a changed copy of a layer to onChange. Kind 0 sets the
 * rotation from a Float, and kind 1 sets the text from a String. Kind 2, which the secondary
 * constructor uses, fills a LazyListScope with one EditorOptionItem per editor option.
 */
package imageeditor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class EditorUpdateLambda(
    private val kind: Int,
    private val layer: TextDraft,
    private val onChange: (TextDraft) -> Unit
) : Function1<Any?, Unit> {

    constructor(
        layer: TextDraft,
        onChange: (TextDraft) -> Unit
    ) : this(2, layer, onChange)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onChange(layer.copy(rotation = p1 as Float))
            1 -> onChange(layer.copy(text = p1 as String))
            else -> (p1 as LazyListScope).items(editorOptions) { option ->
                EditorOptionItem(option, layer, onChange)
            }
        }
    }
}
