/*
 * Builds a modifier chain for a bordered, clipped background, as an object of the three-argument
 * function type (Modifier, Composer, Int) -> Modifier. Calling invoke opens a replace group and,
 * while tracing is active, a trace span, then attaches the chain after the incoming modifier and
 * closes both before returning.
 */
package app.time.format

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composed modifier body of addBackgroundWithBorder: a 1dp border, inner padding,
 * then a clipped background followed by the outer padding.
 */
internal class AddBackgroundWithBorderLambda(
    val borderColor: Color,
    val shape: CornerBasedShape,
    val innerPadding: Dp,
    val backgroundColor: Color,
    val padding: Dp
) : (Modifier, Composer, Int) -> Modifier {

    /**
     * The Int is only passed on to traceEventStart and has no effect on the modifier that is
     * built.
     */
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        intValue: Int
    ): Modifier {
        // Every path must reach endReplaceGroup; an early return added before it would leave the
        // composer's group stack unbalanced.
        composer.startReplaceGroup(1864310174)
        if (isTraceInProgress()) {
            traceEventStart(
                1864310174,
                intValue,
                -1,
                "extensions.addBackgroundWithBorder.<anonymous> (ComposeExtensions.kt:141)"
            )
        }
        // Order sets the layout: the border uses the outer bounds, then innerPadding shrinks the
        // area before clip and background, so a gap shows between border and fill. For example, at
        // 100dp wide with innerPadding 4dp and padding 8dp, the fill is 92dp wide and the content
        // 76dp.
        val composed = modifier
            .then(
                Modifier
                    .border(
                        BorderStroke(1.dp, borderColor),
                        shape
                    )
                    .padding(innerPadding)
                    .clip(shape)
                    .background(backgroundColor)
                    .padding(padding)
            )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return composed
    }

}
