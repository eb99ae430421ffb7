/*
 * Draws an outlined button: a transparent fill with a 1 dp border, and a single bold line of title
 * text in the same color as the border. The height comes from the shared button dimension, so it
 * lines up with the other buttons.
 */
package view.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import view.component.CustomWeightedText
import app.compose.providers.Dimens

@Composable
fun BorderButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    borderColor: Color = MaterialTheme.colorScheme.primary
) {
    // The title sets its own color to borderColor, so the transparent contentColor does not hide
    // it. Neither the border nor the title reads enabled, so both keep borderColor when the button
    // is disabled.
    Button(
        onClick = onClick,
        modifier = modifier.height(Dimens.buttonHeight),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            width = 1.dp,
            color = borderColor
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        )
    ) {
        CustomWeightedText(
            text = title,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            color = borderColor,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
