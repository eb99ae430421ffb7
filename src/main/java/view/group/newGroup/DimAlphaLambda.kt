/*
 * Graphics-layer block that fades a row to 0.45 alpha when dimmed and otherwise leaves it opaque.
 */
package view.group.newGroup

import androidx.compose.ui.graphics.GraphicsLayerScope

class DimAlphaLambda(
        private val dimmed: Boolean,
    ) : (GraphicsLayerScope) -> Unit {

        override operator fun invoke(scope: GraphicsLayerScope) {
            scope.alpha = if (dimmed) 0.45f else 1f
        }
    }
