/*
 * Draws a full-width button that, while loading, shrinks to a square as wide as its height and
 * cross-fades its title into a loading animation over 400 ms. Clicks are ignored while it is
 * loading or disabled.
 */
package view.component.button

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import theme.themedModifier
import view.component.otherViews.LoadingAnimationView
import app.compose.providers.Dimens

//region buttons
@Composable fun LoadingButton(
    title: String, onClick: ()->Unit, modifier: Modifier,
    enabled: Boolean = true, loading: Boolean,
    height: Dp = Dimens.buttonHeight, color: Color = MaterialTheme.colorScheme.primary) {
    val interactionSource = remember { MutableInteractionSource() }
    // The outer full-width box takes the clicks and shows no ripple, so taps anywhere in the row
    // reach the guard even after the inner box has shrunk.
    BoxWithConstraints(modifier.fillMaxWidth().height(height).clickable(
            interactionSource = interactionSource,
            indication = null,
        ) { if (!loading && enabled) onClick() }, contentAlignment = Alignment.Center) {
        // When loading, the target width is the height, which makes a square. For example, a 48 dp
        // height with 320 dp maxWidth animates from 320 dp to 48 dp.
        val width = if (loading) height else maxWidth
        val widthAnim by animateDpAsState(width, tween(400))
        // These two opposite alphas run on the same 400 ms tween, so the title fades out while the
        // animation fades in.
        val loadingAlpha by animateFloatAsState(if (loading) 0f else 1f, tween(400))
        val progressAlpha by animateFloatAsState(if (loading) 1f else 0f, tween(400))
        // A disabled button keeps its colour but draws it at 0.25 alpha.
        val mod = Modifier.height(height).themedModifier(MaterialTheme)
            .background(if (enabled) color else color.copy(alpha = 0.25f)).width(widthAnim)
        Box(mod, contentAlignment = Alignment.Center) {
            // Alpha is set inside graphicsLayer, so the animated value changes only how the text
            // is drawn. The title stays laid out while it is hidden.
            Text(title, modifier = Modifier.graphicsLayer { alpha = loadingAlpha },
                color = MaterialTheme.colorScheme.onPrimary, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium)
            LoadingAnimationView(Modifier.graphicsLayer { alpha = progressAlpha })
        }
    }
}
