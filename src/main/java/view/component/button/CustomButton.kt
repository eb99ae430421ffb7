/*
 * Draws a filled button with a caller-chosen height and colors. Faded versions of those colors are
 * used when the button is disabled, and the title follows them through the current content color.
 */
package view.component.button

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * The modifier has no default, so every caller must pass one; the height set here is applied on
 * top of it.
 */
@Composable
fun CustomButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    height: Dp = Dimens.buttonHeight,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary
) {
    // copy(alpha) replaces the alpha rather than scaling it. An opaque primary background becomes
    // 25% opaque when disabled, and the text becomes 50% opaque. A background that is already only
    // 10% opaque would therefore become more visible when disabled.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = backgroundColor.copy(alpha = 0.25f),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        )
    ) {
        // The title reads the button's current content color, so the disabled color applies.
        CustomWeightedText(
            text = title,
            color = LocalContentColor.current,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
