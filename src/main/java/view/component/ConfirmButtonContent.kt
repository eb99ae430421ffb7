/*
 * Draws the centered, semibold label of a confirm button inside a row, with the caller's text
 * style. The label color switches between the theme's onError and onPrimary colors depending on
 * isError.
 */
package view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
private fun RowScope.ConfirmButtonContent(isError: Boolean, text: String, textStyle: TextStyle) {
    CustomTexts.customStringText(
        text = text,
        color = if (isError) {
            MaterialTheme.colorScheme.onError
        } else {
            MaterialTheme.colorScheme.onPrimary
        },
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}
