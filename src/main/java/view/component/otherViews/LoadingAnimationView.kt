/*
 * Shows a loading indicator: an icon on a background tile, framed by an edge whose sweep gradient
 * turns continuously. An infinite transition moves an angle from 0 to 360 degrees. The icon's
 * modifier chain draws the rotated gradient first and then paints the background and icon over it.
 * Only a borderWidth-wide edge of gradient stays visible inside the clipped shape.
 */
package view.component.otherViews

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.rotate
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.ic_technology
import app.compose.providers.LocalDimens

@Composable
fun LoadingAnimationView(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val textBrush = Brush.sweepGradient(
            listOf(
                MaterialTheme.colorScheme.surface,
                MaterialTheme.colorScheme.primary
            )
        )
        val background = MaterialTheme.colorScheme.background
        val circularShape = MaterialTheme.shapes.medium
        val dimens = LocalDimens.current

        // Rotating sweep gradient drawn behind the background forms an animated border
        val angleAnimation =
            rememberInfiniteTransition(label = "animatedBorder")
        // Restart jumps from 360 back to 0, which looks the same, so the loop shows no jump.
        // Linear easing gives constant speed, one turn per 1.5 s; at 750 ms the angle is 180
        // degrees.
        val borderAngle by angleAnimation.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            label = "angleAnimation",
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            )
        )

        // Modifier order matters here. clip bounds everything to the theme's medium shape.
        // padding(borderWidth) shrinks the area that the background below covers, which leaves an
        // uncovered edge. iconSpacing sits between the tile edge and the icon.
        Icon(
            painter = painterResource(Res.drawable.ic_technology),
            contentDescription = null,
            modifier = Modifier
                .clip(circularShape)
                .padding(dimens.borderWidth)
                .drawWithContent {
                    // borderAngle is read inside the draw lambda, so each animation frame only
                    // redraws this layer instead of recomposing the composable.
                    rotate(degrees = borderAngle) {
                        // A radius equal to the full width spreads the circle past the padded area
                        // into the border edge; the outer clip trims the overflow.
                        drawCircle(
                            brush = textBrush,
                            radius = size.width
                        )
                    }
                    // Drawn after the gradient, the content (background tile and icon) covers the
                    // center and leaves only the edge showing.
                    drawContent()
                }
                .background(background, circularShape)
                .padding(dimens.iconSpacing)
                .size(dimens.iconSize),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

}
