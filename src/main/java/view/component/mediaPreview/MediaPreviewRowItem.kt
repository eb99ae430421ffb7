/*
 * Places the caption field in a row with weight 1f, so it fills the row space that unweighted
 * siblings leave; weight is available only in a RowScope.
 */
package view.component.mediaPreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MediaPreviewRowItem(
    private val caption: String,
    private val onCaptionChange: (String) -> Unit,
    private val rowScope: RowScope
) {
    @Composable operator fun invoke() {
        with(rowScope) {
            PreviewCaptionField(Modifier.weight(1f), caption, onCaptionChange)
        }
    }
}
