/*
 * Draws a full-width row with a centered circular spinner, used as an item inside a lazy message
 * list; its vertical padding and spinner size both come from the theme dimensions.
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
import app.compose.providers.Dimens

/**
 * Loading indicator item
 */
@Composable
fun LazyItemScope.MessagesLoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        // The spinner gets a fixed size from getDimens instead of filling the box, so it stays
        // centered in the row.
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.progressIndicatorSize)
        )
    }
}
