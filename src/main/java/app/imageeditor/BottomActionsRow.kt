/*
 * Places a horizontally scrolling, lazily composed row at the bottom center of the enclosing Box,
 * clear of the navigation bar, whose items come from a StateUpdater built from the current overlay
 * and selection callback.
 */
package app.imageeditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun BoxScope.BottomActionsRow(
    state: TextOverlay,
    onSelect: (TextOverlay) -> Unit,
) {
    // The content block is remembered with state and onSelect as keys, so a new StateUpdater is
    // built only when one of them changes.
    LazyRow(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 10.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = remember(state, onSelect) { StateUpdater(state, onSelect) },
    )
}
