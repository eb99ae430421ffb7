/*
 * Renders a button body that changes between a labelled full-width bar and a compact loading
 * state, based on the isLoading value given to the constructor. Width, label alpha and indicator
 * alpha each animate with a 400 ms tween toward targets chosen from isLoading, so all three
 * transitions start and end together.
 */
package ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.locale.LanguageTag
import ui.contacts.LoadingIndicator

// While loading, the button narrows to its height and the label fades out as the indicator fades in.
class LoadingButtonContent (public val isLoading: Boolean, val height: Dp, val tinted: Boolean, val containerColor: Color, val label: String )  {
@Composable
public fun BoxWithConstraintsScope.Content() {
  val dp: Dp = if (isLoading) height else maxWidth
  val animatedWidth: State<Dp> = animateDpAsState(dp, tween(400))
  val labelTarget: Float = if (isLoading) 0.0f else 1.0f
  val labelAlpha: State<Float> = animateFloatAsState(labelTarget, tween(400))
  val indicatorTarget: Float = if (isLoading) 1.0f else 0.0f
  val indicatorAlpha: State<Float> = animateFloatAsState(indicatorTarget, tween(400))
  val baseModifier: Modifier = LanguageTag.applyTheme(MaterialTheme, Modifier.height(height))
  Box(
    baseModifier.background(if (tinted) containerColor else containerColor.copy(alpha = 0.25f)).width(animatedWidth.value),
    contentAlignment = Alignment.Center
  ) {
    // The label and the indicator both stay composed. Their alpha is read inside graphicsLayer, so
    // fading redraws the layer without recomposing.
    Text(
      label, Modifier.graphicsLayer { alpha = labelAlpha.value }, color = MaterialTheme.colorScheme.onPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    LoadingIndicator(Modifier.graphicsLayer { alpha = indicatorAlpha.value })
  }
}
}
