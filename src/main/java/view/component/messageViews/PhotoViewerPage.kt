/*
 * Shows a full-screen black photo viewer that switches between a swipeable gallery and a
 * single-image album view, following the shared viewerMode state. In gallery mode it pages through
 * photos, or shows placeholderText as one image URL when the list is empty, and overlays a top bar
 * with a page counter and actions. Single-image mode shows one message. One of the album viewer's
 * callbacks flips viewerMode back to gallery and scrolls the pager to that message. The showInfo,
 * scrollEnabled, pageIndex and viewerMode state holders are shared with the composables it calls,
 * and are read here on each recomposition.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chat.ChatSettings
import app.navigation.NavActions
import app.core.FileUtils
import app.util.MessageUtils
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything the viewer needs as constructor values and state holders. Invoking it as a
 * composable lambda draws the screen, so later changes arrive only through its MutableState fields
 * or through a new instance.
 */
class PhotoViewerPage(
    private val photos: List<Message>,
    private val placeholderText: String,
    private val pagerState: PagerState,
    private val initialMessage: Message?,
    private val message: Message,
    private val userInfo: SessionDetailsCompanion?,
    private val currentSenderId: String,
    private val actions: FileUtils,
    private val conversationId: String?,
    private val groupId: String?,
    private val showControls: Boolean,
    private val attachmentHandler: ChatSettings?,
    private val onDismiss: (Message) -> Unit,
    private val onMessageAction: (Message, String) -> Unit,
    private val photoStore: NavActions,
    private val viewerMode: MutableState<ViewMode>,
    private val coroutineScope: CoroutineScope,
    private val onPageChange: (Message, Int, Int) -> Unit,
    private val onBack: () -> Unit,
    private val showInfo: MutableState<Boolean>,
    private val scrollEnabled: MutableState<Boolean>,
    private val title: String,
    private val pageIndex: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

             Box(
                 modifier = Modifier
                     .fillMaxSize()
                     .background(Color.Black)
                 , contentAlignment = Alignment.TopStart
             ) {
                // Reading viewerMode.value here subscribes this content to mode changes, so
                // setting it from a callback recomposes into the other branch.
                when (viewerMode.value) {
                    ViewMode.Gallery -> {
                        if (photos.isEmpty()) {
                            // With no photos, placeholderText is used as an image URL, and a blank
                            // one leaves only the black background; the lambda passed along
                            // toggles showInfo.
                            if (placeholderText.isNotBlank()) {

                               PhotoViewerComposables.photoViewerImage(
                                    imageUrl = placeholderText,
                                    { showInfo.value = !showInfo.value }
                               )
                            }
                        } else {
                            // beyondViewportPageCount = 0 composes no pages beyond the visible
                            // ones. Swiping is enabled only while scrollEnabled holds false, and
                            // every page receives the same shared state holders.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize(),
                                beyondViewportPageCount = 0,
                                userScrollEnabled = !scrollEnabled.value
                            ) { pagerPage ->
                                PhotoViewerComposables.photoViewerPage(
                                    photos = photos,
                                    currentIndex = pagerPage,
                                    actions = actions,
                                    conversationId = conversationId,
                                    title = title,
                                    groupId = groupId,
                                    pagerState = pagerState,
                                    onPageChange = onPageChange,
                                    showInfo = showInfo,
                                    scrollEnabled = scrollEnabled
                                )
                            }
                        }
                    }
                    ViewMode.SingleImage -> {
                        // Falls back to message when no initialMessage was given.
                        val currentMessage = initialMessage ?: message
                        PhotoViewerComposables.albumStackViewer(
                            currentMessage,
                            userInfo?.name ?: "",
                            userInfo?.imageUrl ?: "",
                            currentSenderId,
                            actions,
                            conversationId,
                            groupId,
                            showControls,
                            attachmentHandler,
                            onDismiss,
                            onMessageAction,
                            photoStore,
                            { _, _ ->
                                viewerMode.value = ViewMode.Gallery
                                // scrollToPage suspends, so it runs in the supplied scope. indexOf
                                // returns -1 when the message is not in photos, and coerceAtLeast
                                // turns that into page 0; the third photo maps to page 2.
                                coroutineScope.launch {
                                    pagerState.scrollToPage(photos.indexOf(currentMessage).coerceAtLeast(0))
                                }
                            },
                            { first, second ->
                                onPageChange(currentMessage, first, second)
                            },
                            null
                        )
                    }
                }

                // Top bar is shown over the gallery only
                if (viewerMode.value == ViewMode.Gallery) {
                    // The counter is built from the zero-based pageIndex, so pageIndex 2 with five
                    // photos reads "3 / 5", and it is null for a single photo. The message counts
                    // as the user's own when its senderId is null or equals currentSenderId. The
                    // last argument is true only for messages that MessageUtils does not report as
                    // restricted.
                    PhotoViewerComposables.photoViewerTopBar(
                        showInfo.value,
                        userInfo?.name ?: "",
                        userInfo?.imageUrl ?: "",
                        message,
                        message.senderId == null || message.senderId == currentSenderId,
                        if (photos.size > 1) "${pageIndex.value + 1} / ${photos.size}" else null,
                        true,
                        true,
                        onBack,
                        { action ->
                            PhotoViewerComposables.handleTopBarAction(
                                action,
                                photos,
                                pagerState,
                                message,
                                placeholderText,
                                showControls,
                                attachmentHandler,
                                onDismiss,
                                onMessageAction,
                                photoStore,
                                groupId
                            )
                        },
                        Modifier.align(Alignment.TopCenter),
                        !MessageUtils.isRestricted(message)
                    )
                }
            }
    }


}
