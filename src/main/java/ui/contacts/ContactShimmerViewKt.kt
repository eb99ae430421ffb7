/*
 * Renders a placeholder row of a circle and two rounded bars, and sweeps a highlight band across
 * it, driven by a shared 0-to-1 progress. rememberShimmerProgress creates that progress, and
 * ContactShimmerView installs ShimmerDrawLambda kind 0 on the row to paint the sweep over the
 * row's own pixels. An optional trailing slot receives the base color so added placeholders match.
 */
package ui.contacts

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

@Composable
internal fun ContactShimmerView(
    progress : State<Float>,
    modifier : Modifier,
    firstLineFraction: Float,
    secondLineFraction: Float,
    content: (@Composable (Color) -> Unit)? = null
) {
    val surfaceColor = MaterialTheme.colorScheme.surface
    val onSurfaceColor = MaterialTheme.colorScheme.onSurface
    // Luminance below 0.5 counts as dark. On either surface, the highlight ends up lighter than
    // the base: dark surfaces add more light onSurface (0.22 against 0.10), while light surfaces
    // add less dark onSurface (0.02 against 0.08).
    val prefersDarkSurface = surfaceColor.luminance() < 0.5f
    // compositeOver flattens each tint onto the surface, giving opaque colors independent of what
    // lies beneath.
    val baseColor = onSurfaceColor
        .copy(alpha = if (prefersDarkSurface) 0.10f else 0.08f)
        .compositeOver(surfaceColor)
    val highlightColor = onSurfaceColor
        .copy(alpha = if (prefersDarkSurface) 0.22f else 0.02f)
        .compositeOver(surfaceColor)

    val shimmerShape = RoundedCornerShape(50)
    val shimmerModifier = modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent(
            ShimmerDrawLambda(
                progress,
                highlightColor.value.toLong(), 0
            ) as ContentDrawScope.() -> Unit
        )


    Row(
        modifier = shimmerModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .padding(start = Dimens.spacingSmall)
                .padding(vertical = Dimens.spacingSmall)
                .size(Dimens.avatarSize)
                .background(baseColor, shape = CircleShape)
        )


        Column(
            Modifier
                .padding(start = Dimens.spacingMedium)
                .weight(1f),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .fillMaxWidth(firstLineFraction)
                    .height(14.dp)
                    .background(baseColor, shimmerShape)
            )
            Spacer(Modifier.height(Dimens.spacingMedium))
            Box(
                Modifier
                    .fillMaxWidth(secondLineFraction)
                    .height(10.dp)
                    .background(baseColor, shimmerShape)
            )
        }

        // The slot sits inside the shimmered row, so the sweep covers it too.
        content?.invoke(baseColor)
    }
}

@Composable
internal fun rememberShimmerProgress(): State<Float> {
    val transition = rememberInfiniteTransition(label = "shimmer")
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerProgress"
    )
}
