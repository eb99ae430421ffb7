/*
 * Renders a chat's shared-media screen from a SharedMediaState: a top bar with a back button and a
 * three-way tab switch, then a body that shows a spinner while loading, or else the photo and
 * video grid, the links list or the documents list for the selected tab. SharedMediaPage gets its
 * state from a Koin view model and sends every user action back through sendEvent as a
 * SharedMediaEvent. The screen composables below it keep no state of their own apart from per-tile
 * thumbnail paths and the remembered sorted or grouped lists. Links and documents are grouped
 * under date headers built by one shared formatter, while photos and videos are merged into a
 * single grid with the newest first. Each tab shows an empty-state view instead of a list when it
 * has nothing to show.
 */
package sharedmedia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import app.navigation.UseEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.painter.ColorPainter
import view.component.AppBarBackButton
import view.component.ImageLoaderWithAuth
import view.component.CustomText
import view.component.rememberProfilePictureUrl
import components.showFullscreenImagePreview
import dataModel.Message
import app.core.FileUtils
import app.chat.status.MessageType
import app.navigation.rememberEntryParameters
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import view.component.otherViews.NoDataView
import resources.DrawableKeys
import app.chat.resources.StringKeys
import app.compose.providers.composeNavigator
import app.time.PersianFormat
import app.time.format.RelativeTimeExtensionsKt
import util.iconBackground
import util.rememberDateGroupFormatter
import app.compose.providers.Dimens

val urlRegex: Regex = Regex(
    "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+" +
        "|www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)",
)

/**
 * The view model is built with parameters from the current back stack entry. When there is no
 * entry, the parameters are null. The page holds only the preview message and passes everything
 * else down to SharedMediaScreen.
 */
@Composable
fun SharedMediaPage(
    viewModel: SharedMediaViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    )
) {

    viewModel.events.UseEffect()

    val state by viewModel.state.collectAsState()
    // A non-null value means the full-screen preview is open. The preview's onDismiss callback
    // sets it back to null.
    var previewImage by remember { mutableStateOf<Message?>(null) }

    // Opens the full-screen preview whenever the view model requests one
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model, so the collection restarts if another instance is
        // supplied and is cancelled when the page leaves composition. Each emitted message
        // replaces any preview already showing.
        viewModel.previewRequests.collect { message ->
            previewImage = message
        }
    }

    // The screen gets only a state snapshot and an event sink, so every change goes through the
    // view model and comes back as new state.
    SharedMediaScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )

    // The preview is composed only while a message is set. Clearing it in onDismiss removes the
    // preview on the next recomposition.
    previewImage?.let {
        showFullscreenImagePreview(
            imageMessage = it,
            onDismiss = { previewImage = null }
        )
    }
}

@Composable
fun SharedMediaScreen(
    state: SharedMediaState,
    onEvent: (SharedMediaEvent) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SharedMediaTopAppBar(state, onEvent)

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // isLoading is checked first, so a loading state hides the tab content even when the
            // lists already hold data. If selectedTab matches none of the three branches, the box
            // stays empty.
            when {

                state.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                // The header counts come from state fields, not from the list sizes. Photos and
                // videos are passed as separate lists and merged inside the tab.
                state.selectedTab == CardState.PHOTOS -> {
                    PhotosTabContent(
                        photos = state.photos,
                        videos = state.videos,
                        photosCount = state.photosCount,
                        videosCount = state.videosCount,
                        onItemClick = { msg ->
                            onEvent(SharedMediaEvent.OpenMessage(msg))
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface)
                    )
                }

                // Links send OpenLink with the URL string that LinkItem pulls out of the message,
                // not the message itself.
                state.selectedTab == CardState.LINKS -> {
                    LinksTabContent(
                        links = state.links,
                        onItemClick = { url ->
                            onEvent(SharedMediaEvent.OpenLink(url))
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface)
                    )
                }

                state.selectedTab == CardState.DOCUMENTS -> {
                    DocumentsTabContent(
                        documents = state.documents,
                        onItemClick = { msg ->
                            onEvent(SharedMediaEvent.OpenMessage(msg))
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface)
                    )
                }
            }
        }
    }
}

/**
 * Saved-messages chats get a two-row bar with an avatar and title above the tabs. Other chats get
 * a single row in which the tabs take all the width left after the back button, through
 * weight(1f).
 */
@Composable
fun SharedMediaTopAppBar(
    state: SharedMediaState,
    onEvent: (SharedMediaEvent) -> Unit
) {
    if (state.isSavedMessages) {
        SavedMessagesTopAppBar(state = state, onEvent = onEvent)
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingMedium)
                .padding(start = Dimens.spacingMedium, end = Dimens.spacingLarge),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppBarBackButton(
                onClick = { onEvent(SharedMediaEvent.Back) },
                modifier = Modifier.padding(horizontal = Dimens.spacingMedium)
            )
            MediaTabs(
                selectedTab = state.selectedTab,
                onTabSelected = { tab ->
                    onEvent(SharedMediaEvent.SelectTab(tab))
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * The first row holds the back button, the avatar and the title. The tabs sit below at full width
 * with their own horizontal and bottom padding.
 */
@Composable
fun SavedMessagesTopAppBar(state: SharedMediaState, onEvent: (SharedMediaEvent) -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingMedium)
                .padding(start = Dimens.spacingMedium, end = Dimens.spacingLarge),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppBarBackButton(
                onClick = { onEvent(SharedMediaEvent.Back) },
                modifier = Modifier.padding(horizontal = Dimens.spacingMedium)
            )

            // A null picture URL is passed as an empty address. Both the placeholder and error
            // painters fill the clipped circle with the surface colour, so the circle stays plain
            // whenever no picture is drawn.
            ImageLoaderWithAuth(
                imageAddress = rememberProfilePictureUrl(state.userId) ?: "",
                contentDescription = null,
                modifier = Modifier
                    .padding(Dimens.spacingSmall)
                    .size(Dimens.iconSizeLarge)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = {
                    ColorPainter(MaterialTheme.colorScheme.surface)
                },
                error = {
                    ColorPainter(MaterialTheme.colorScheme.surface)
                }
            )

            // A null title is formatted as an empty argument. weight(1f) together with a single
            // line and ellipsis makes a long title shrink inside the row instead of pushing the
            // row wider.
            CustomText(
                text = stringResource(StringKeys.savedMessagesTitle, state.title ?: ""),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimens.spacingMedium),
                color = MaterialTheme.colorScheme.onSurface,
                weight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
        MediaTabs(
            selectedTab = state.selectedTab,
            onTabSelected = { tab ->
                onEvent(SharedMediaEvent.SelectTab(tab))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingLarge)
                .padding(bottom = Dimens.spacingMedium)
        )
    }
}

/**
 * A segmented control: three equal-weight buttons over a rounded background tinted at 11% of
 * onSurface. A tab counts as selected only when its enum value equals selectedTab.
 */
@Composable
fun MediaTabs(
    selectedTab: CardState,
    onTabSelected: (CardState) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.11f))
            .padding(Dimens.spacingSmallMedium),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {

        MediaTabButton(
            text = stringResource(StringKeys.photosTab),
            isSelected = (selectedTab == CardState.PHOTOS),
            onClick = { onTabSelected(CardState.PHOTOS) },
            modifier = Modifier.weight(1f)
        )

        MediaTabButton(
            text = stringResource(StringKeys.linksTab),
            isSelected = (selectedTab == CardState.LINKS),
            onClick = { onTabSelected(CardState.LINKS) },
            modifier = Modifier.weight(1f)
        )

        MediaTabButton(
            text = stringResource(StringKeys.documentsTab),
            isSelected = (selectedTab == CardState.DOCUMENTS),
            onClick = { onTabSelected(CardState.DOCUMENTS) },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The selected tab gets a surface-coloured background and bold, fully opaque text. The others are
 * transparent with normal weight at 70% alpha. The clip comes before the background and clickable
 * so the fill and the ripple stay inside the rounded shape, and the padding comes after clickable
 * so the padded area is clickable too.
 */
@Composable
fun MediaTabButton(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.spacingMedium))
            .background(
                if (isSelected) {
                    MaterialTheme.colorScheme.surface
                } else {
                    Color.Transparent
                }
            )
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.spacingMedium),
        contentAlignment = Alignment.Center
    ) {
        CustomText(
            text = text,
            color = if (isSelected) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            },
            weight = if (isSelected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
            align = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Centres a NoDataView, inset horizontally, within whatever size the caller's modifier gives.
 */
@Composable
fun SharedMediaEmptyState(
    title: String,
    message: String,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        NoDataView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingXxl),
            title = title,
            subtitle = message
        )
    }
}

/**
 * A centred, dimmed line above each tab's list that shows the item count.
 */
@Composable
fun SharedMediaCountHeader(text: String) {
    CustomText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingLarge),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        align = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * A bold primary-coloured date label placed above each group of links or documents.
 */
@Composable
fun SharedMediaSectionHeader(text: String) {
    CustomText(
        text = text,
        modifier = Modifier.padding(vertical = Dimens.spacingMedium),
        color = MaterialTheme.colorScheme.primary,
        weight = FontWeight.Bold
    )
}

@Composable
fun PhotosTabContent(
    photos: List<Message>,
    videos: List<Message>,
    photosCount: Int,
    videosCount: Int,
    onItemClick: (Message) -> Unit,
    modifier: Modifier,
) {

    // The empty state appears only when both lists are empty, and the early return skips the count
    // header and the grid.
    if (photos.isEmpty() && videos.isEmpty()) {
        SharedMediaEmptyState(
            title = stringResource(StringKeys.noPhotosTitle),
            message = stringResource(StringKeys.noPhotosMessage),
            modifier = modifier
        )
        return
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        SharedMediaCountHeader(stringResource(StringKeys.mediaCount, photosCount, videosCount))

        // Recomputed only when either list instance changes. sortedByDescending puts messages with
        // a null createdAt last, because null compares below any value. The sort is stable, so on
        // equal timestamps photos keep their place ahead of videos.
        val mediaMessages = remember(photos, videos) {
            (photos + videos).sortedByDescending { it.createdAt }
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Dimens.spacingSmallMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmallMedium),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmallMedium)
        ) {
            // Each message is added as its own item with no key, so the grid tracks tiles by
            // position.
            mediaMessages.forEach { message ->
                item {
                    MediaGridItem(message = message, onClick = { onItemClick(message) })
                }
            }
        }
    }
}

@Composable
fun MediaGridItem(
    message: Message,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // FileUtils is injected in every tile and used for the thumbnail lookup and for the
    // file-existence checks below.
    val fileUtils: FileUtils = koinInject()
    val firstAttachment = message.attachments.firstOrNull()
    val isVideo = message.type == MessageType.VIDEO

    // Remembered per message id, so a recycled tile showing another message starts with no
    // thumbnail.
    val thumbnailState = remember(message.id) { mutableStateOf<String?>(null) }

    // Runs again when the message or its first attachment's upload id or local path changes. Only
    // videos ask for a thumbnail, and a null local path is passed as an empty path.
    LaunchedEffect(message.id, firstAttachment?.uploadId, firstAttachment?.localPath) {
        if (isVideo) {
            thumbnailState.value = fileUtils.getThumbnailPath(firstAttachment?.localPath ?: "")
        }
    }

    // Video thumbnail first, then the local file, then the cached upload
    val previewPath: String? = when {
        // Until the effect finishes, the thumbnail is null, so a video tile falls through to the
        // branches below for its first frames.
        isVideo && !thumbnailState.value.isNullOrBlank() -> thumbnailState.value
        // The local path is used only if it is non-blank and the file exists.
        !firstAttachment?.localPath.isNullOrBlank() && fileUtils.fileExists(firstAttachment?.localPath ?: "") -> firstAttachment?.localPath
        // The cached upload path is used only when getTempFilePath returns a non-blank path to an
        // existing file. Otherwise, the tile has no preview.
        !firstAttachment?.uploadId.isNullOrBlank() -> fileUtils
            .getTempFilePath(firstAttachment?.uploadId ?: "")
            ?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }

        else -> null
    }

    // Tiles are square because of aspectRatio(1f). They are clickable only when a preview path was
    // found, so a tile with no image cannot be opened.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(Dimens.spacingSmallMedium))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
            .clickable(enabled = previewPath != null, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        if (previewPath != null) {
            ImageLoaderWithAuth(
                imageAddress = previewPath,
                contentDescription = stringResource(if (isVideo) StringKeys.videoLabel else StringKeys.photoLabel),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The play icon is drawn for every video, even when no preview image was found.
        if (isVideo) {
            Image(
                painter = painterResource(DrawableKeys.videoPlayIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(Dimens.iconSizeLarge)
                    .iconBackground(cornerRadius = Dimens.spacingSmallMedium)
            )
        }
    }
}

@Composable
fun LinksTabContent(
    links: List<Message>,
    onItemClick: (String) -> Unit,
    modifier: Modifier,
) {

    // An empty list shows the empty state and returns early, skipping the header and the list.
    if (links.isEmpty()) {
        SharedMediaEmptyState(
            title = stringResource(StringKeys.noLinksTitle),
            message = stringResource(StringKeys.noLinksMessage),
            modifier = modifier
        )
        return
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        // The count uses links.size. That includes messages in which LinkItem finds no URL and
        // draws nothing.
        SharedMediaCountHeader(stringResource(StringKeys.linksCount, links.size))

        val dateGroupFormatter = rememberDateGroupFormatter()
        // groupBy keeps each date's groups in the order of their first message and keeps the input
        // order inside each group. Messages without createdAt share one group whose header text is
        // empty. Grouping is redone only when the list or the formatter changes.
        val groupedLinks = remember(links, dateGroupFormatter) {
            links.groupBy { it.createdAt?.let(dateGroupFormatter) ?: "" }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(Dimens.spacingLarge)
        ) {
            // Each group adds one header item followed by one item per message.
            groupedLinks.forEach { (date, messages) ->
                item {
                    SharedMediaSectionHeader(date)
                }
                messages.forEach { link ->
                    item {
                        LinkItem(link, onItemClick)
                    }
                }
            }
        }
    }
}

@Composable
fun LinkItem(
    message: Message,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The match is remembered per message content. When no URL is found, the composable returns
    // and draws nothing, although its lazy item still exists.
    val url = remember(message.content) {
        urlRegex.find(message.content ?: "")?.value
    } ?: return

    // Clicking passes only the matched URL string, not the message.
    Row(
        modifier = modifier
            .padding(bottom = Dimens.spacingMedium)
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.spacingMedium))
            .background(MaterialTheme.colorScheme.outline)
            .clickable { onClick(url) }
            .padding(Dimens.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(DrawableKeys.linkIcon),
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.iconSizeLarge)
                .iconBackground(color = MaterialTheme.colorScheme.surface)
                .padding(Dimens.spacingSmall)
        )

        CustomText(
            text = url,
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.spacingLarge)
        )
    }
}

@Composable
fun DocumentsTabContent(
    documents: List<Message>,
    onItemClick: (Message) -> Unit,
    modifier: Modifier,
) {

    // An empty list shows the empty state and returns early, exactly as in the links tab.
    if (documents.isEmpty()) {
        SharedMediaEmptyState(
            title = stringResource(StringKeys.noDocumentsTitle),
            message = stringResource(StringKeys.noDocumentsMessage),
            modifier = modifier
        )
        return
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        SharedMediaCountHeader(stringResource(StringKeys.documentsCount, documents.size))

        val dateGroupFormatter = rememberDateGroupFormatter()
        // Grouped the same way as links: date keys come in first-seen order, and messages with no
        // createdAt fall under one empty-text header.
        val grouped = remember(documents, dateGroupFormatter) {
            documents.groupBy { it.createdAt?.let(dateGroupFormatter) ?: "" }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(Dimens.spacingLarge)
        ) {
            grouped.forEach { (date, messages) ->
                item {
                    SharedMediaSectionHeader(date)
                }
                messages.forEach { doc ->
                    item {
                        // The click passes the whole message back, so the caller decides how to
                        // open the document.
                        DocumentItem(
                            message = doc,
                            onClick = { onItemClick(doc) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DocumentItem(
    message: Message,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val attachment = message.attachments.firstOrNull()

    // The name falls back from the first attachment's file name to the message content, then to
    // the localized unknown-name string. An attachment with no file name still falls through to
    // the content.
    val fileName = attachment?.fileName ?: (message.content ?: stringResource(StringKeys.unknownFileName))

    // A missing attachment or size shows as 0 bytes.
    val size = attachment?.size ?: 0L

    // The extension is the part after the last dot, in upper case. A name with no dot gives an
    // empty label. For example, "report.final.pdf" gives "PDF", and "DOCX" is cut to "DOC" by
    // take(3) below.
    val ext = fileName.substringAfterLast('.', "").uppercase()
    // The branch depends on layout direction, not locale. Right-to-left layouts use the Persian
    // date and keep only the text before its first space, or the whole string if there is no
    // space. Other layouts use the localized full message date.
    val dateText = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        message.createdAt?.let { PersianFormat.formatDate(it) }?.substringBefore(' ') ?: ""
    } else {
        RelativeTimeExtensionsKt.formatMessageDateFullLocalized(message.createdAt, currentComposer)
    }

    Row(
        modifier = modifier
            .padding(bottom = Dimens.spacingMedium)
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.spacingMedium))
            .background(MaterialTheme.colorScheme.outline)
            .clickable(onClick = onClick)
            .padding(Dimens.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(Dimens.iconSizeLarge)
                .iconBackground(color = MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            CustomText(
                text = ext.take(3),
                color = MaterialTheme.colorScheme.primary,
                weight = FontWeight.Bold
            )
        }


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.spacingLarge)
        ) {

            CustomText(
                text = fileName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.spacingMedium),
                weight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                CustomText(
                    text = dateText,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )

                // The size text gets onSurface here, and FileSizeText then dims it to 66% alpha.
                FileSizeText(
                    size = size,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(horizontal = Dimens.spacingExtraLarge)
                )
            }
        }
    }
}

/**
 * Uses binary units with integer division, so values are truncated, not rounded. For example, 1023
 * shows as 1023 bytes, 1536 shows as 1 in the kilobyte unit, and 5,242,880 shows as 5 in the
 * megabyte unit. Negative sizes fall into the bytes branch.
 */
@Composable
fun FileSizeText(
    size: Long,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall,
) {

    val ONE_KB = 1024L
    val ONE_MB = ONE_KB * 1024
    val ONE_GB = ONE_MB * 1024

    val text = when {

        size < ONE_KB -> "$size " + stringResource(StringKeys.bytesUnit)

        size < ONE_MB -> "${size / ONE_KB} " + stringResource(StringKeys.kilobytesUnit)

        size < ONE_GB -> "${size / ONE_MB} " + stringResource(StringKeys.megabytesUnit)

        else -> "${size / ONE_GB} " + stringResource(StringKeys.gigabytesUnit)
    }

    CustomText(
        text = text,
        modifier = modifier,
        color = color.copy(alpha = 0.66f),
        style = style
    )
}
