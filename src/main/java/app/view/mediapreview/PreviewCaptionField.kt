/*
 * Shows a translucent white placeholder caption behind the supplied inner content while the
 * caption is empty, so the caller's own text field sits on top of the hint.
 */
package app.view.mediapreview

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.util.ComparisonUtils
import app.core.AppUtils

class PreviewCaptionField(val caption: String) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        // propagateMinConstraints gives the placeholder and the inner content the Box's minimum
        // size, and inner() is drawn last so it stacks above the placeholder.
        Box(propagateMinConstraints = true) {
            // Placeholder shown only while no caption has been typed
            if (caption.isEmpty()) {
                Text(
                    text = AppUtils.stringResource(ComparisonUtils.captionPlaceholder()),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 16.sp
                )
            }
            inner()
        }
    }
}
