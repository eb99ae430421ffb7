/*
 * Draws the new-chat screen from a NewChatState snapshot. It starts a one-time effect and installs
 * a gesture handler over the whole screen, then stacks the contact list above an optional share
 * bar in a column. All user actions leave through onContactClick as event objects, and some also
 * call onBack first. Callbacks are remembered with the callbacks they wrap as keys, so
 * recomposition reuses them until onBack or onContactClick changes.
 */
package view.newChat

import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.compose.wrappers.ActionSequence
import app.resources.AppStrings
import app.share.ShareStrings
import app.util.StringUtils
import app.core.AppUtils
import app.util.CollectionUtils
import dataModel.SavedMessages
import group.ButtonActionWrapper
import view.component.ChatInputBar
import view.component.messageViews.GestureHandler
import view.group.info.DraftActionMapper
import view.listing.ContactTextLambda
import app.compose.providers.Dimens

public class NewChatContent(private val onContactClick: (Any) -> Unit, private val onBack: () -> Unit, private val state: NewChatState) {
    @Composable
    public fun Content() {
        val launchedEffectBlock = remember(onContactClick) { NewChatLaunchedEffect(onContactClick, null) }
        // Keyed on Unit, the effect starts once when this content enters composition and is not
        // restarted when onContactClick changes and a new block is remembered.
        LaunchedEffect(Unit, launchedEffectBlock)

        var modifier2 = Modifier.fillMaxSize()
        val gestureHandler = remember(onBack) { GestureHandler(onBack, 1) }
        val modifierPointerInput = modifier2.pointerInput(Unit, gestureHandler)

        val arrangementTop = Arrangement.Top
        val alignmentStart = Alignment.Start
        Column(modifier = modifierPointerInput, verticalArrangement = arrangementTop, horizontalAlignment = alignmentStart) {
            // A fresh Modifier, not a continuation of the full-size modifier used for the column.
            modifier2 = Modifier.fillMaxWidth()
            // weight(1f) makes the list take whatever height the column has left after the share
            // bar below it is measured, so the bar keeps its own size.
            val weight = modifier2.height(Dimens.contentHeight).weight(1.0f)

            // While contacts are selected, the user's own entry is hidden.
            val contacts = if (state.hasSelectedContacts()) {
                val myUserId = state.myUserId
                // Self is detected with SavedMessages.isSelf against myUserId; without a selection
                // the list is passed through unfiltered, self included.
                state.filteredContacts.filter {
                    !SavedMessages.isSelf(it, myUserId)
                }
            } else {
                state.filteredContacts
            }

            val list = contacts.toImmutableList()
            val searching = !StringUtils.isBlank(state.searchText)
            // The list shows a loading state both during an ordinary load and during time sync.
            val isLoading = state.isLoading || state.isSyncingTime
            val inviteContacts = state.filteredInviteContacts.toImmutableList()
            val selectedIds = state.selectedContactIds
            val userId = state.myUserId
            val isLoadingPresence = state.isLoadingPresence
            val pendingShare = state.pendingShare

            // Variants 0 and 1 emit OnClickContact and OnLongClickContact, each after onBack has
            // run.
            val onContactSelect = remember(onBack, onContactClick) { ActionLambda(onBack, onContactClick, 0) }
            val onContactLongPress = remember(onBack, onContactClick) { ActionLambda(onBack, onContactClick, 1) }
            val onInviteContact = remember(onBack, onContactClick) { ActionSequence(onBack, onContactClick, 8) }
            val onCancelSelection = remember(onBack, onContactClick) { ActionSequence(onBack, onContactClick, 9) }
            // Variant 2 casts its value to DeviceContact and emits OnClickInviteContact; this
            // handler is wired to onOpenNativeShare, not to onInviteContact.
            val onDeviceContactClick = remember(onBack, onContactClick) { ActionLambda(onBack, onContactClick, 2) }

            ContactsListSection(
                contacts = list,
                inviteContacts = inviteContacts,
                selectedIds = selectedIds,
                myUserId = userId,
                searching = searching,
                isLoading = isLoading,
                isLoadingPresence = isLoadingPresence,
                pendingShare = pendingShare,
                onContactClick = onContactSelect,
                onContactLongClick = onContactLongPress,
                onInviteContact = onInviteContact,
                onCancelSelection = onCancelSelection,
                onOpenNativeShare = onDeviceContactClick,
                modifier = weight
            )

            val stateShare = state.pendingShare
            // Copying pendingShare into a local lets the null check smart-cast it for
            // PendingShareBar; the bar appears only when hasSelectedContacts is true and a share
            // is pending.
            if (state.hasSelectedContacts() && stateShare != null) {
                // Names come from the full contact list rather than filteredContacts, so selected
                // contacts hidden by the current search are still included.
                val filtered = state.contacts.filter { it.id in state.selectedContactIds }
                val namesLabel = AppUtils.stringResource(AppStrings.selectedContactsLabel.value) + " "
                // Remembered without keys, so the same instance serves every recomposition.
                val contactText = remember { ContactTextLambda(21) }
                val contactNames = CollectionUtils.join(
                    filtered,
                    namesLabel,
                    null, null, contactText, 30
                )

                val shareLabel = AppUtils.stringResource(ShareStrings.shareLabel())
                val shareCaption = state.shareCaption
                val isSendingShare = state.isSendingShare

                val onCaptionChange = remember(onContactClick) { DraftActionMapper(onContactClick, 26) }
                val onShare = remember(onContactClick) { ButtonActionWrapper(onContactClick, 24) }

                ChatInputBar.PendingShareBar(
                    stateShare,
                    shareCaption,
                    contactNames,
                    shareLabel,
                    isSendingShare,
                    onCaptionChange,
                    onShare
                )
            }
        }
    }
}
