/*
 * Renders a scrollable album picker: a gray "Album" heading, then one row per album name, with a
 * check mark on the row equal to selectedAlbum. Tapping a row reports the name through
 * onAlbumSelected and then closes the picker through onDismiss, so the caller owns both the
 * selection and the visibility.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Each album string is also its lazy-list key, so albums must not contain duplicate names. An
 * empty list shows only the heading.
 */
@Composable
private fun AlbumListContent(
    albums: List<String>,
    selectedAlbum: String?,
    onAlbumSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The 420.dp height cap makes long album lists scroll inside the picker instead of growing it.
    LazyColumn(
        modifier = Modifier.heightIn(max = 420.dp),
        content = {
            item { Text(text = "Album", modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), style = MaterialTheme.typography.titleSmall, color = Color.Gray) }
            items(albums, key = { it }) { album ->
                val selected = album == selectedAlbum
                // Selection is reported before onDismiss runs, so the caller receives the new
                // album before the picker closes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAlbumSelected(album); onDismiss() }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When selectedAlbum is null or matches no album, no row gets a check mark.
                    if (selected) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp).size(18.dp),
                            tint = Color(0xFF0088CC),
                        )
                    }
                    Text(text = album, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    )
}
