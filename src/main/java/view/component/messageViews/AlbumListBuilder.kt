/*
 * Builds the lazy list for an album view: one fixed header row followed by one row per message.
 * The header and every row share onItemClick and onHeaderAction, so a click anywhere in the list
 * reaches the same handlers. The row count, keys and content types are all derived from the same
 * messages list, which keeps them in step.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListScope
import app.base.NavigationAction
import app.files.AndroidFile
import app.view.mediapreview.KoinDefinitionFactory
import app.view.mediapreview.LazyItemKeyFactory
import app.view.mediapreview.LazyItemTypeFactory
import dataModel.Message

internal class AlbumListBuilder(
    private val messages: List<Message>,
    private val albumTitle: String,
    private val artistName: String,
    private val coverUrl: String,
    private val headerMessage: Message,
    private val onItemClick: (Any?) -> Unit,
    private val onHeaderAction: (Any?, Any?) -> Unit,
    private val subtitle: String,
    private val caption: String,
    private val source: AndroidFile,
    private val itemContent: ((Any?, Any?) -> Unit)?,
    private val headerContent: ((Any?, Any?) -> Unit)?,
    private val showHeader: Boolean,
    private val theme: NavigationAction,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The literal key gives the header a stable identity; lazy list keys must be unique,
            // so no message row may produce this same key.
            item(key = "album_back_header") {
                AlbumStackItem(
                    title = albumTitle,
                    subtitle = artistName,
                    thumbnailUrl = coverUrl,
                    message = headerMessage,
                    onClick = onItemClick,
                    onLongClick = onHeaderAction
                )
            }

            items(
                count = messages.size,
                key = LazyItemKeyFactory(
                    1, KoinDefinitionFactory(1), messages
                ),
                contentType = LazyItemTypeFactory(messages, 1),
                itemContent = AlbumItemContent(
                    chatMessage = messages,
                    albumTitle = albumTitle,
                    artistName = artistName,
                    message = headerMessage,
                    showHeader = showHeader,
                    theme = theme,
                    subtitle = subtitle,
                    caption = caption,
                    source = source,
                    albumItemRenderer = itemContent,
                    albumHeaderRenderer = headerContent,
                    onAlbumItemClick = onItemClick,
                    onHeaderAction = onHeaderAction
                )
            )
        }
    }
}
