/*
 * One callable whose role is picked by mode. It either copies the held overlay with a new hue or
 * text and hands the copy to the callback, or it fills a lazy list with font entries.
 */
package app.imageeditor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.contactcall.ContactListLambda
import view.component.ListIndexAccessor

class StateUpdater(
    private val mode: Int,
    private val callback: (TextOverlay) -> Unit,
    private val state: TextOverlay
) : (Any?) -> Any? {
    /**
     * Mode 2 falls into the else branch, so this constructor always builds the font list role.
     */
    constructor(state: TextOverlay, callback: (TextOverlay) -> Unit) : this(2, callback, state)

    /**
     * Mode 0 updates the overlay's float value, mode 1 its text; any other mode
     * emits one clickable font button per available font family.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws if this mode receives anything other than a Float.
                val floatValue = value as Float
                callback(state.copy(hue = floatValue))
            }
            1 -> {
                val text = value as String
                callback(state.copy(text = text))
            }
            else -> {
                val scope = value as LazyListScope
                val items = fontFamilies
                // Adds one item per fontFamilies entry with no key, so items are identified by
                // position. ListIndexAccessor is passed as the content type, and ContactListLambda
                // builds each row from the overlay and callback.
                scope.items(
                    items.size,
                    null,
                    ListIndexAccessor(items, 1),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ContactListLambda(
                            items,
                            state,
                            callback,
                            4
                        )
                    )
                )
            }
        }
        // Always returns Unit, whichever mode ran.
        return Unit
    }
}
