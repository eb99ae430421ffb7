/*
 * Builds a bottom-sheet attachment picker with four parts: a sheet whose height follows drags and
 * the selection state, a paged thumbnail grid for choosing several recent media items, an album
 * dropdown, and a full-screen gallery with media and folder tabs, plus a grid of attach actions.
 * AttachmentPickerMenu holds nearly all state: the chosen album, the selection list, the limit
 * hint, the sheet fraction and the overlay flags. It hands plain values and callbacks to the
 * stateless composables below it. Thumbnail taps in both the sheet grid and the full gallery go
 * through toggleItemSelection against one shared selection list, so badges and the count label
 * stay in step across views. Drags on the handle or header go through animateThumbnailNudge, and
 * releasing a drag settles the sheet at one of two rest heights.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.media5.MediaAlbum
import app.media5.RecentMediaItem
import app.media5.RecentMediaThumbnailImage
import app.media5.rememberMediaAlbums
import app.media5.rememberRecentMediaPager
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import settings.rememberSettingsController
import resources.*
import app.theme.LocalDarkModeState
import app.ui.strings.toLocalizedDigits

/**
 * Upper bound on the selection list: toggleItemSelection refuses the 21st item and shows the limit
 * hint instead.
 */
private val PICKER_MAX_ITEMS = 20

/**
 * Fixed accent colors used in both light and dark mode, unlike the getters below, which change
 * with the theme.
 */
val WaGreen = Color(0xFF25D366)
val WaBlue = Color(0xFF007BF7)
val WaCameraTint = Color(0xFFE91E8C)
val WaLocationTint = Color(0xFF1DAA61)
val WaContactTint = Color(0xFF0A7CFF)
val WaDocumentTint = Color(0xFF7F66FF)
val WaAudioTint = Color(0xFFF4511E)

/**
 * Read by every themed color getter below. Each getter returns a color derived from the theme in
 * dark mode and a fixed color otherwise, so all of them can only be read inside composition.
 */
val isDarkSheet: Boolean
    @Composable get() = LocalDarkModeState.current.value

/**
 * Secondary text color for captions, item counts and action labels. Dark mode uses onSurface at
 * 60% alpha.
 */
val WaLabel: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f) else Color(0xFF667781)

val WaSheet: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.surface else Color(0xFFFFFFFF)

private val WaHandle: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f) else Color(0xFFD1D7DB)

val WaTitle: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface else Color(0xFF111B21)

val WaIcon: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f) else Color(0xFF54656F)

val WaPlaceholder: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f) else Color(0xFFECEFF1)

val WaTrack: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f) else Color(0xFFF0F2F5)

/**
 * Background of the selected tab chip. The unselected chip stays transparent over WaTrack.
 */
private val WaTrackSelected: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.16f) else Color.White

/**
 * Fill of the attach action circles. WaActionCircleBorder below supplies their outline.
 */
private val WaActionCircle: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f) else Color.White

private val WaActionCircleBorder: Color
    @Composable get() = if (isDarkSheet) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f) else Color(0xFFE9EDEF)

/**
 * Maps the two built-in album ids to localized strings and falls back to the album's own title for
 * any other id. A MediaAlbum built without a title therefore still reads correctly when its id is
 * "recents" or "videos".
 */
@Composable
fun localizedAlbumTitle(album: MediaAlbum): String =
    when (album.albumId) {
        "recents" -> stringResource(Res.string.recents)
        "videos" -> stringResource(Res.string.videos)
        else -> album.title
    }

/**
 * Composes the sheet from top to bottom: drag handle, optional selection header, then either the
 * permission prompt or the media grid, then the attach actions. The album dropdown and full
 * gallery draw on top in the same Box. sheetHeightPx turns drag pixels into fraction changes, and
 * at its default of 0 drags leave the sheet where it is.
 */
@Composable
fun AttachmentPickerMenu(
    onDismiss: () -> Unit = {},
    onPick: (ChatOption) -> Unit,
    onSelectionChanged: (List<RecentMediaItem>) -> Unit = {},
    sheetHeightPx: Float = 0f,
    onSheetFractionChanged: (Float) -> Unit = {},
) {
    // "recents" is the starting album id. The id also serves as the grid key, so changing it
    // resets the grid scroll.
    val selectedAlbumId = remember { mutableStateOf("recents") }
    // A null bucket means no folder filter. This value and videosOnly are copied from whichever
    // album the dropdown picks.
    val selectedBucketId = remember { mutableStateOf<Long?>(null) }
    val videosOnly = remember { mutableStateOf(false) }
    val showAlbumDropdown = remember { mutableStateOf(false) }
    // Back closes this overlay before the dropdown and before dismissing the sheet.
    val showFullGallery = remember { mutableStateOf(false) }

    // Back closes the innermost layer first: the full gallery, then the album dropdown. Only when
    // neither is open does it call onDismiss. Back never touches the selection.
    BackHandler {
        when {
            showFullGallery.value -> showFullGallery.value = false
            showAlbumDropdown.value -> showAlbumDropdown.value = false
            else -> onDismiss()
        }
    }

    // Receives the current bucket and videos-only flag on every composition, so an album picked in
    // the dropdown reaches the pager as new arguments.
    val pager = rememberRecentMediaPager(true, 20, selectedBucketId.value, videosOnly.value)
    val albums = rememberMediaAlbums(true)
    // Used here only to open the system settings when the pager reports that settings are needed.
    val permissionState = rememberSettingsController()

    // Selected items in tap order. The list order drives the numbered badges in RecentMediaGrid.
    val selectedItems = remember { mutableStateOf(emptyList<RecentMediaItem>()) }
    // Set when the user enters gallery selection before picking anything. It keeps the sheet
    // expanded even with an empty selection. After the first-run reset, only the header's close
    // action clears it.
    val isSelectionMode = remember { mutableStateOf(false) }
    // True after a tap was refused at the limit. It makes the count label red and bold until an
    // item is removed or the header is closed.
    val showLimitHint = remember { mutableStateOf(false) }

    val hasSelection = selectedItems.value.isNotEmpty()
    // True when anything is selected or selection mode is on. It decides the rest height, whether
    // the header shows and whether badges are drawn.
    val keepExpanded = hasSelection || isSelectionMode.value

    val scope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    // Horizontal pixel offset for the count label. toggleItemSelection animates it 0 → 12 → 0 when
    // the limit is hit.
    val shakeOffset = remember { Animatable(0f) }
    // Fraction of the screen covered by the sheet, kept between 0.55 and 0.9
    val sheetFraction = remember { Animatable(0.55f) }
    // 0.725 is the midpoint of 0.55 and 0.9, so a drag released more than halfway up settles at
    // the expanded height. The value is read during composition, so the drag-end lambdas always
    // see the latest copy.
    val isExpanded = sheetFraction.value >= 0.725f

    // Keyed on the value itself, so it relaunches on every animation frame and the caller sees
    // each intermediate fraction, not only the end points.
    LaunchedEffect(sheetFraction.value) {
        onSheetFractionChanged(sheetFraction.value)
    }

    // Pushes each new selection list to the caller. A refused add assigns the same list instance,
    // so it sends nothing.
    LaunchedEffect(selectedItems.value) {
        onSelectionChanged(selectedItems.value)
    }

    // Runs once when the menu enters composition. It puts every piece of picker state back to its
    // starting value, then reports the starting fraction so the caller has a value before any
    // drag.
    LaunchedEffect(true) {
        selectedItems.value = emptyList()
        isSelectionMode.value = false
        showAlbumDropdown.value = false
        showFullGallery.value = false
        showLimitHint.value = false
        selectedAlbumId.value = "recents"
        selectedBucketId.value = null
        videosOnly.value = false
        shakeOffset.snapTo(0f)
        sheetFraction.snapTo(0.55f)
        onSheetFractionChanged(sheetFraction.value)
    }

    // Moves the sheet to 0.9 when a selection or selection mode starts, and back to 0.55 when both
    // end. A key change cancels an animation still running for the previous key.
    LaunchedEffect(keepExpanded) {
        sheetFraction.animateTo(if (keepExpanded) 0.9f else 0.55f)
    }

    val albumId = selectedAlbumId.value
    val recentsTitle = stringResource(Res.string.recents)
    val videosTitle = stringResource(Res.string.videos)
    // For folder albums the title is looked up in the current album list. If the id is not in that
    // list, the header shows the recents title.
    val title = when (albumId) {
        "recents" -> recentsTitle
        "videos" -> videosTitle
        else -> albums.value.firstOrNull { it.albumId == albumId }?.title ?: recentsTitle
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The empty clickable with no indication absorbs taps on the sheet's background so they
        // don't reach anything drawn below it.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = WaSheet,
            shadowElevation = 8.dp
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Dragging the handle moves the sheet continuously. On release the sheet settles
                // at 0.9 if it is kept expanded or is past the midpoint, and at 0.55 otherwise.
                SheetDragHandle(
                    onDrag = { dragAmount -> animateThumbnailNudge(sheetHeightPx, sheetFraction, scope, dragAmount) },
                    onDragEnd = {
                        scope.launch { sheetFraction.animateTo(if (keepExpanded || isExpanded) 0.9f else 0.55f) }
                    }
                )
                // The header follows the expanded state. In selection mode with nothing chosen,
                // both the header and the attach actions are shown.
                if (keepExpanded) {
                    SelectionHeader(
                        title = title,
                        selectedCount = selectedItems.value.size,
                        atLimit = showLimitHint.value,
                        shakeOffset = shakeOffset.value,
                        onClose = {
                            selectedItems.value = emptyList()
                            isSelectionMode.value = false
                            showLimitHint.value = false
                        },
                        onTitleClick = { showAlbumDropdown.value = true },
                        onDrag = { dragAmount -> animateThumbnailNudge(sheetHeightPx, sheetFraction, scope, dragAmount) },
                        onDragEnd = {
                            scope.launch { sheetFraction.animateTo(if (keepExpanded || isExpanded) 0.9f else 0.55f) }
                        }
                    )
                }
                // weight(1f) lets the grid or the prompt take whatever height the handle, header
                // and actions leave.
                val gridModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                // When the pager reports that settings are needed, a prompt replaces the grid
                // entirely.
                if (pager.needsSettings.value) {
                    GalleryPermissionSettingsPrompt(
                        onOpenSettings = { permissionState.openSettings() },
                        modifier = gridModifier
                    )
                } else {
                    // Badges show only while the sheet is kept expanded. Because gridKey is the
                    // album id, switching albums scrolls the grid back to the top.
                    RecentMediaGrid(
                        items = pager.items.value,
                        selectedItems = selectedItems.value,
                        showSelection = keepExpanded,
                        columns = 3,
                        badgeAtEnd = true,
                        canLoadMore = pager.hasMore.value,
                        isLoading = pager.isLoading.value,
                        gridKey = selectedAlbumId.value,
                        loader = pager.loadMore,
                        onItemClick = { item ->
                            toggleItemSelection(selectedItems, showLimitHint, haptics, scope, shakeOffset, isSelectionMode, item)
                        },
                        modifier = gridModifier
                    )
                }
                // The attach actions disappear once at least one item is selected, which frees
                // height for the grid.
                if (!hasSelection) {
                    WhatsAppAttachActions(
                        onAction = onPick,
                        onGalleryClick = { isSelectionMode.value = true }
                    )
                }
            }
        }

        if (showAlbumDropdown.value) {
            // Picking an album copies its bucket and videos-only flag into the pager inputs,
            // closes the dropdown and turns on selection mode, so the sheet stays expanded on the
            // new album. "See more" also turns on selection mode before opening the full gallery.
            AlbumDropdownOverlay(
                albums = albums.value,
                selectedAlbumId = selectedAlbumId.value,
                onAlbumSelected = { album ->
                    selectedAlbumId.value = album.albumId
                    selectedBucketId.value = album.bucketId
                    videosOnly.value = album.videosOnly
                    showAlbumDropdown.value = false
                    isSelectionMode.value = true
                },
                onSeeMore = {
                    showAlbumDropdown.value = false
                    showFullGallery.value = true
                    isSelectionMode.value = true
                },
                onDismiss = { showAlbumDropdown.value = false }
            )
        }

        // The full gallery shares the sheet's selection list, limit hint and shake offset, so
        // picks made there appear in the sheet grid and its count.
        if (showFullGallery.value) {
            FullGalleryOverlay(
                albums = albums.value,
                selectedItems = selectedItems.value,
                selectedCount = selectedItems.value.size,
                atLimit = showLimitHint.value,
                shakeOffset = shakeOffset.value,
                onItemClick = { item ->
                    toggleItemSelection(selectedItems, showLimitHint, haptics, scope, shakeOffset, isSelectionMode, item)
                },
                onClose = { showFullGallery.value = false }
            )
        }
    }
}

/**
 * Shows a centered message and a pill button that calls onOpenSettings. The caller passes a
 * weighted modifier so the prompt fills the grid's slot.
 */
@Composable
fun GalleryPermissionSettingsPrompt(
    onOpenSettings: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(Res.string.gallery_permission_message),
            textAlign = TextAlign.Center,
            color = WaLabel,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(WaBlue)
                .clickable(onClick = onOpenSettings)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(Res.string.open_settings),
                textAlign = TextAlign.Center,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Two equal-width chips sit on a rounded track. One Boolean decides which chip is selected, so
 * exactly one chip is highlighted.
 */
@Composable
fun GalleryTabBar(
    isRecentSelected: Boolean,
    onRecentTabClick: () -> Unit,
    onFolderTabClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(WaTrack)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        GalleryTabChip(
            label = stringResource(Res.string.recent_tab),
            selected = isRecentSelected,
            onClick = onRecentTabClick,
            modifier = Modifier.weight(1f)
        )
        GalleryTabChip(
            label = stringResource(Res.string.folders_tab),
            selected = !isRecentSelected,
            onClick = onFolderTabClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The selected chip gets a filled background and semibold text. The modifier carries the weight
 * set by GalleryTabBar.
 */
@Composable
fun GalleryTabChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) WaTrackSelected else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = WaTitle,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            fontSize = 14.sp
        )
    }
}

/**
 * Lays out thumbnails in a lazy grid with a fixed column count and numbers selected items by their
 * position in selectedItems. It calls loader for more when the last item scrolls into view, and
 * appends a spinner row while isLoading is true.
 */
@Composable
fun RecentMediaGrid(
    items: List<RecentMediaItem>,
    selectedItems: List<RecentMediaItem>,
    showSelection: Boolean,
    columns: Int,
    badgeAtEnd: Boolean,
    canLoadMore: Boolean,
    isLoading: Boolean,
    gridKey: String,
    loader: () -> Unit,
    onItemClick: (RecentMediaItem) -> Unit,
    modifier: Modifier,
) {
    // Selection badges show the 1-based position of each item in the selection
    val selectionOrder = remember(selectedItems) { selectedItems.mapIndexed { index, item -> item.mediaId to index + 1 }.toMap() }
    // A new key starts the grid from the top again
    val gridState = remember(gridKey) {
        LazyGridState()
    }
    // Rebuilt whenever the item count, canLoadMore or isLoading changes, so the derived state sees
    // fresh values. The scroll position is read inside derivedStateOf, so the result also updates
    // as the grid scrolls. Example: with 20 items (last index 19), the value turns true once index
    // 19 is visible and no load is running. An empty list never triggers loading here.
    val shouldLoadMoreState = remember(items.size, canLoadMore, isLoading) {
        derivedStateOf {
            val lastVisibleIndex = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            canLoadMore && !isLoading && items.isNotEmpty() && lastVisibleIndex >= items.lastIndex
        }
    }
    // Reading the derived value ties recomposition to changes in the result rather than to every
    // scroll frame.
    val shouldLoadMore = shouldLoadMoreState.value

    // Fires when the key flips to true. While isLoading is true the key is false, so when a load
    // finishes with the last item still visible, the key flips back to true and loader runs again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMoreState.value) loader()
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(1.5.dp),
        horizontalArrangement = Arrangement.spacedBy(1.5.dp)
    ) {
        // Items are keyed by mediaId. Lazy grids require unique keys, so a duplicate mediaId in
        // items throws.
        items(items, key = { it.mediaId }) { item ->
            RecentMediaThumbnail(
                item = item,
                selectionIndex = selectionOrder[item.mediaId],
                showSelection = showSelection,
                badgeAtEnd = badgeAtEnd,
                onClick = { onItemClick(item) }
            )
        }
        // The spinner spans the full row. Its extra index cannot trigger the load check, because
        // isLoading already blocks loading.
        if (isLoading) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = WaGreen)
                }
            }
        }
    }
}

/**
 * Draws a square, cropped thumbnail with a duration badge for videos. When showSelection is on, it
 * adds a circular badge that is an empty ring when unselected, and a dim overlay plus a numbered
 * green badge when selected.
 */
@Composable
fun RecentMediaThumbnail(
    item: RecentMediaItem,
    selectionIndex: Int?,
    showSelection: Boolean,
    badgeAtEnd: Boolean,
    onClick: () -> Unit,
) {
    val isSelected = selectionIndex != null
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable(onClick = onClick)
    ) {
        RecentMediaThumbnailImage(
            uri = item.uri,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        if (item.isVideo) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 5.dp, vertical = 2.dp)
            ) {
                // A null duration shows as 0:00 and negative values clamp to 0. Minutes are never
                // folded into hours: 125000 ms reads "2:05" and 3725000 ms reads "62:05".
                val totalSeconds = ((item.durationMs ?: 0L) / 1000L).coerceAtLeast(0L)
                Text(
                    text = "${totalSeconds / 60}:${(totalSeconds % 60).toString().padStart(2, '0')}",
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // With showSelection off, selected items carry no visual mark at all.
        if (showSelection) {
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.18f))
                )
            }
            // badgeAtEnd puts the badge at the top right instead of the top left. Both
            // RecentMediaGrid calls pass true.
            Box(
                modifier = Modifier
                    .align(if (badgeAtEnd) Alignment.TopEnd else Alignment.TopStart)
                    .padding(6.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .then(
                        if (isSelected) {
                            Modifier.background(WaGreen)
                        } else {
                            Modifier
                                .background(Color.Black.copy(alpha = 0.2f))
                                .border(
                                    width = 1.5.dp,
                                    color = Color.White.copy(alpha = 0.9f),
                                    shape = CircleShape
                                )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The number comes from selectionOrder, so removing the second of three selected
                // items renumbers the third to 2.
                selectionIndex?.let { index ->
                    Text(
                        text = index.toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Shows the localized selected count on the right of the header. At the limit the text turns red,
 * bold and larger.
 */
@Composable
fun SelectedMediaCountLabel(
    count: Int,
    atLimit: Boolean,
    shakeOffset: Float,
    modifier: Modifier = Modifier,
) {
    // For zero or negative counts, a 40 dp spacer keeps the title centered against the 40 dp back
    // icon.
    if (count <= 0) {
        Spacer(modifier = modifier.size(40.dp))
        return
    }

    val text = stringResource(Res.string.selected_count, count.toString().toLocalizedDigits())
    val activeColor = if (atLimit) Color(0xFFE53935) else WaTitle
    // The graphicsLayer translation moves the drawn text without changing its layout, so the shake
    // never shifts the title.
    Text(
        text = text,
        modifier = modifier
            .graphicsLayer { translationX = shakeOffset }
            .padding(end = 4.dp),
        color = activeColor,
        fontWeight = if (atLimit) FontWeight.Bold else FontWeight.Medium,
        fontSize = if (atLimit) 15.sp else 13.sp,
        textAlign = TextAlign.End,
        maxLines = 1
    )
}

/**
 * Places the back icon, a clickable title with a dropdown chevron, and the count label in one row.
 * The whole row is also a vertical drag target that forwards pixel deltas to onDrag.
 */
@Composable
fun SelectionHeader(
    title: String,
    selectedCount: Int,
    atLimit: Boolean,
    shakeOffset: Float,
    onClose: () -> Unit,
    onTitleClick: () -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    // pointerInput(Unit) never restarts its gesture block. It therefore reads the latest callbacks
    // through these states instead of the lambdas captured on first composition.
    val currentOnDrag = rememberUpdatedState(onDrag)
    val currentOnDragEnd = rememberUpdatedState(onDragEnd)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Consuming each change stops parent scroll or drag handlers from also acting on
                // the same gesture.
                detectVerticalDragGestures(
                    onDragEnd = { currentOnDragEnd.value() },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        currentOnDrag.value(dragAmount)
                    }
                )
            }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // In the sheet, the back icon ends selection. FullGalleryOverlay reuses it to leave an
        // opened album or close the overlay.
        Icon(
            painter = painterResource(Res.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onClose)
                .padding(8.dp),
            tint = WaIcon
        )

        // The title area is clickable without a ripple. weight(1f) gives it the space between the
        // icon and the count.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onTitleClick
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                color = WaTitle,
                maxLines = 1
            )
            Icon(
                painter = painterResource(Res.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(18.dp),
                tint = WaIcon
            )
        }

        // The minimum width of 40 dp matches the back icon, so the title stays centered while the
        // count is short.
        SelectedMediaCountLabel(
            count = selectedCount,
            atLimit = atLimit,
            shakeOffset = shakeOffset,
            modifier = Modifier
                .widthIn(min = 40.dp)
        )
    }
}

/**
 * A 28 dp tall touch strip around a small pill. Vertical drags here report per-event deltas to
 * onDrag and the release to onDragEnd.
 */
@Composable
fun SheetDragHandle(
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    // As in SelectionHeader, the gesture block outlives recompositions, so callbacks are read
    // through updated state.
    val currentOnDrag = rememberUpdatedState(onDrag)
    val currentOnDragEnd = rememberUpdatedState(onDragEnd)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragEnd = { currentOnDragEnd.value() },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        currentOnDrag.value(dragAmount)
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(width = 36.dp, height = 4.dp)
                .background(color = WaHandle, shape = CircleShape)
        )
    }
}

/**
 * A full-screen gallery with a media tab and a folder tab. Opening a folder switches to the media
 * tab, filtered by that album. The caller owns the selection state and passes it in; only the
 * current tab and the opened album are local.
 */
@Composable
fun FullGalleryOverlay(
    albums: List<MediaAlbum>,
    selectedItems: List<RecentMediaItem>,
    selectedCount: Int,
    atLimit: Boolean,
    shakeOffset: Float,
    onItemClick: (RecentMediaItem) -> Unit,
    onClose: () -> Unit,
) {
    // Local state, so the overlay starts on the media tab with no album open each time it is
    // shown.
    val isMediaTab = remember { mutableStateOf(true) }
    val openedAlbum = remember { mutableStateOf<MediaAlbum?>(null) }

    // Only albums with a bucket id appear as folders. Albums without one are left out of the
    // folder grid.
    val folderAlbums = remember(albums) { albums.filter { it.bucketId != null } }

    val currentAlbum = openedAlbum.value
    // The videos-only flag is passed as true only when an album is open and marked videos-only.
    // With no album open, the bucket is null as well.
    val pager = rememberRecentMediaPager(
        isMediaTab.value,
        60,
        currentAlbum?.bucketId,
        currentAlbum != null && currentAlbum.videosOnly
    )
    val permissionState = rememberSettingsController()

    // With no album open, the header shows the generic gallery title.
    val albumTitle = openedAlbum.value?.let { localizedAlbumTitle(it) }
    val titleText = albumTitle ?: stringResource(Res.string.gallery_title)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = WaSheet
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Close first backs out of an opened album and only then closes the overlay. Dragging
            // and title taps do nothing here.
            SelectionHeader(
                title = titleText,
                selectedCount = selectedCount,
                atLimit = atLimit,
                shakeOffset = shakeOffset,
                onClose = {
                    if (openedAlbum.value != null) openedAlbum.value = null else onClose()
                },
                onTitleClick = {},
                onDrag = {},
                onDragEnd = {}
            )
            // Switching tabs also clears any opened album, so the media tab returns to the
            // unfiltered list.
            GalleryTabBar(
                isRecentSelected = isMediaTab.value,
                onRecentTabClick = {
                    isMediaTab.value = true
                    openedAlbum.value = null
                },
                onFolderTabClick = {
                    isMediaTab.value = false
                    openedAlbum.value = null
                }
            )
            val contentModifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            // The permission prompt takes precedence over both tabs.
            when {
                pager.needsSettings.value -> GalleryPermissionSettingsPrompt(
                    onOpenSettings = { permissionState.openSettings() },
                    modifier = contentModifier
                )

                // The grid has four columns here, versus three in the sheet. gridKey is the opened
                // album's id, so each album starts scrolled to the top.
                isMediaTab.value -> RecentMediaGrid(
                    items = pager.items.value,
                    selectedItems = selectedItems,
                    showSelection = true,
                    columns = 4,
                    badgeAtEnd = true,
                    canLoadMore = pager.hasMore.value,
                    isLoading = pager.isLoading.value,
                    gridKey = openedAlbum.value?.albumId ?: "recents",
                    loader = pager.loadMore,
                    onItemClick = onItemClick,
                    modifier = contentModifier
                )

                else -> LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = contentModifier,
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Tapping a folder opens it and jumps to the media tab so its contents appear
                    // in the grid.
                    items(folderAlbums, key = { it.albumId }) { album ->
                        AlbumCoverCard(
                            album = album,
                            onClick = {
                                openedAlbum.value = album
                                isMediaTab.value = true
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a square cover with a placeholder color behind it, then the title and item count below.
 */
@Composable
fun AlbumCoverCard(album: MediaAlbum, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(WaPlaceholder)
        ) {
            // Albums without a cover show only the placeholder color.
            album.coverUri?.let { uri ->
                RecentMediaThumbnailImage(
                    uri = uri,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Text(
            text = localizedAlbumTitle(album),
            modifier = Modifier.padding(top = 8.dp),
            color = WaTitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
        Text(
            text = stringResource(Res.string.item_count, album.itemCount),
            color = WaLabel,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/**
 * The last row of the album dropdown; it leads to the full gallery.
 */
@Composable
fun SeeMoreMenuRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(WaTrack),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_folder),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = WaLabel
            )
        }
        Text(
            text = stringResource(Res.string.see_more),
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = WaTitle
        )
    }
}

/**
 * Dims the screen and shows a fixed-width card that lists recents first, then up to eight more
 * albums, then a "see more" row. Tapping the dimmed area dismisses it.
 */
@Composable
fun AlbumDropdownOverlay(
    albums: List<MediaAlbum>,
    selectedAlbumId: String,
    onAlbumSelected: (MediaAlbum) -> Unit,
    onSeeMore: () -> Unit,
    onDismiss: () -> Unit,
) {
    // If the list has no recents entry, one is built with itemCount 0. Its missing title doesn't
    // matter, because localizedAlbumTitle maps the recents id to a string resource.
    val recentsAlbum = albums.firstOrNull { it.albumId == "recents" }
        ?: MediaAlbum(
            albumId = "recents",
            itemCount = 0
        )
    // Every album except recents counts here, including a "videos" entry if the list has one. The
    // cap of eight means the card holds at most nine album rows plus "see more".
    val visibleFolderAlbums = albums.filter { it.albumId != "recents" }.take(8)
    val displayAlbums = listOf(recentsAlbum) + visibleFolderAlbums
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.18f))
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        // The card has an empty click handler so taps on it don't fall through to the scrim and
        // dismiss the dropdown.
        Surface(
            modifier = Modifier
                .width(260.dp)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = {}),
            shape = RoundedCornerShape(16.dp),
            color = WaSheet,
            shadowElevation = 12.dp
        ) {
            Column {
                displayAlbums.forEach { album ->
                    AlbumMenuRow(
                        album = album,
                        selected = album.albumId == selectedAlbumId,
                        onClick = { onAlbumSelected(album) }
                    )
                }
                SeeMoreMenuRow(onClick = onSeeMore)
            }
        }
    }
}

/**
 * A row with a cover thumbnail, the title and item count, and a check mark on the currently chosen
 * album.
 */
@Composable
fun AlbumMenuRow(
    album: MediaAlbum,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(WaPlaceholder),
            contentAlignment = Alignment.TopStart
        ) {
            album.coverUri?.let { uri ->
                RecentMediaThumbnailImage(
                    uri = uri,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {
            Text(
                text = localizedAlbumTitle(album),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = WaTitle,
                maxLines = 1
            )
            Text(
                text = stringResource(Res.string.item_count, album.itemCount),
                fontSize = 13.sp,
                color = WaLabel,
                maxLines = 1
            )
        }
        // AlbumDropdownOverlay decides selected by comparing album ids.
        if (selected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = WaGreen
            )
        }
    }
}

/**
 * Two rows of four slots. The first row holds gallery, camera, location and contact; the second
 * holds document and audio plus two empty spacers. Gallery never calls onAction; it only puts the
 * sheet into selection mode through onGalleryClick.
 */
@Composable
fun WhatsAppAttachActions(
    onAction: (ChatOption) -> Unit,
    onGalleryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            WaAttachItem(Res.drawable.ic_gallery, stringResource(Res.string.gallery), WaBlue, onGalleryClick)
            WaAttachItem(Res.drawable.ic_camera, stringResource(Res.string.camera), WaCameraTint) {
                onAction(ChatOption.Camera)
            }
            WaAttachItem(Res.drawable.ic_location, stringResource(Res.string.location), WaLocationTint) {
                onAction(ChatOption.Location)
            }
            WaAttachItem(Res.drawable.ic_contact, stringResource(Res.string.contact), WaContactTint) {
                onAction(ChatOption.Contact)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The document action uses the folder icon and maps to ChatOption.File.
            WaAttachItem(Res.drawable.ic_folder, stringResource(Res.string.document), WaDocumentTint) {
                onAction(ChatOption.File)
            }
            WaAttachItem(Res.drawable.ic_audio, stringResource(Res.string.audio), WaAudioTint) {
                onAction(ChatOption.Audio)
            }
            // Empty slots keep the second row aligned with the first
            Spacer(modifier = Modifier.width(72.dp).size(56.dp))
            // width(72) comes first, so the later size(56) only sets the height. Each spacer is
            // therefore 72 dp wide, like an action item, and 56 dp tall, like its circle.
            Spacer(modifier = Modifier.width(72.dp).size(56.dp))
        }
    }
}

/**
 * A fixed 72 dp column with a bordered circle icon and a one-line label. The label doubles as the
 * icon's content description.
 */
@Composable
fun WaAttachItem(
    icon: DrawableResource,
    label: String,
    iconColor: Color,
    onClick: () -> Unit,
) {
    // The ripple is off, and the whole column, label included, is the tap target.
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(WaActionCircle)
                .border(1.dp, WaActionCircleBorder, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(26.dp),
                tint = iconColor
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = label,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            color = WaLabel,
            maxLines = 1
        )
    }
}

/**
 * Turns a drag delta in pixels into a fraction of the sheet height and snaps the animatable there,
 * clamped to the two rest heights. Dragging up gives a negative dragAmountPx, which raises the
 * fraction.
 */
fun animateThumbnailNudge(
    remainingPx: Float,
    pushProgress: Animatable<Float, AnimationVector1D>,
    pageScope: CoroutineScope,
    dragAmountPx: Float
) {
    // Guards the division. With the default sheetHeightPx of 0, drags are ignored.
    if (remainingPx <= 0f) return
    // Example: with remainingPx 1000 and value 0.55, a drag of −100 px gives 0.55 + 0.1 = 0.65. A
    // further −400 px would give 1.05, which is clamped to 0.9.
    val target = (pushProgress.value - dragAmountPx / remainingPx).coerceIn(0.55f, 0.9f)
    // snapTo cancels any settle animation still running, so a new drag can interrupt it.
    pageScope.launch { pushProgress.snapTo(target) }
}

/**
 * Applies one tap to the shared selection: it removes an item that is already selected, refuses an
 * add when the list is full, or appends the item. Items are matched by mediaId, not by object
 * identity.
 */
fun toggleItemSelection(
    selectedItems: MutableState<List<RecentMediaItem>>,
    showLimitHint: MutableState<Boolean>,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    shakeOffset: Animatable<Float, AnimationVector1D>,
    isSelectionMode: MutableState<Boolean>,
    item: RecentMediaItem
) {
    val updated = if (selectedItems.value.any { it.mediaId == item.mediaId }) {
        // Removing an item clears the limit hint, since the list now has room.
        showLimitHint.value = false
        selectedItems.value.filter { it.mediaId != item.mediaId }
    } else if (selectedItems.value.size >= PICKER_MAX_ITEMS) {
        // At the limit the list stays unchanged. The hint, a long-press haptic and a short shake
        // signal the refusal.
        showLimitHint.value = true
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        // Each refusal launches its own shake. A new animateTo cancels one still running, so rapid
        // taps end with the offset back at 0 instead of stacking.
        scope.launch {
            shakeOffset.animateTo(12f)
            shakeOffset.animateTo(0f)
        }
        selectedItems.value
    } else {
        // The item is appended at the end, so its badge number equals the new list size.
        selectedItems.value + item
    }
    // On a refusal this assigns the same list instance, so state observers see no change.
    selectedItems.value = updated
    // Selection mode turns on with the first item but is not turned off here when the last item is
    // removed. The sheet therefore stays expanded until the header is closed.
    if (selectedItems.value.isNotEmpty()) {
        isSelectionMode.value = true
    }
}
