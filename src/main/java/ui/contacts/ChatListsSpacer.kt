/*
 * The line between rows of the chat and contact lists (the app's HorizontalDivider), or a
 * vertical one between items of a Row.
 */
package ui.contacts

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import view.component.otherViews.HorizontalDivider

@Composable
fun ChatListsSpacer(
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    color: Color = MaterialTheme.colorScheme.outline,
) {
    if (isVertical) {
        androidx.compose.material3.VerticalDivider(modifier = modifier, thickness = 1.dp, color = color)
    } else {
        HorizontalDivider(modifier = modifier, color = color)
    }
}
