/*
 * Inside an animated-visibility scope, shows the call item indicator, with its optional divider,
 * inset at the start by the shared icon spacing.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.CallItemVisibilityContent(
    showDivider: Boolean
) {
    val dimens = Dimens
    CallItemIndicator(
        showDivider,
        Modifier.padding(start = dimens.iconSpacing)
    )
}
