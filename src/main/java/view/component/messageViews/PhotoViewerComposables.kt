/*
 * Draws a full-screen viewer for chat media in two modes: an album stack that lists one message's
 * attachments down a scrolling column, and a gallery that pages through media items one at a time.
 * PhotoViewerPage owns the shared state (view mode, pager page, control visibility, the item on
 * screen) and picks which mode to draw. In the album, tapping an image switches to gallery mode
 * and scrolls the pager to that item; going back from the gallery returns to the album when the
 * viewer was opened there. Menu choices in the gallery's bar arrive as action strings, which
 * performMessageAction turns into UiAction events, save callbacks or closing the viewer.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.component.CustomWeightedText as AppText
import view.component.ImageLoaderWithAuth
import view.component.ZoomableImage
import dataModel.Attachment
import dataModel.Message
import app.chat.OnMessageDelete
import app.chat.OnMessageDeleteForAll
import app.chat.OnMessageForward
import app.chat.OnMessageSave
import app.chat.OnMessageShare
import app.chat.OnReplayTheMessage
import app.chat.UiAction
import resources.Res
import resources.album_stack_header_label
import resources.album_stack_items
import resources.album_stack_photos
import resources.album_stack_photos_and_videos
import resources.album_stack_videos
import kotlinx.coroutines.launch
import app.messaging3.ChatDestination
import app.chat.status.AttachmentType
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import app.core.FileUtils
import app.files.MediaFileUtils

val ViewerDividerColor = Color.White.copy(alpha = 0.14f)
val ViewerHairline = 1.dp
val ViewerSmallSpacing = 2.dp
/**
 * Alpha on the primary color behind the floating back button and the gallery's app bar, so the
 * media shows faintly through them.
 */
val ViewerControlBackgroundAlpha = 0.7f
/**
 * Also the header row's minimum height, so the album header is never shorter than the floating
 * back button drawn over it.
 */
val ViewerBackButtonSize = 40.dp
val ViewerEdgePadding = 12.dp

// Leaves room for the floating back button drawn above the album header
val AlbumHeaderStartInset = 64.dp

/**
 * Black header with the album's title and subtitle at the start, a label over trailingText at the
 * end, and a close icon that calls onBack. The background comes before statusBarsPadding in the
 * chain, so the black fill also covers the area under the status bar while the text starts below
 * it.
 */
@Composable
fun AlbumStackBackHeader(
    title: String,
    subtitle: String,
    trailingText: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val primaryTextColor = Color.White
    val secondaryTextColor = Color.White.copy(alpha = 0.72f)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black)
            .statusBarsPadding()
            .padding(bottom = ViewerEdgePadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ViewerBackButtonSize)
                .padding(start = AlbumHeaderStartInset, top = ViewerEdgePadding, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title column all the width left over, which pushes the label
            // column and the close button to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                AppText(text = title, color = primaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                AppText(text = subtitle, color = secondaryTextColor, fontSize = 12.sp)
            }
            Column(
                modifier = Modifier.padding(end = 4.dp),
                horizontalAlignment = Alignment.End
            ) {
                AppText(
                    text = stringResource(Res.string.album_stack_header_label),
                    color = secondaryTextColor,
                    fontSize = 12.sp
                )
                AppText(
                    text = trailingText,
                    color = primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = primaryTextColor)
            }
        }
    }
}

/**
 * Circular back button whose position is left entirely to the caller's modifier. clip comes before
 * background and clickable, so both the fill and the touch area take the circle's shape.
 */
@Composable
fun AlbumStackFloatingBackButton(onBack: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(ViewerBackButtonSize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = ViewerControlBackgroundAlpha))
            .clickable(onClick = onBack),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.White
        )
    }
}

/**
 * One full-width album row for an attachment, sized to the media's aspect ratio, with a play icon
 * over videos. Taps go to onVideoClick with a playable path for videos and to onImageClick with
 * imagePath for images.
 */
@Composable
fun AlbumStackMediaItem(
    attachment: Attachment,
    imagePath: String,
    fileUtils: FileUtils,
    title: String,
    subtitle: String,
    onImageClick: (Attachment, String) -> Unit,
    onVideoClick: (Attachment, String, String) -> Unit
) {
    val isVideo = attachment.type == AttachmentType.VIDEO
    val localPath = attachment.localPath

    // Candidate sources for the preview, in order of preference
    val mediaCandidates = remember(attachment.id, imagePath, localPath, isVideo) {
        // Videos look only at the given path and the thumbnails, so no video file becomes a
        // preview candidate; images also try the local file and the temp upload file before the
        // thumbnails.
        val paths = if (isVideo) {
            mutableListOf(
                imagePath.takeIf { !it.isBlank() },
                fileUtils.getThumbnailPath(attachment.id)?.takeIf { !it.isBlank() },
                fileUtils.getThumbnailPath(attachment.uploadId)?.takeIf { !it.isBlank() }
            )
        } else {
            mutableListOf(
                imagePath.takeIf { !it.isBlank() },
                localPath?.takeIf { !it.isBlank() },
                fileUtils.getTempFilePath(attachment.uploadId)?.takeIf { !it.isBlank() },
                fileUtils.getThumbnailPath(attachment.id),
                fileUtils.getThumbnailPath(attachment.uploadId)
            )
        }
        // Nulls and blanks are dropped in one pass. For example, a video with a blank imagePath
        // and only an uploadId thumbnail ends with a one-item list.
        paths.filterNotNull().filter { path -> !path.isBlank() }
    }
    // A first ratio from fileUtils.aspectRatioOf, worked out while composing so the row starts at
    // a likely size.
    val knownAspectRatio = remember(mediaCandidates) { fileUtils.aspectRatioOf(mediaCandidates) }
    // Keyed on the attachment and its candidates, so a new attachment starts again from the known
    // ratio, else 16:9 for a video and 1:1 for an image.
    val aspectRatio = remember(attachment.id, mediaCandidates) {
        mutableStateOf(knownAspectRatio ?: if (isVideo) 16f / 9f else 1f)
    }
    // Tries the candidates in order and keeps the first one fileUtils.imageAspectRatio can
    // measure; if none gives a value, the starting guess stays.
    LaunchedEffect(attachment.id, mediaCandidates) {
        for (path in mediaCandidates) {
            val measured = fileUtils.imageAspectRatio(path)
            if (measured != null) {
                aspectRatio.value = measured
                break
            }
        }
    }
    // Bounds extreme shapes: a 1:5 screenshot (0.2) becomes 0.35, so the row is about 2.9 times as
    // tall as it is wide, and a 5:1 panorama becomes 3.
    val clampedAspectRatio = aspectRatio.value.coerceIn(0.35f, 3f)

    // Only paths that MediaFileUtils.isImageFile accepts can be drawn, so for a video a thumbnail
    // is picked. When nothing qualifies the result is empty and the row shows no preview.
    val displayPath = remember(mediaCandidates, imagePath) {
        mediaCandidates.firstOrNull { path -> !path.isBlank() && MediaFileUtils.isImageFile(path) }
            ?: imagePath.takeIf { !it.isBlank() && MediaFileUtils.isImageFile(it) }
            ?: ""
    }

    // Passing null as the indication makes the whole row respond to taps without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(clampedAspectRatio)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (isVideo) {
                        // The video plays from its local file, else from the temp upload file,
                        // else an empty path; the title goes along, or the subtitle when the title
                        // is blank.
                        val videoPath = attachment.localPath?.takeIf { !it.isBlank() }
                            ?: fileUtils.getTempFilePath(attachment.uploadId).orEmpty()
                        onVideoClick(attachment, videoPath, title.ifBlank { subtitle })
                    } else {
                        // Each image item reports the preview path it was given.
                        onImageClick(attachment, imagePath)
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        if (!displayPath.isBlank()) {
            ImageLoaderWithAuth(
                imageAddress = displayPath,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // Drawn after the preview in the same Box, so the play icon sits centered on top of the
        // thumbnail.
        if (isVideo) {
            Icon(
                Icons.Default.PlayArrow,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(50)),
                tint = Color.White
            )
        }
    }
}

/**
 * Album mode: one LazyColumn holding the header and then a row for each media attachment of the
 * message, with the floating back button laid over it.
 */
@Composable
fun AlbumStackViewer(
    message: Message,
    title: String,
    subtitle: String,
    myUserId: String,
    fileUtils: FileUtils,
    imagePath: String,
    fallbackImagePath: String,
    isGroupChat: Boolean,
    onEvent: (UiAction) -> Unit,
    onImageClick: (Attachment, String) -> Unit,
    onBack: () -> Unit,
    onVideoClick: (Attachment, String, String) -> Unit,
    onSave: (Message, ChatDestination) -> Unit,
    modifier: Modifier = Modifier
) {
    // Recomputed only when the message id or its attachment list changes, not on every
    // recomposition.
    val mediaAttachments = remember(message.id, message.attachments) { getMediaAttachments(message) }
    val isOwnMessage = message.senderId == null || message.senderId == myUserId
    val mediaSummary = albumStackMediaSummary(mediaAttachments)

    // The floating button sits outside the LazyColumn, so it stays in the corner while the header
    // scrolls away with the list.
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                AlbumStackBackHeader(
                    title = title,
                    subtitle = subtitle,
                    trailingText = mediaSummary,
                    onBack = onBack
                )
            }
            // Each item gets the preview path of its own attachment.
            items(mediaAttachments) { attachment ->
                AlbumStackMediaItem(
                    attachment = attachment,
                    imagePath = resolveImagePath(attachment, fileUtils).orEmpty(),
                    fileUtils = fileUtils,
                    title = title,
                    subtitle = subtitle,
                    onImageClick = onImageClick,
                    onVideoClick = onVideoClick
                )
            }
        }
        AlbumStackFloatingBackButton(
            onBack = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 12.dp, top = 12.dp)
        )
    }
}

/**
 * Chooses the header's count text from the image and video counts. For example, 3 images and 1
 * video give the combined string with 3 and 1; 2 images and a file give the photos string with 2;
 * only attachments of other types fall through to the items string with the full list size.
 */
@Composable
private fun albumStackMediaSummary(attachments: List<Attachment>): String {
    val imageCount = attachments.count { it.type == AttachmentType.IMAGE }
    val videoCount = attachments.count { it.type == AttachmentType.VIDEO }
    return when {
        imageCount > 0 && videoCount > 0 ->
            stringResource(Res.string.album_stack_photos_and_videos, imageCount, videoCount)
        imageCount > 0 -> stringResource(Res.string.album_stack_photos, imageCount)
        videoCount > 0 -> stringResource(Res.string.album_stack_videos, videoCount)
        else -> stringResource(Res.string.album_stack_items, attachments.size)
    }
}

/**
 * Top bar of the gallery that fades in and out with visible, showing an optional back button, the
 * title (only when showTitle), the subtitle, the page counter and an optional overflow menu.
 */
@Composable
fun PhotoViewerAppBar(
    visible: Boolean,
    title: String,
    subtitle: String,
    message: Message,
    isOwnMessage: Boolean,
    counterText: String,
    showBackButton: Boolean,
    showMenu: Boolean,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    modifier: Modifier,
    showTitle: Boolean
) {
    val barColor = MaterialTheme.colorScheme.primary.copy(alpha = ViewerControlBackgroundAlpha)
    val contentColor = Color.White
    // Held outside AnimatedVisibility, so whether the menu is open is not reset when the bar hides
    // and shows again.
    var showOverflowMenu by remember { mutableStateOf(false) }

    // The caller's modifier goes on AnimatedVisibility itself, so an alignment set by the parent
    // Box places the whole fading bar.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(barColor)
                .statusBarsPadding()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBackButton) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = contentColor)
                }
            }
            // weight(1f) lets the text column take the remaining width, keeping the counter and
            // the menu against the end.
            Column(modifier = Modifier.weight(1f)) {
                if (showTitle) {
                    AppText(text = title, color = contentColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                AppText(text = subtitle, color = contentColor, fontSize = 12.sp)
            }
            AppText(text = counterText, color = contentColor, fontSize = 12.sp)
            if (showMenu) {
                PhotoViewerOverflowMenu(
                    expanded = showOverflowMenu,
                    onExpandedChange = { showOverflowMenu = it },
                    message = message,
                    isOwnMessage = isOwnMessage,
                    tint = contentColor,
                    onAction = onAction
                )
            }
        }
    }
}

/**
 * One zoomable full-screen image. A blank path or a file MediaFileUtils does not accept as an
 * image becomes an empty Box that still fills its space, so a pager page keeps its size.
 */
@Composable
fun PhotoViewerImage(
    imagePath: String,
    onTap: () -> Unit,
    onScaleChange: (Float) -> Unit = { },
    modifier: Modifier = Modifier
) {
    if (imagePath.isBlank() || !MediaFileUtils.isImageFile(imagePath)) {
        Box(modifier = modifier.fillMaxSize())
        return
    }
    // The app's ZoomableImage reports a tap (onDismiss) when it knows the image's aspect ratio
    // (maxScale), which also bounds panning; it does not report its scale, so onScaleChange is not
    // called. A zoomed image consumes its one-finger pans, so the pager does not take them.
    val fileUtils: FileUtils = koinInject()
    // The elvis operator sits outside remember, so a path that cannot be measured is stored as
    // null once and read as 1f on every recomposition.
    val aspectRatio = remember(imagePath) { fileUtils.imageAspectRatio(imagePath) } ?: 1f
    ZoomableImage(
        imageAddress = imagePath,
        onDismiss = onTap,
        modifier = modifier.fillMaxSize(),
        contentDescription = "Full Screen Photo",
        maxScale = aspectRatio
    )
}

/**
 * Three-dot button that opens a dropdown of message actions; opening and closing go through
 * onExpandedChange, so the caller owns the open state.
 */
@Composable
fun PhotoViewerOverflowMenu(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    message: Message,
    isOwnMessage: Boolean,
    tint: Color,
    onAction: (String) -> Unit
) {
    Box {
        IconButton(onClick = { onExpandedChange(true) }) {
            Icon(Icons.Default.MoreVert, contentDescription = null, tint = tint)
        }
        // The material3 dropdown takes its container shape from the theme's extraSmall shape, so
        // this local theme gives the menu 16dp rounded corners without changing the rest of the
        // app.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))
        ) {
            DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
                // The first string of each pair is the key performMessageAction matches on. Share
                // and both saves are offered only when the message has attachments, and delete for
                // everyone only for the user's own message.
                val actions = buildList {
                    add("reply" to "Reply")
                    add("forward" to "Forward")
                    if (message.attachments.isNotEmpty()) {
                        add("share" to "Share")
                        add("save_gallery" to "Save to gallery")
                        add("save_downloads" to "Save to downloads")
                    }
                    add("delete" to "Delete")
                    if (isOwnMessage) {
                        add("delete_all" to "Delete for everyone")
                    }
                }
                // Each item closes the menu before handing its key to onAction, so the menu is
                // already closed when the action runs.
                actions.forEach { (action, label) ->
                    DropdownMenuItem(
                        text = { AppText(text = label) },
                        onClick = {
                            onExpandedChange(false)
                            onAction(action)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Full-screen viewer that holds the mode, the pager and the shown item. It pages older history in
 * when the first item is reached, keeps the same item on screen when older items are added at the
 * front, and sends album taps and bar actions to the gallery or to onEvent.
 */
@Composable
fun PhotoViewerPage(
    galleryItems: List<ChatMediaViewerItem>,
    initialPage: Int,
    initialViewMode: GalleryMode,
    initialMessage: Message?,
    myUserId: String,
    imagePath: String,
    senderName: String,
    sentAt: String,
    isGroupChat: Boolean,
    onEvent: (UiAction) -> Unit,
    onOpenVideo: (Message, Attachment, String) -> Unit,
    onBack: () -> Unit,
    wholeAlbumActions: Boolean = false,
    hasMoreOlderMessages: Boolean = false,
    isLoadingOlderMessages: Boolean = false,
    onLoadOlderMessages: () -> Unit = {}
) {
    val fileUtils: FileUtils = koinInject()
    val coroutineScope = rememberCoroutineScope()

    // Controls start visible; each tap on a gallery image flips this.
    val showControls = remember { mutableStateOf(true) }
    // Keyed by initialViewMode, so being handed a different initial mode resets the current mode
    // to it.
    val viewMode = remember(initialViewMode) { mutableStateOf(initialViewMode) }
    // Taken from the mode the viewer opened in, not the current one, so back still knows where to
    // return after switching to the gallery.
    val openedInAlbumStack = initialViewMode == GalleryMode.AlbumStack

    // The save goes out at once, as the video player's does; a file already saved is confirmed
    // by the chat's already-saved prompt.
    val onSave: (Message, ChatDestination) -> Unit = { message, destination ->
        onEvent(OnMessageSave(message, destination, false))
    }

    // Going back from a single item returns to the album it was opened from
    val handleBack: () -> Unit = {
        if (openedInAlbumStack && viewMode.value != GalleryMode.AlbumStack) {
            // Back from the gallery returns to the album instead of closing the viewer.
            viewMode.value = GalleryMode.AlbumStack
        } else {
            onBack()
        }
    }
    // The system back gesture takes the same path as the on-screen back buttons.
    BackHandler(onBack = { handleBack() })

    // Keeps the start page in range: initialPage 7 with 5 items gives 4, and an empty list gives a
    // lastIndex of -1, raised to 0, so the range is 0..0 and the page is 0.
    val initialSafePage = initialPage.coerceIn(0, galleryItems.lastIndex.coerceAtLeast(0))
    val mediaPagerState = rememberPagerState(
        initialPage = initialSafePage,
        pageCount = { galleryItems.size }
    )
    // A copy of the pager's page that the rest of the composable reads, updated by the collector
    // below.
    val currentPage = remember { mutableStateOf(initialSafePage) }
    val isZoomed = remember { mutableStateOf(false) }

    // The collector below is started once, so it reads the list through this state to see the
    // newest galleryItems without restarting.
    val currentItems = rememberUpdatedState(galleryItems)
    val shownItem = remember { mutableStateOf<ChatMediaViewerItem?>(null) }
    // Each settled page change updates the page copy and records which item is on screen, which
    // the refresh effect below uses to find it again.
    LaunchedEffect(mediaPagerState) {
        snapshotFlow { mediaPagerState.currentPage }.collect { page ->
            currentPage.value = page
            shownItem.value = currentItems.value.getOrNull(page)
        }
    }

    // Reaching the first item asks the chat for older history, once at a time.
    LaunchedEffect(currentPage.value, hasMoreOlderMessages, isLoadingOlderMessages) {
        // For example, on page 0 with more history and no load running, this asks once; when the
        // loading flag goes true and back to false the effect runs again and, if still on page 0
        // with more left, asks again.
        if (currentPage.value == 0 && hasMoreOlderMessages && !isLoadingOlderMessages) onLoadOlderMessages()
    }
    // Older items arrive at the front of the list; the pager moves with them, so the item on
    // screen stays the same. Until an item is shown, the pager goes to the opened one.
    LaunchedEffect(galleryItems) {
        val shown = shownItem.value
        // For example, if the shown item sat at index 2 and 10 older items arrive in front, its
        // index becomes 12 and the pager scrolls there. If it is gone the index is -1, which is
        // out of range, so the pager stays where it is.
        val index = if (shown == null) initialPage else galleryItems.indexOfFirst { it.attachment.id == shown.attachment.id }
        if (index in galleryItems.indices && index != mediaPagerState.currentPage) mediaPagerState.scrollToPage(index)
    }

    // In the gallery the active item follows the page; in the album it is the first item belonging
    // to the message the viewer was opened with.
    val activeItem = when (viewMode.value) {
        GalleryMode.Gallery -> galleryItems.getOrNull(currentPage.value)
        GalleryMode.AlbumStack -> galleryItems.find { item -> item.message.id == initialMessage?.id }
    }
    // Falls back to the opening message, then to the first item's message, so the bar and album
    // keep a message while items load.
    val activeMessage = activeItem?.message ?: initialMessage ?: galleryItems.firstOrNull()?.message

    // With no message at all, only the opening image, if any, is drawn, with a back button that
    // calls onBack directly.
    if (activeMessage == null) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            if (!imagePath.isBlank()) {
                PhotoViewerImage(imagePath = imagePath, onTap = { })
            }
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
        }
        return
    }

    // A blank item path falls back to the path the viewer was opened with.
    val currentImagePath = activeItem?.let { displayPathOf(it, fileUtils) }?.takeIf { !it.isBlank() } ?: imagePath

    // Forcing left-to-right keeps the pager's swipe order and the top-start buttons in the same
    // place under right-to-left languages.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            if (viewMode.value == GalleryMode.AlbumStack) {
                AlbumStackViewer(
                    message = activeMessage,
                    title = activeItem?.senderName ?: senderName,
                    subtitle = activeItem?.messageTime ?: sentAt,
                    myUserId = myUserId,
                    fileUtils = fileUtils,
                    imagePath = currentImagePath,
                    fallbackImagePath = imagePath,
                    isGroupChat = isGroupChat,
                    onEvent = onEvent,
                    // Opens the gallery at the tapped item.
                    onImageClick = { attachment, _ ->
                        viewMode.value = GalleryMode.Gallery
                        val index = indexOfMessage(activeMessage.id, attachment.id, galleryItems)
                        coroutineScope.launch { mediaPagerState.scrollToPage(index.coerceAtLeast(0)) }
                    },
                    onBack = handleBack,
                    onVideoClick = { attachment, path, _ -> onOpenVideo(activeMessage, attachment, path) },
                    onSave = onSave
                )
            } else {
                // Swiping between pages is switched off while isZoomed is true.
                HorizontalPager(
                    state = mediaPagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = !isZoomed.value
                ) { pageIndex ->
                    val pagePath = if (pageIndex == currentPage.value) {
                        // The current page uses currentImagePath, which can fall back to the
                        // opening path; other pages use only their own item's path, and a blank
                        // one draws an empty page.
                        currentImagePath
                    } else {
                        galleryItems.getOrNull(pageIndex)?.let { displayPathOf(it, fileUtils) }.orEmpty()
                    }
                    PhotoViewerImage(
                        imagePath = pagePath,
                        onTap = { showControls.value = !showControls.value },
                        onScaleChange = { scale -> isZoomed.value = scale > 1f }
                    )
                }
                // Drawn after the pager in the same Box, so the bar lies over the image. The
                // counter is one-based: index 2 of 5 items shows "3/5". A message with no sender
                // counts as the user's own.
                PhotoViewerAppBar(
                    visible = showControls.value,
                    title = activeItem?.senderName ?: senderName,
                    subtitle = activeItem?.messageTime ?: sentAt,
                    message = activeMessage,
                    isOwnMessage = activeMessage.senderId == null || activeMessage.senderId == myUserId,
                    counterText = "${currentPage.value + 1}/${galleryItems.size}",
                    showBackButton = true,
                    showMenu = true,
                    onBack = handleBack,
                    onAction = { action ->
                        performMessageAction(
                            action = action,
                            message = activeMessage,
                            attachment = null,
                            imagePath = currentImagePath,
                            onEvent = onEvent,
                            onSave = onSave,
                            onDone = onBack,
                            // Without whole-album actions, an action takes the shown item only.
                            targetAttachmentId = if (wholeAlbumActions) null else activeItem?.attachment?.id
                        )
                    },
                    modifier = Modifier.align(Alignment.TopCenter),
                    showTitle = isGroupChat
                )
            }
        }
    }
}

/**
 * Turns a menu key into an event or a save for the message. The target is the given attachment,
 * else the one matching targetAttachmentId; that target and its id are passed to withAttachment to
 * build the message each action sends.
 */
fun performMessageAction(
    action: String,
    message: Message,
    attachment: Attachment?,
    imagePath: String,
    onEvent: (UiAction) -> Unit,
    onSave: (Message, ChatDestination) -> Unit,
    onDone: () -> Unit,
    targetAttachmentId: String?
) {
    var resolvedAttachment = attachment ?: targetAttachmentId?.let { id ->
        message.attachments.firstOrNull { it.id == id }
    }
    val targetId = resolvedAttachment?.id
    val actionMessage = withAttachment(message, resolvedAttachment, targetId)
    // This fallback comes after the action message is built, so the first attachment only supplies
    // the share path and does not change targetId or actionMessage.
    if (resolvedAttachment == null) {
        resolvedAttachment = message.attachments.firstOrNull()
    }

    // A key not listed here does nothing. Reply and both deletes close the viewer through onDone;
    // forward, share and the saves leave it open.
    when (action) {
        "reply" -> {
            onEvent(OnReplayTheMessage(message = actionMessage))
            onDone()
        }
        "forward" -> {
            onEvent(OnMessageForward(message = actionMessage, targetAttachmentId = targetId))
        }
        "share" -> {
            // The share path is the target's local file, else the given imagePath. It only gates
            // the event; the event itself carries the message and target id, not this path.
            val sharePath = resolvedAttachment?.localPath?.takeIf { !it.isBlank() } ?: imagePath
            // The chat's view model shares the message's file.
            if (!sharePath.isBlank()) {
                onEvent(OnMessageShare(message = actionMessage, targetAttachmentId = targetId))
            }
        }
        "save", "save_gallery" -> {
            // Both keys save to the photos and videos destination; the overflow menu only sends
            // "save_gallery".
            onSave(actionMessage, ChatDestination.PhotosVideos)
        }
        "save_downloads" -> {
            onSave(actionMessage, ChatDestination.Downloads)
        }
        "delete" -> {
            onEvent(OnMessageDelete(message = actionMessage, targetAttachmentId = targetId))
            onDone()
        }
        "delete_all" -> {
            onEvent(OnMessageDeleteForAll(message = actionMessage, targetAttachmentId = targetId))
            onDone()
        }
    }
}

/** The path an item is drawn from: the one it carries, else its attachment's file on the device. */
private fun displayPathOf(item: ChatMediaViewerItem, fileUtils: FileUtils): String =
    item.imagePath.ifBlank { resolveImagePath(item.attachment, fileUtils).orEmpty() }
