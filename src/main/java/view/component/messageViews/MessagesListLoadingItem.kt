/*
 * Defines a lazy-list item, as a composable lambda on LazyItemScope, that shows a circular
 * progress indicator centered across the full row width. The row has no horizontal padding and
 * Dimens.spacingXs of padding above and below.
 */
package view.component.messageViews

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
import app.compose.providers.Dimens

/**
 * Loading indicator item for the lazy list.
 */
internal val MessagesListLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = Dimens.spacingXs
            )
    ) {
        // The spinner's size comes from Dimens.bottomSheetHandleWidth converted to dp, so changing
        // that dimension also resizes this indicator.
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.bottomSheetHandleWidth.dp)
        )
    }
}
