/*
 * Turns each MapLocation effect into a call to one of the constructor callbacks, unpacking the
 * effect's fields as arguments. The screen can therefore react to view-model effects without
 * inspecting their types. FlowCollectCoroutine calls dispatch for every collected effect. The
 * callbacks run synchronously on that collecting coroutine, and dispatch returns once the matched
 * callback does.
 */
package app.chat4

import view.component.AlreadySavedPrompt
import view.component.messageViews.MessageOptionsTarget

/** Routes each collected effect to its callback; [onLeave] is held but no effect invokes it. */
class EventDispatchCoroutine(
    private val onFileEvent: (MessageOptionsTarget) -> Unit,
    private val onCancel: () -> Unit,
    private val onLeave: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onSelect: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onOther: () -> Unit,
    private val onPair: (Double, Double) -> Unit,
    private val onDetails: (String, String, String, String, String, Boolean?) -> Unit,
    private val onSend: (String, String, String, String, String, Boolean?, Boolean?) -> Unit,
    private val onFallback: (AlreadySavedPrompt) -> Unit
) {
    /**
     * Two effects are rebuilt before delivery: ShowMultiSelectDialog becomes a
     * MessageOptionsTarget, and ShowAlreadySavedPrompt becomes an AlreadySavedPrompt. The rest
     * pass their fields positionally in the order written, so a callback signature change must
     * keep that argument order.
     */
    suspend fun dispatch(result: MapLocation) {
        when (result) {
            is ShowMultiSelectDialog -> onFileEvent(MessageOptionsTarget(result.message, result.anchorBoundsInWindow, result.isOwnMessage))
            is RefreshMedia -> onCancel()
            // These four cases pass no data to their callbacks; the first three are single objects
            // matched by equality.
            DownloadError -> onRetry()
            CachedPath -> onSelect()
            CommonLambdaHolder -> onDismiss()
            is GeoPoint -> onOther()
            is NavigateToVideoPlayerScreen -> onPair(result.fileIdentifier, result.extension)
            is NavigateToPhotoViewer -> onDetails(result.fileIdentifier, result.extension, result.senderName, result.messageTime, result.messageId, result.senderAvatarPath)
            is ShowAlreadySavedConfirm -> onSend(result.sourceMessageId, result.mediaPreviewPath, result.fileUrl, result.chatDestination, result.senderName, result.senderAvatarPath, result.onResult)
            is ShowAlreadySavedPrompt -> onFallback(AlreadySavedPrompt(result.fileUrl, result.sourceMessageId, result.sourceChatId))
        }
    }
}
