/*
 * A lazy-list item that shows a centred circular progress spinner across the full row width, with
 * top and bottom padding taken from the theme's dimensions.
 */
package ui.messageinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

internal val LoadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = AppTheme.dimens.verticalPadding,
                bottom = AppTheme.dimens.bottomPadding,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the spinner runs indeterminately for as long as the item
        // stays composed; it uses a 2 dp stroke at the theme's indicator size.
        CircularProgressIndicator(
            modifier = Modifier.size(AppTheme.dimens.progressIndicatorSize),
            strokeWidth = 2.dp,
        )
    }
}
