/*
 * Applies one animated Float to a Compose graphics layer, with an integer code choosing the
 * effect; most codes, including any code not listed, only set alpha.
 */
package view.privacy

import androidx.compose.ui.graphics.GraphicsLayerScope

// [kind] selects which layer properties are driven by [value].
class GraphicsLayerBlock(
    val value: Float,
    val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(
        scope: GraphicsLayerScope,
    ) {
        when (kind) {
            0 -> {
        scope.alpha = value
            }
            1 -> {
        scope.alpha        = value
        // The layer slides up into place as value rises: at 0 the offset is 10, at 0.5 it is 5,
        // and at 1 it is 0.
        scope.translationY = (1f - value) * 10f
            }
            2 -> {
        scope.alpha = value
            }
            3 -> {
        scope.alpha = value
            }
            4 -> {
        scope.alpha = value
            }
            5 -> {
        scope.alpha = value
            }
            6 -> {
        scope.alpha = value
            }
            7 -> {
        scope.alpha        = value
        scope.translationY = (1f - value) * 10f
            }
            8 -> {
        // Here value is a raw horizontal offset, not a 0 to 1 fraction, and alpha is left
        // unchanged.
        scope.translationX = value
            }
            9 -> {
        scope.scaleX = value
        scope.scaleY = value
        scope.alpha  = value
            }
            10 -> {
        scope.alpha        = value
        scope.translationY = (1f - value) * 10f
            }
            else -> {
        scope.alpha = value
            }
        }
    }
}
