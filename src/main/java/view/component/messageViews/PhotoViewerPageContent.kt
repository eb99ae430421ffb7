/*
 * Renders a full-screen black photo viewer that switches between a swipeable pager of messages and
 * a single focused detail view, based on the shared viewMode state. The caller owns every mutable
 * input (viewMode, controlsVisible, isZoomed, currentIndex, pagerState), and this composable only
 * reads them or flips them from callbacks. In gallery mode a top bar is layered over the pager. In
 * focused mode the detail view is shown alone, and its open-in-gallery callback scrolls the pager
 * to the shown message before switching the mode back.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.base.NavigationAction
import app.core.FileUtils
import app.messages.isRestricted
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PhotoViewerPageContent(
    messages: List<Message>,
    statusText: String,
    pagerState: androidx.compose.foundation.pager.PagerState,
    initialMessage: Message?,
    message: dataModel.Message,
    photoInfo: ChatLockCountAction?,
    currentUserId: String,
    colorScheme: FileUtils,
    subtitle: String,
    conversationId: String,
    showSender: Boolean,
    onSelect: (Message) -> Unit,
    onAction: (Message, Any?) -> Unit,
    mediaLoader: NavigationAction,
    viewMode: MutableState<GalleryMode>,
    coroutineScope: CoroutineScope,
    onMessageAction: (Message, Any?, Any?) -> Unit,
    onCloseRequest: () -> Unit,
    controlsVisible: MutableState<Boolean>,
    isZoomed: MutableState<Boolean>,
    caption: String,
    currentIndex: MutableState<Int>
) {
    // The Box stacks the mode content and the top bar on one black background; the top bar is
    // emitted last, so it draws above the pager.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        when (viewMode.value) {
            GalleryMode.Gallery -> {
                // With no messages, the empty state appears only when statusText has
                // non-whitespace text; otherwise the screen stays plain black. Tapping it toggles
                // controlsVisible.
                if (messages.isEmpty()) {
                    if (!statusText.isBlank()) {
                        PhotoViewerEmptyState(
                            statusText = statusText,
                            onClick = remember { { controlsVisible.value = !controlsVisible.value } }
                        )
                    }
                } else {
                    // Swiping is turned off while isZoomed is true, so panning a zoomed image is
                    // not taken as a page change. The page count comes from the caller's
                    // pagerState, and each page renders messages by its index.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        userScrollEnabled = !isZoomed.value
                    ) { page ->
                        PhotoViewerPageItem(
                            messages = messages,
                            page = page,
                            colorScheme = colorScheme,
                            subtitle = subtitle,
                            caption = caption,
                            conversationId = conversationId,
                            pagerState = pagerState,
                            onMessageAction = onMessageAction,
                            controlsVisible = controlsVisible,
                            isZoomed = isZoomed
                        )
                    }
                }
            }

            GalleryMode.Focused -> {
                // Falls back to message when no initialMessage is given.
                val pageMessage = initialMessage ?: message
                // A null photoInfo yields empty directory and caption strings rather than nulls.
                val resolvedDir = photoInfo?.directory.orEmpty()
                val resolvedCaption = photoInfo?.caption.orEmpty()
                // Returns to the pager, positioned on the shown message
                val onOpenInGallery = remember(messages, pageMessage, viewMode, coroutineScope, pagerState) {
                    { _: Any?, _: Any? ->
                        val index = messages.indexOf(pageMessage)
                        // indexOf returns -1 when pageMessage is not in the list; the pager then
                        // keeps its page, but the mode still switches back. The scroll is launched
                        // because scrollToPage suspends, so the mode change does not wait for it.
                        if (index >= 0) {
                            coroutineScope.launch { pagerState.scrollToPage(index) }
                        }
                        viewMode.value = GalleryMode.Gallery
                    }
                }
                // Binds pageMessage as the first argument, so the detail view reports actions with
                // just its two values.
                val onPageMessageAction = remember(onMessageAction, pageMessage) {
                    { first: Any?, second: Any? -> onMessageAction(pageMessage, first, second) }
                }
                PhotoViewerDetail(
                    message = pageMessage,
                    directory = resolvedDir,
                    messageCaption = resolvedCaption,
                    currentUserId = currentUserId,
                    colorScheme = colorScheme,
                    subtitle = subtitle,
                    conversationId = conversationId,
                    isGroupChat = showSender,
                    onSelect = onSelect,
                    onAction = onAction,
                    mediaLoader = mediaLoader,
                    onOpenInGallery = onOpenInGallery,
                    onMessageAction = onPageMessageAction
                )
            }
        }

        // The top bar belongs only to gallery mode; the focused detail view is drawn without it.
        if (viewMode.value == GalleryMode.Gallery) {
            val chromeVisible = controlsVisible.value
            val viewerResolvedDir = photoInfo?.directory.orEmpty()
            val viewerResolvedCaption = photoInfo?.caption.orEmpty()
            PhotoViewerTopBar(
                visible = chromeVisible,
                directory = viewerResolvedDir,
                messageCaption = viewerResolvedCaption,
                message = message,
                isFromMe = message.senderId == null || message.senderId == currentUserId,
                positionText = if (messages.size > 1) "${currentIndex.value + 1} / ${messages.size}" else null,
                showBackButton = true,
                showMenu = true,
                onBackClick = onCloseRequest,
                onMenuAction = remember(messages, pagerState, message, onSelect, mediaLoader, conversationId, onAction) {
                    { action: Any? ->
                        onAction(messages.getOrNull(pagerState.currentPage) ?: message, action)
                    }
                },
                modifier = Modifier.align(Alignment.TopCenter),
                actionsEnabled = !isRestricted(message)
            )
        }
    }
}
