/*
 * Stores the loaded ratio for the attachments, clamped, in scale; for example 5.0 becomes 3f, and
 * a null ratio leaves scale unchanged.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.core.FileUtils
import dataModel.Attachment

suspend fun scaleLoadEffect(
    player: FileUtils,
    mediaUrls: List<Attachment>,
    scale: MutableState<Float>
) {
    val ratio = ChatActions2.loadScaleRatio(player, mediaUrls) ?: return

    // Clamp to the allowed zoom range
    scale.value = ratio.toFloat().coerceIn(0.35f, 3f)
}
