/*
 * Builds lambdas for the members screen: lazy list rows keyed by user id, an updater for the
 * incoming call dialog state, and a draw routine that can send content through a graphics layer.
 * Each returns a function for the caller to apply later rather than doing the work at once.
 */
package app.group.members

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.record
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import app.call.incoming.IncomingCallDialogState
import repository.CallRepository
import useCase.call.CallerInfo

/**
 * LazyColumn content with one row per member.
 */
internal fun membersListContent(
    members: List<GroupMemberItem>,
    showActions: Boolean,
    currentUserId: String,
    onMemberClick: (GroupMemberItem) -> Unit,
): LazyListScope.() -> Unit = {
    items(members, key = { it.userId }) { member ->
        GroupMemberRow(member, showActions, currentUserId, onMemberClick, members)
    }
}

/**
 * Updates the incoming call dialog state; keeps the current avatar when the caller info has none.
 */
internal fun incomingCallStateUpdate(
    incomingCall: CallRepository.IncomingCall,
    callerName: String,
    callerInfo: CallerInfo?,
    isVideoCall: Boolean,
): (IncomingCallDialogState) -> IncomingCallDialogState = { current ->
    IncomingCallDialogState(
        incomingCall,
        callerName,
        callerInfo?.avatar ?: current.callerAvatar,
        isVideoCall,
        !isVideoCall,
    )
}

/**
 * Draws the content through the graphics layer while capturing, otherwise draws it directly.
 */
internal fun layerContentDrawer(
    enabled: Boolean,
    graphicsLayer: GraphicsLayer,
    isCapturing: MutableState<Boolean>,
    isContentReady: MutableState<Boolean>,
): ContentDrawScope.() -> Unit = {
    if (enabled && (isCapturing.value || !isContentReady.value)) {
        // Recording into the layer captures the drawn content so it can then be drawn from the
        // layer while capturing or before the content is ready.
        record(graphicsLayer) { drawContent() }
        drawLayer(graphicsLayer)
    } else {
        // When disabled, or when ready and not capturing, the content is drawn directly and the
        // layer is not used.
        drawContent()
    }
}
