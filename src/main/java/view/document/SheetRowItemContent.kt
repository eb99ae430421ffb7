/*
 * Adds one lazy list item per spreadsheet row, each drawn as a horizontal Row of bordered text
 * cells. Cells are shown as given, with no column alignment across rows, so each cell's width
 * follows its own text.
 */
package view.document

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal fun LazyListScope.sheetRowItemContent(
    rows: List<List<String>>,
    borderColor: Color,
) {
    // Items get no explicit key, so each is identified by its position in rows.
    itemsIndexed(rows) { _, row ->
        Row(
            modifier =
                Modifier.background(MaterialTheme.colorScheme.surface)
                    .border(0.5.dp, borderColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each cell is between 88 dp and 200 dp wide and wraps to at most three lines before
            // ending in an ellipsis; cell borders sit inside the row's own 0.5 dp border.
            row.forEach { cell ->
                Text(
                    text = cell,
                    modifier =
                        Modifier.widthIn(min = 88.dp, max = 200.dp)
                            .border(0.5.dp, borderColor)
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
