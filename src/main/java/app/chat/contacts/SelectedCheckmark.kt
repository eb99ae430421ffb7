package app.chat.contacts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * Implements the composable function type; a trailing-content slot calls it from a lambda, through
 * the class type (the Compose compiler gives it no bridge for the plain function interface).
 */
class SelectedCheckmark(
    val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unselected rows still draw an empty text with the end padding.
        CustomWeightedText(
            text = if (selected) "✓" else "",
            modifier = Modifier.padding(end = Dimens.trailingPadding),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
    }
}
