/*
 * Compose composables that paint decorative backgrounds behind app content. BackgroundWrapper and
 * MainBackgroundImageWrapper stack a solid theme color, a drawable pattern, and the caller's
 * content, in that order. StartFlowScreenBackground instead paints a vertical gradient and a
 * pattern, with no content slot. Each one reads the dark-mode flag from LocalDarkMode at
 * composition. In dark mode it swaps the gradient colors, or fades the pattern and tints it with
 * the theme's onSurfaceVariant color.
 */
package view.component.otherViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.resources2.StringResourceKeys
import app.theme2.LocalAppColors
import app.theme.LocalDarkModeState as LocalDarkMode
import org.jetbrains.compose.resources.DrawableResource
import app.ui.text.PainterResources

/**
 * Light and dark top colors for the start-flow gradients. darkGradientColor also starts the
 * dark-mode fade overlay.
 */
val lightGradientColor = Color(0xFFD4E6FF)
val darkGradientColor = Color(0xFF1A2F3D)


/**
 * Lays the pattern over chatBackground and places content on top, aligned by alignment. The
 * caller's modifier sets the size, because the image only matches the Box's size.
 */
@Composable
fun BackgroundWrapper(
    modifier: Modifier = Modifier,
    resource : DrawableResource = StringResourceKeys.defaultChatBackground.value,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
) {
    val darkMode = LocalDarkMode.current
    val defaultBackground = LocalAppColors.current.chatBackground

    Box(
        modifier = modifier.background(defaultBackground),
        contentAlignment = alignment,
    ) {
        // matchParentSize sizes the image to the Box after the content is measured, so the image
        // never makes the Box larger. Crop fills that area without distortion.
        Image(
            painter = PainterResources.painterResource(resource),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            alpha = if (darkMode.value) 0.2f else 1f,
            colorFilter = if (darkMode.value) {
                // In dark mode the image is tinted a single theme color and drawn at 20% opacity,
                // so it shows as a faint pattern over the dark background.
                ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
            } else null
        )

        // Emitted after the image, so content draws above it.
        content()
    }
}


/**
 * Same stacking as BackgroundWrapper, but it fills the available space by default and uses the
 * theme background color.
 */
@Composable
fun MainBackgroundImageWrapper(
    modifier: Modifier = Modifier.fillMaxSize(),
    resource: DrawableResource = StringResourceKeys.defaultMainBackground.value,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
){

    Box(
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.background),
        contentAlignment = alignment
    ) {
        // Declared before content so the pattern stays underneath.
        MainBackgroundPatternImage(resource = resource)
        content()
    }
}

/**
 * Declared on BoxScope because it needs align. It can only be called inside a Box.
 */
@Composable
fun BoxScope.MainBackgroundPatternImage(
    resource: DrawableResource = StringResourceKeys.defaultMainBackground.value
){
    val darkMode = LocalDarkMode.current
    // The image spans the full width and is anchored to the bottom, with its height set to width
    // divided by 0.75. For example, 400dp wide gives about 533dp tall.
    Image(
        painter = PainterResources.painterResource(resource),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .aspectRatio(0.75f),
        contentScale = ContentScale.Crop,
        alpha = if (darkMode.value) 0.22f else 1f,
        colorFilter = if (darkMode.value){
            ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        }else null,
    )
}

/**
 * Draws no caller content. patternAspectRatio and gradientEndColor apply only in light mode.
 */
@Composable
fun StartFlowScreenBackground(
    patternResId: DrawableResource,
    modifier: Modifier = Modifier.fillMaxSize(),
    patternAspectRatio: Float = 0.79f,
    gradientEndColor: Color = lightGradientColor
) {
    val darkMode = LocalDarkMode.current
    val bg = MaterialTheme.colorScheme.background

    // clipToBounds stops the negatively offset dark-mode pattern from drawing outside this Box.
    Box(
        modifier = modifier
            .clipToBounds()
            .background(
                if (darkMode.value) {
                    // Dark mode fades from darkGradientColor at the top to the theme background at
                    // the bottom. Light mode goes from white to gradientEndColor.
                    Brush.verticalGradient(
                        colors = listOf(darkGradientColor, bg),
                        startY = 0f
                    )
                } else {
                    Brush.verticalGradient(
                        colors = listOf(Color.White, gradientEndColor),
                        startY = 0f
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        if (darkMode.value) {

            // Provides the maximum width and height that the overflow offsets below are computed
            // from.
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize()
            ) {
                val screenWidth = maxWidth
                val screenHeight = maxHeight

                // Shifts the pattern 5% left and 6% up. For example, a 400×800dp screen gives
                // offsets of 20dp and 48dp, so the pattern's top-left edge falls outside the
                // visible area.
                val overflowLeft = screenWidth * 0.05f
                val overflowTop = screenHeight * 0.06f

                // Top-anchored at width divided by 0.84, so 400dp wide gives about 476dp tall, and
                // cropped to that box.
                Image(
                    painter = PainterResources.painterResource(patternResId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.84f)
                        .align(Alignment.TopStart)
                        .offset(
                            x = -overflowLeft,
                            y = -overflowTop
                        )
                )
            }

            // Fades the pattern from the dark gradient color at the top to transparent further down
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0.0f to darkGradientColor,
                                0.20f to darkGradientColor.copy(alpha = 0.95f),
                                0.48f to bg.copy(alpha = 0.65f),
                                0.88f to Color.Transparent
                            ),
                            startY = 0f
                        )
                    )
            )

        } else {

            // FillBounds stretches the drawable to exactly width by width divided by
            // patternAspectRatio, at the bottom. With the default 0.79, 400dp wide gives about
            // 506dp tall.
            Image(
                painter = PainterResources.painterResource(patternResId),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(patternAspectRatio)
                    .align(Alignment.BottomCenter)
            )

        }
    }
}
