/*
 * Shows a content row for a given index inside an animated visibility block, at full width with
 * theme spacing: medium horizontally and small vertically.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

class AnimatedPaddedContent(
    val index: Int,
    val content: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.Invoke() {
        ContentRow(
            index,
            content,
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.spacingMedium,
                    vertical = Dimens.spacingSmall
                )
        )
    }
}
