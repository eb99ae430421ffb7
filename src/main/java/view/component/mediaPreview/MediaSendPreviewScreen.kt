/*
 * Shows the picked media as full-screen pages before sending and lets still images be cropped,
 * rotated or given text overlays. Edits are reported back as pairs of original path and new file
 * through onEdited. The caller's edits map, keyed by original path, says which file currently
 * stands for each item. Text overlays live in one TextOverlayState per original path and are only
 * burned into the image by resolveAndApplyCaption, which runs before a crop, before a rotate and
 * for every item before onSend. Crop, rotate and send all go through launchOnce with one shared
 * busy flag, so only one of them runs at a time.
 */
package view.component.mediaPreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.FileUtils
import app.imageeditor.ImageCropScreen
import app.imageeditor.ImageEditActions
import app.imageeditor.ImageRotateScreen
import app.imageeditor.TextOverlayState
import app.imageeditor.rememberImageTextRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

val CaptionFieldBackground = Color(0xCC2A2A2A)
val PlayBadgeBackground = Color(0x99000000)

// Full-screen preview of the picked media before sending: a pager over the items, a top bar with
// crop/rotate/text actions for still images, a thumbnail strip and the caption row with the send action.
@Composable
fun MediaSendPreviewScreen(
    items: List<String>,
    edits: Map<String, String>,
    caption: String,
    onCaptionChange: (String) -> Unit,
    onEdited: (originalPath: String, editedPath: String) -> Unit,
    onDismiss: () -> Unit,
    onSend: () -> Unit,
) {
    val fileUtils = koinInject<FileUtils>()
    // Still images that can be edited; GIFs are left out.
    val editableImages = remember(items) {
        // runCatching makes any exception from the type or extension lookup count as not editable.
        // The result is a set because it is only used for membership checks, and it is rebuilt
        // when items changes.
        items.filter { path ->
            runCatching {
                fileUtils.getMediaType(path) == "image" &&
                    FileUtils.getMimeType(fileUtils.getExtension(path)) != "image/gif"
            }.getOrDefault(false)
        }.toSet()
    }

    // Pages map one-to-one to items by index.
    val state = rememberPagerState(pageCount = { items.size })
    val scope = rememberCoroutineScope()

    // Null when items is empty or the page index is past the end of the list.
    val current = items.getOrNull(state.currentPage)
    // A plain HashMap, not snapshot state, so adding or changing entries does not by itself
    // recompose. It is keyed by original path and starts empty again whenever items changes.
    val textStates = remember(items) { HashMap<String, TextOverlayState>() }
    // Reading the visible page also creates its overlay state, so chromeVisible below always has
    // an entry for it.
    val textOverlayState = current?.let { getOrCreateEntry(it, textStates) }
    val renderText = rememberImageTextRenderer()
    // Shared by crop, rotate and send: while one of them is still running, taps on the others are
    // ignored.
    val busy = remember { mutableStateOf(false) }
    // (original path, path opened in the editor)
    val cropTarget = remember { mutableStateOf<Pair<String, String>?>(null) }
    // As for cropTarget, the first path is the key reported to onEdited and the second is the file
    // the editor opens.
    val rotateTarget = remember { mutableStateOf<Pair<String, String>?>(null) }

    BackHandler { onDismiss() }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // Paging and the surrounding controls are off while a text overlay is selected or active.
        val chromeVisible = textOverlayState == null ||
            (textOverlayState.selectedOverlay == null && textOverlayState.activeOverlay == null)
        // Keys pages by path, so each page stays with its item when the list changes.
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = chromeVisible,
            key = { index -> items[index] },
        ) { page -> MediaPagerPage(items, editableImages, edits, textStates, page) }

        if (chromeVisible) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
                Box(Modifier.weight(1f))
                // Only still images that are not GIFs get the edit actions; videos and GIFs show
                // none.
                if (current != null && current in editableImages) {
                    ImageEditActions(
                        {
                            // Pending text is burned in first, so the crop works on the image with
                            // its text. With no earlier edits and no overlays, source is just
                            // current.
                            launchOnce(scope, busy) {
                                val source = resolveAndApplyCaption(edits, textStates, renderText, onEdited, current)
                                cropTarget.value = current to source
                            }
                        },
                        {
                            launchOnce(scope, busy) {
                                val source = resolveAndApplyCaption(edits, textStates, renderText, onEdited, current)
                                rotateTarget.value = current to source
                            }
                        },
                        {
                            // Opens the text editor on a new overlay unless one is open already.
                            val entry = getOrCreateEntry(current, textStates)
                            if (entry.getSelected() == null) entry.selectOverlay(null)
                        },
                    )
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The thumbnail strip is shown only when there is more than one item to switch
                // between.
                if (items.size > 1) {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) { previewThumbnails(items, state, scope, edits, editableImages) }
                }
                // The outer direction is read here, before it is overridden, so it can be restored
                // for the caption field.
                val layoutDirection = LocalLayoutDirection.current
                // The row itself is laid out left-to-right; the caption keeps the surrounding direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                            PreviewCaptionField(Modifier.weight(1f), caption, onCaptionChange)
                        }
                        IconButton(
                            onClick = {
                                launchOnce(scope, busy) {
                                    // Items are rendered one after another in list order. An item
                                    // whose render returns null keeps its overlays and its
                                    // previous source. An exception stops the loop, so onSend is
                                    // not called; launchOnce still clears busy.
                                    for (path in items) {
                                        resolveAndApplyCaption(edits, textStates, renderText, onEdited, path)
                                    }
                                    onSend()
                                }
                            },
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Send,
                                contentDescription = null,
                                tint = Color.White,
                            )
                        }
                    }
                }
            }
        }

        // Drawn after the pager and the controls in the same Box, so the crop screen covers them.
        // Saving reports the new file under the original path and closes the editor; cancelling
        // only closes it.
        val cropRequest = cropTarget.value
        if (cropRequest != null) {
            val originalPath = cropRequest.first
            val sourcePath = cropRequest.second
            ImageCropScreen(
                sourcePath,
                { savedPath ->
                    onEdited(originalPath, savedPath)
                    cropTarget.value = null
                },
                { cropTarget.value = null },
            )
        }

        // Works like the crop request above, with the rotate screen.
        val rotateRequest = rotateTarget.value
        if (rotateRequest != null) {
            val originalPath = rotateRequest.first
            val sourcePath = rotateRequest.second
            ImageRotateScreen(
                sourcePath,
                { savedPath ->
                    onEdited(originalPath, savedPath)
                    rotateTarget.value = null
                },
                { rotateTarget.value = null },
            )
        }
    }
}

// Runs [block] on [scope] unless a previous run is still going; [busy] marks the running state.
fun launchOnce(scope: CoroutineScope, busy: MutableState<Boolean>, block: suspend () -> Unit) {
    // A tap while busy is dropped, not queued.
    if (busy.value) return
    busy.value = true
    // The finally block clears busy even when block throws or the coroutine is cancelled, so the
    // actions are not left locked.
    scope.launch {
        try {
            block()
        } finally {
            busy.value = false
        }
    }
}

/**
 * Creates the state on first use for a path and afterwards returns the same instance, so overlays
 * survive paging away and back.
 */
fun getOrCreateEntry(path: String, textStates: HashMap<String, TextOverlayState>): TextOverlayState {
    var entry = textStates[path]
    if (entry == null) {
        entry = TextOverlayState()
        textStates[path] = entry
    }
    return entry
}

/**
 * size is in dp and the icon is drawn at 60% of it; for example, a size of 40 gives a 24dp icon
 * inside a 40dp circle.
 */
@Composable
fun PlayBadge(size: Int) {
    Box(
        Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(PlayBadgeBackground),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size((size * 0.6f).dp),
            tint = Color.White,
        )
    }
}

// Caption field — translucent fill, white text, up to four lines.
@Composable
fun PreviewCaptionField(modifier: Modifier, value: String, onValueChange: (String) -> Unit) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(CaptionFieldBackground)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        maxLines = 4,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                // The hint is drawn only while the text is empty and sits in the same box as the
                // inner field, under the cursor.
                Text("Add a caption…", color = Color.White.copy(alpha = 0.5f))
            }
            innerTextField()
        },
    )
}

// Renders the pending text overlays of [path] into its current source and reports the result through
// [onEdited]; returns the path to use for [path] afterwards.
suspend fun resolveAndApplyCaption(
    edits: Map<String, String>,
    textStates: HashMap<String, TextOverlayState>,
    renderText: suspend (String, TextOverlayState) -> String?,
    onEdited: (String, String) -> Unit,
    path: String,
): String {
    // The latest edited file for this item if there is one, otherwise the original path.
    val current = edits[path] ?: path
    val decorator = textStates[path]
    // With no overlays nothing is rendered and onEdited is not called.
    if (decorator == null || decorator.overlays.isEmpty()) return current

    // A null render leaves the overlays in place, so the same text is rendered again on the next
    // crop, rotate or send.
    val rendered = renderText(current, decorator) ?: return current

    // Clear the overlays that are now part of the image.
    decorator.overlays.clear()
    decorator.selectedOverlay = null
    decorator.activeOverlay = null
    decorator.isEditing.value = false
    // Reported under the original path, so the edits map stays keyed by original. For example,
    // with path a.jpg, edits mapping a.jpg to a_crop.jpg and a render that returns r.jpg, this
    // reports (a.jpg, r.jpg) and returns r.jpg.
    onEdited(path, rendered)
    return rendered
}
