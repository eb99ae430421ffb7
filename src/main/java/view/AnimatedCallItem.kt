/*
 * Shows the call item indicator inside an animated visibility scope, inset by the theme's start
 * spacing and toggled by the passed flag.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.AnimatedCallItem(visible: Boolean) {
    val startSpace = Dimens.startSpacing
    CallItemIndicator(
        visible = visible,
        modifier = Modifier.padding(start = startSpace),
    )
}
