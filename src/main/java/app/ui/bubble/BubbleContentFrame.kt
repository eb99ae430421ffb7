/*
 * Sizes a Box around caller content from a BubbleLayoutSpec. The spec's width mode picks exact,
 * fill or wrap constraints, which are appended to the caller's modifier, and the content is drawn
 * top-start aligned inside the Box.
 */
package app.ui.bubble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun renderBubbleContent(
    spec: BubbleLayoutSpec,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Exact mode falls back to the max bubble width when no target is set, and fixes the height
    // only for specs that carry a media height. Wrap sets no minimum, so short content can shrink
    // below minBubbleWidthDp.
    val sizeModifier =
        when (spec.contentWidthMode) {
            WidthMode.Exact -> {
                val width = spec.targetContentWidthDp ?: spec.maxBubbleWidthDp
                val base = modifier.width(width.dp)
                if (spec.mediaHeightDp != null) {
                    base.height(spec.mediaHeightDp.dp)
                } else {
                    base
                }
            }
            WidthMode.Fill -> {
                modifier
                    .fillMaxWidth()
                    .widthIn(
                        min = spec.minBubbleWidthDp.dp,
                        max = spec.maxBubbleWidthDp.dp,
                    )
            }
            WidthMode.Wrap -> {
                modifier.widthIn(
                    max = (spec.targetContentWidthDp ?: spec.maxBubbleWidthDp).dp,
                )
            }
        }

    Box(
        modifier = sizeModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
