/*
 * Shows one 16sp button label in the given color, choosing its string by variant. The text comes
 * from CompatHelpers.getComposeStringResource, fed either
 * StringResources.callStringTwentySeven.value or AppUtils.getDefaultStrings().
 */
package app.imageeditor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.util.compat.CompatHelpers
import app.core.AppUtils
import app.resources2.StringResources

class EditButtonLabel(private val color: Color, private val variant: Int) {
    // Variants 0 and 1 label the crop screen's buttons, 2 and the rest the rotate screen's.
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Variants 0 and 2 yield the same text, as do 1 and every other value. An unexpected
        // variant therefore falls back to the second string instead of failing.
        when (variant) {
            0 -> {
                Text(
                    text = CompatHelpers.getComposeStringResource(
                        StringResources.callStringTwentySeven.value
                    ),
                    color = this.color,
                    fontSize = 16.sp
                )
            }
            1 -> {
                Text(
                    text = CompatHelpers.getComposeStringResource(
                        AppUtils.getDefaultStrings()
                    ),
                    color = this.color,
                    fontSize = 16.sp
                )
            }
            2 -> {
                Text(
                    text = CompatHelpers.getComposeStringResource(
                        StringResources.callStringTwentySeven.value
                    ),
                    color = this.color,
                    fontSize = 16.sp
                )
            }
            else -> {
                Text(
                    text = CompatHelpers.getComposeStringResource(
                        AppUtils.getDefaultStrings()
                    ),
                    color = this.color,
                    fontSize = 16.sp
                )
            }
        }
    }
}
