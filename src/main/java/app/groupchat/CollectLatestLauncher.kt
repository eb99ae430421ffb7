/*
 * Collects the view model's messages flow and turns each event into a call on one of the injected
 * callbacks. Event fields are unpacked into plain arguments, or wrapped in request and dialog
 * objects first. launch suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.groupchat

import kotlinx.coroutines.flow.collectLatest
import view.component.AlreadySavedDialog
import view.component.messageViews.MultiSelectRequest

class CollectLatestLauncher(
    private val flow: GroupChatViewModel,
    private val onShowMultiSelect: (MultiSelectRequest) -> Unit,
    private val onCallClick: () -> Unit,
    private val onEvent: (Any?) -> Unit,
    private val onBlockContact: () -> Unit,
    private val onChatLockNoop: () -> Unit,
    private val onChatLockEvent: () -> Unit,
    private val onActionKind: () -> Unit,
    private val onLocation: (Double, Double) -> Unit,
    private val onNavVideo: (String?, String?, String?, String?, String?, Boolean?) -> Unit,
    private val onNavPhoto: (String?, String?, String?, String?, String?, Boolean?, Boolean?) -> Unit,
    private val onGallery: (String?, String?, String?) -> Unit,
    private val onAlreadySaved: (AlreadySavedDialog) -> Unit,
    private val onClearConfirm: () -> Unit
) {
    suspend fun launch() {
        // collectLatest cancels the previous block when a new value arrives. Every branch only
        // calls a non-suspending lambda, so each event is still handled fully before the next one.
        flow.messages.collectLatest { event ->
            when (event) {
                is ShowMultiSelectDialog -> onShowMultiSelect.invoke(
                    MultiSelectRequest(event.message, event.anchorBounds, event.isOwnMessage)
                )
                is CallClick -> onCallClick.invoke()
                // Object events carry no data and are matched by equality, not by type check.
                BlockContactsMessage -> onBlockContact.invoke()
                ChatLockedContent -> onChatLockNoop.invoke()
                DisappearingMessagesFormatArgs -> onChatLockEvent.invoke()
                DocumentJustification -> onActionKind.invoke()
                is LocationCoordinates -> onLocation.invoke(event.latitude, event.longitude)
                is VideoPlayerNavigation -> onNavVideo.invoke(
                    event.videoPath,
                    event.senderName,
                    event.messageTime,
                    event.messageId,
                    event.attachmentId,
                    event.wholeAlbumActions
                )
                is PhotoViewerNavigation -> onNavPhoto.invoke(
                    event.imagePath,
                    event.senderName,
                    event.messageTime,
                    event.messageId,
                    event.attachmentId,
                    event.startInAlbumStack,
                    event.wholeAlbumActions
                )
                is DocumentViewerNavigation -> onGallery.invoke(
                    event.filePath,
                    event.fileName,
                    event.documentKind
                )
                is ShowAlreadySavedConfirm -> onAlreadySaved.invoke(
                    AlreadySavedDialog(event.displayLocation, event.message, event.destination)
                )
                ShowClearConfirmationDialog -> onClearConfirm.invoke()
            }
        }
    }
}
