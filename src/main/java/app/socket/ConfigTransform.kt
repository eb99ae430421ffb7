/*
 * A function object that applies the integer threshold to a value, with kind choosing the
 * operation. Kinds 0 and 1 compare an Int. Kinds 2–6, 10 and 12 onward copy a state object with
 * one field set to threshold. Kinds 7–9 load threshold as a drawable resource for coil, kind 11
 * compares a frame's size.
 */
package app.socket

import androidx.appcompat.content.res.AppCompatResources
import app.call.handlers.NavigationState
import app.chat.ChatState
import app.groupchat.GroupChatState
import coil3.request.ImageRequest
import coil3.asImage
import group.GroupSettingsState
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import view.HomeState
import view.call.CallUiState
import view.group.info.GroupInfoState

internal class ConfigTransform(val threshold: Int, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A value whose type differs from the one its kind casts to throws ClassCastException. Any
        // kind above 13 falls through to the CallUiState branch.
        return when (kind) {
            // With threshold 5, a value of 5 yields false here but true under kind 1.
            0 -> (value as Int) > threshold
            1 -> (value as Int) >= threshold
            2 -> (value as ChatState).copy(recordedDuration = threshold)
            3 -> (value as ChatState).copy(firstOpenedUnreadCount = threshold)
            4 -> (value as GroupChatState).copy(recordedDuration = threshold)
            5 -> (value as GroupInfoState).copy(actionError = threshold)
            6 -> (value as GroupSettingsState).copy(selectChatMemberForbiddenUserId = threshold)
            // coil's placeholder/error/fallback(resId) image factories: the drawable from the request's context.
            7, 8, 9 -> checkNotNull(AppCompatResources.getDrawable((value as ImageRequest).context, threshold)) {
                "Invalid resource ID: $threshold"
            }.asImage()
            10 -> (value as NavigationState).copy(currentSection = threshold)
            // ktor WebSocketDeflateExtension.Config.compressIfBiggerThan(threshold).
            11 -> (value as Frame).data.size > threshold
            12 -> (value as HomeState).copy(selectedChatRowIds = threshold)
            13 -> (value as HomeState).copy(pendingForwardSaveToPileCount = threshold)
            else -> (value as CallUiState).copy(selectedCameraIndex = threshold)
        }
    }
}
