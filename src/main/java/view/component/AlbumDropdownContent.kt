/*
 * Shows the albums in a LazyColumn capped at 420dp tall, with rows built by ChatScreenLambda from
 * the albums, selected name and both callbacks. The content lambda is remembered, so it is rebuilt
 * only when one of those four inputs changes.
 */
package view.component

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.ChatScreenLambda

class AlbumDropdownContent(
    private val albums: ArrayList<Album>,
    private val selectedName: String,
    private val onAlbumSelected: (Album) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val content = remember(albums, selectedName, onAlbumSelected, onDismiss) {
            ChatScreenLambda(albums, selectedName, onAlbumSelected, onDismiss, 7)
        }
        LazyColumn(
            modifier = Modifier.heightIn(max = 420.dp),
            content = content
        )
    }
}
