/*
 * Draws a button label centred in a row, in the theme's on-surface colour at 72% opacity and
 * medium weight.
 */
package view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun RowScope.ConfirmButtonText(text: String, textStyle: TextStyle) {
    CustomTexts.customStringText(text,color=MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),fontWeight=FontWeight.Medium,textAlign= TextAlign.Center,style = textStyle)
}
