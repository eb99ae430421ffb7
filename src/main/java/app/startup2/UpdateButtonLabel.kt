/*
 * Draws a button label as white, semi-bold labelLarge text; as an extension on RowScope it can
 * only be invoked from within a row scope, such as a button's content.
 */
package app.startup2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomWeightedText

class UpdateButtonLabel(val text: String) {
    @Composable
    operator fun RowScope.invoke() {
        val typography = MaterialTheme.typography
        CustomWeightedText(
            text = text,
            color = Color.White,
            style = typography.labelLarge.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
