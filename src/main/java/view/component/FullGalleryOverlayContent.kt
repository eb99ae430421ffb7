/*
 * Shows a full-screen media picker overlay that switches between a two-column grid of album cards
 * and a three-column grid of media from one album. A top bar holds a close icon that calls onClose
 * and a selection counter fed by count, multiSelect and alpha from the caller. The current view,
 * loading flag, media list, selection flags and chosen album live in remembered state inside this
 * composable, so they survive recomposition but reset when the overlay leaves composition. Tapping
 * an album card stores that album and switches to the album view. Taps on media go straight to
 * onItemClick, and retries go to viewModel.retry.
 */
package view.component

import app.lazy.LazyFactory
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media5.MediaAlbum
import app.ui.text.PainterResources

@Composable
fun FullGalleryOverlay(
    title: String,
    viewModel: UpdateNeedViewModel,
    folders: List<MediaAlbum>,
    pickerState: App2AttachmentPickerState,
    onItemClick: (App2MediaItem) -> Unit,
    galleryItems: List<App2GalleryItem>,
    onClose: () -> Unit,
    count: Int,
    multiSelect: Boolean,
    alpha: Float
) {

    // True shows the album view (title plus media grid), false shows the card grid;
    // GalleryModeToggle and the album cards' loadFolders are the writers shown here.
    val isExpanded = remember { mutableStateOf(false) }
    // While true, the album view shows FolderLoadStatus, whose retry calls viewModel.retry, in
    // place of the media grid.
    val isLoading = remember { mutableStateOf(false) }
    // The album grid takes its items from this list, which starts empty, and not from the folders
    // parameter.
    val folderList = remember { mutableStateOf<List<MediaAlbum>>(emptyList()) }
    val selectionEnabled = remember { mutableStateOf(true) }
    val allowMultiple = remember { mutableStateOf(true) }
    // Stays null until an album card is tapped.
    val selectedFolder = remember { mutableStateOf<MediaAlbum?>(null) }

    Column(modifier = Modifier.fillMaxSize()) {
        // --- TOP BAR ---
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clickable comes before padding, so the whole 40dp box takes taps while the glyph is
            // drawn in the 24dp left after 8dp on each side.
            Icon(
                painter = PainterResources.painter(LazyFactory.backIcon()),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = onClose)
                    .padding(8.dp),
                tint = iconTintColor()
            )

            // weight(1f) takes all leftover row width, pushing the counter to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            SelectionCounter(
                count = count,
                multiSelect = multiSelect,
                alpha = alpha
            )
        }

        GalleryModeToggle(
            isAlbum = isExpanded.value,
            onShowAlbums = { isExpanded.value = true },
            onShowGallery = { isExpanded.value = false }
        )

        if (isExpanded.value) {
            StyledText(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = titleTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            if (isLoading.value) {
                // In the album view, this status and MediaGrid are alternatives, so exactly one of
                // them fills the height left below the top bar, the toggle and the title.
                FolderLoadStatus(
                    onRetry = { viewModel.retry() },
                    modifier = Modifier.fillMaxWidth().weight(1f)
                )
            } else {
                // Falls back to the "recents" folder when nothing is selected
                MediaGrid(
                    mediaItems = folderList.value,
                    folders = folders,
                    permissionGranted = true,
                    columns = 3,
                    multiSelect = false,
                    selectionEnabled = selectionEnabled.value,
                    allowMultiple = allowMultiple.value,
                    selectedFolderId = selectedFolder.value?.albumId ?: "recents",
                    pickerState = pickerState.items,
                    onItemClick = onItemClick,
                    modifier = Modifier.fillMaxWidth().weight(1f)
                )
            }
        } else {
            // Only one branch is composed at a time, so this grid's weight(1f) gives it all the
            // height below the toggle. For example, 5 gallery items fill three rows of two cards,
            // and the last row holds one card. Cards sit 10dp apart across and 14dp apart down,
            // inside 12dp of padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // loadFolders keeps the tapped album as selectedFolder, whose id the album grid
                // receives, and switches to the album view.
                items(galleryItems) { item ->
                    GalleryAlbumCard(
                        item = item,
                        loadFolders = { folder, _ ->
                            selectedFolder.value = folder
                            isExpanded.value = true
                        }
                    )
                }
            }
        }
    }
}
