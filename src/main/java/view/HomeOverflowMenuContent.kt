/*
 * Fills a dropdown menu column with two items that differ only in their text and click handler.
 * Both share the same icon, tint and padding taken from Dimens.
 */
package view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.providers.Dimens

@Composable
fun ColumnScope.HomeOverflowMenuContent(
    contentColor: Color,
    firstItemClick: () -> Unit,
    secondItemClick: () -> Unit,
) {
    // The icon has a null contentDescription, so accessibility services rely on the item text
    // alone; its tint follows the caller's contentColor.
    DropdownMenuItem(
        onClick = firstItemClick,
        text = { Text(HeaderLambda) },
        leadingIcon = { Icon(HomeOverflowIconLambda, contentDescription = null, tint = contentColor) },
        contentPadding = PaddingValues(
            horizontal = Dimens.horizontalPadding,
            vertical = Dimens.verticalPadding,
        ),
    )

    // Padding is read from Dimens each time this composes, so both items
    // follow whatever dimensions it currently supplies.
    DropdownMenuItem(
        onClick = secondItemClick,
        text = { Text(FooterLambda) },
        leadingIcon = { Icon(HomeOverflowIconLambda, contentDescription = null, tint = contentColor) },
        contentPadding = PaddingValues(
            horizontal = Dimens.horizontalPadding,
            vertical = Dimens.verticalPadding,
        ),
    )
}
