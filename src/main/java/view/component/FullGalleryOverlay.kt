/*
 * Renders a full-screen attachment picker overlay. It has a header with a back icon and selection
 * previews, then a navigation line that switches `showGallery`, and below that either the gallery
 * content or a two-column grid of recent items. Every switch goes through `MutableState`
 * parameters that the caller owns. Writes made here, to `showGallery` or `selectedAlbum`,
 * therefore recompose this overlay and any other reader of the same state.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files.ObservableFlag
import app.ui.icons.AppIcons
import app.ui.text.PainterResources
import v6.AttachmentPickerState
import v6.AlbumItem

@Composable
fun FullGalleryOverlay(
    title: String,
    galleryState: ObservableFlag,
    items: List<Attachment>,
    pickerState: AttachmentPickerState,
    onItemClick:(Attachment)->Unit,
    recentItems: List<Attachment>,
    onBackClick: () -> Unit,
    selectedCount: Int,
    isSelectionMode: Boolean,
    elevation: Float,
    showGallery: MutableState<Boolean>,
    showAlbums: MutableState<Boolean>,
    albums: MutableState<List<AlbumItem>>,
    allowMultiple: MutableState<Boolean>,
    allowVideo: MutableState<Boolean>,
    selectedAlbum: MutableState<AlbumItem?>
) {
    // Filling the whole size lets the `weight(1f)` children below take exactly the height left
    // under the header row and the nav line.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row inside overlay: back arrow, selected previews and menu
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding comes after `clickable`, so the whole 40dp square is the tap target
            // while the icon is drawn 8dp inside it.
            Icon(painter = PainterResources.painter(AppIcons.themeSlotX()), contentDescription = null, modifier = Modifier.size(40.dp).clickable(onClick = onBackClick).padding(8.dp), tint = ChatPageComposables.iconTint())
            Spacer(modifier = Modifier.weight(1f))
            // selected previews and menu
            ChatPageComposables.selectedPreviewsMenu(selectedCount = selectedCount, isSelectionMode = isSelectionMode, elevation = elevation)
        }

        // Nav line + contents (gallery or album grid)
        val showGalleryValue = showGallery.value
        // The state is read once into `showGalleryValue`, so the nav line and the branch below use
        // the same value in one composition. The two tabs only write the shared state.
        ChatPageComposables.navLine(showGallery = showGalleryValue, onGalleryClick = { showGallery.value = true }, onContactsClick = { showGallery.value = false })

        if (showGalleryValue) {
            // title above the gallery content
            CustomTexts.customStringText(title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), color = ChatPageComposables.titleColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Inside the gallery tab, `showAlbums` chooses between the album access panel and the
            // attachment grid.
            if (showAlbums.value) {
                // The panel's access request is passed straight to `galleryState.request()`.
                ChatPageComposables.albumsPanel(onRequestAccess = { galleryState.request() }, modifier = Modifier.fillMaxWidth().weight(1f))
            } else {
                // This grid always uses three expanded columns with selection mode off. The
                // `isSelectionMode` parameter only reaches the header previews. When no album is
                // selected, the label falls back to "recents".
                ChatPageComposables.attachmentGrid(albums = albums.value, items = items, isExpanded = true, columns = 3, isSelectionMode = false, allowMultiple = allowMultiple.value, allowVideo = allowVideo.value, selectedAlbumTitle = selectedAlbum.value?.id ?: "recents", onAlbumsClick = pickerState.controller, onItemClick = onItemClick, modifier = Modifier.fillMaxWidth().weight(1f))
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxWidth().weight(1f), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A cell's callback stores the album it reports in `selectedAlbum` and writes its
                // flag to `showGallery`. If the flag is true, the overlay recomposes into the
                // gallery branch.
                items(recentItems) { item -> ChatPageComposables.albumCell(item) { items, it -> selectedAlbum.value = items; showGallery.value = it }}// visual cell composable
            }
        }
    }
}
