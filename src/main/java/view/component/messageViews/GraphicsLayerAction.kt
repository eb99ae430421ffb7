/*
 * Applies one of several fixed layer effects driven by progress, chosen by the integer mode given
 * at construction; being a function type, an instance can be passed wherever a GraphicsLayerScope
 * lambda is expected.
 */
package view.component.messageViews

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAction(private val progress: Float, private val mode: Int) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                val v = progress
                scope.scaleX = v
                scope.scaleY = v
                scope.alpha = v
            }
            1, 10, 11 -> {
                val v = progress
                scope.alpha = v
                // At progress 0 the content sits 10 px lower and at 1 it rests in place; 0.5 gives
                // 5 px.
                scope.translationY = 10f * (1f - v)
            }
            2, 3, 4, 6, 7, 8, 9, 12, 13 -> {
                scope.alpha = progress
            }
            // Here progress is used directly as a pixel offset, not as a 0 to 1 fraction.
            5, 14 -> {
                scope.translationY = progress
            }
            15 -> {
                scope.translationX = progress
            }
            else -> {
                scope.translationX = progress
                scope.clip = true
            }
        }
    }
}
