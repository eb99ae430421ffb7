/*
 * Draws a 48 dp tall, width-filling cell with a small accent-colored spinner centered in it, for
 * use as a loading cell inside a lazy grid.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Full-width grid item showing a centered spinner. */
@Composable
internal fun LazyGridItemScope.GridLoadingItem() {
    // The fixed 48 dp height gives the cell its size, since the spinner inside is only 24 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 2 dp stroke keeps the 24 dp spinner light within the taller row.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = dropdownAccentColor,
            strokeWidth = 2.dp,
        )
    }
}
