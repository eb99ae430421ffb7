/*
 * Hosts the font size picker in a modal sheet, keeping the slider position as state and mapping it
 * to an index into parallel scale and size tables.
 */
package view.personalize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import view.privacy.PrivacyModalSheet

val cornerRadius = 16.dp

@Composable
fun FontSizeBottomSheet(
    title: String,
    currentScale: String?,
    onApply: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Convert current scale to slider index
    val scales = listOf("0.8", "0.9", "1.0", "1.05", "1.1", "1.15", "1.2", "1.25")
    // Keyed on currentScale, so the slider resets when the caller's scale changes; a null or
    // unlisted scale falls back to index 2, while "1.1" starts at 4.
    val sliderPosition = remember(currentScale) {
        mutableFloatStateOf((scales.indexOf(currentScale).takeIf { it != -1 } ?: 2).toFloat()) // Default 1.0
    }

    // Convert slider position to scale index
    val selectedIndex = sliderPosition.floatValue.roundToInt().coerceAtMost(scales.lastIndex)
    val sizes = listOf(12, 13, 14, 15, 16, 17, 18, 19)

    PrivacyModalSheet(onDismiss = onDismiss) {
        FontSizeSheetContent(
            title = title,
            onApply = onApply,
            selectedIndex = selectedIndex,
            sizes = sizes,
            scales = scales,
            sliderPosition = sliderPosition
        )
    }
}
