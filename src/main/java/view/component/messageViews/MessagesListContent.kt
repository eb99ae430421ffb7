/*
 * Builds the chat message screen as layers stacked in one Box, so later children draw over earlier
 * ones. The reversed LazyColumn of message rows is at the bottom. When there are no messages, a
 * centred column sits above it and, for groups or channels, shows a sender card whose buttons send
 * admin ChatEvents. Sticky member avatars share the list's LazyListState. The info top bar is
 * drawn last, so it sits on top of everything else.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import chat2.ChatEvent
import app.chat.ChatMessageListUiState
import view.component.SpacerComposable
import dataModel.Message
import dataModel.MessageSender
import app.compose.providers.Dimens

/**
 * Reads lastSeenTime and isExpanded through .value, so the Box recomposes whenever either State
 * changes. selectedMessage is passed to the rows as a MutableState so the rows can change it
 * directly.
 */
@Composable
fun MessagesListContent(
    bottomPadding: Dp,
    listState: LazyListState,
    state: ChatMessageListUiState,
    messages: List<Message>,
    onEvent: (ChatEvent) -> Unit,
    onMessageAction: (Message) -> Unit,
    label: String,
    isMeeting: Boolean,
    subtitle: String,
    isEditable: Boolean,
    showInfo: Boolean,
    showGroupSections: Boolean,
    groupMembers: List<MessageSender>,
    selectedMessage: MutableState<Message?>,
    lastSeenTime: State<Long?>,
    isExpanded: MutableState<Boolean>,
) {
    Box(modifier = Modifier.fillMaxSize()) {

        // With reverseLayout the first item is placed at the bottom edge and the list opens there.
        // The bottomPadding content padding lets the last rows scroll clear of that space rather
        // than sit under it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Dimens.spacingMedium),
            state = listState,
            contentPadding = PaddingValues(
                top = Dimens.spacingMedium,
                bottom = bottomPadding
            ),
            reverseLayout = true
        ) {
            // Message rows
            messagesListItems(
                state,
                messages,
                isMeeting,
                label,
                onEvent,
                onMessageAction,
                selectedMessage,
                subtitle,
                isEditable,
                showInfo
            )
        }

        // The LazyColumn is still composed when the list is empty, and this column is drawn over
        // it. An empty list with isGroupOrChannel false shows only the spacer.
        if (messages.isEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingLarge),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                SpacerComposable(null, false)
                if (state.isGroupOrChannel) {
                    // The seventh argument is true for an admin or super admin, and the eighth for
                    // an admin or a signed-in user. Each of the three lambdas sends one fixed
                    // ChatEvent through onEvent.
                    ComposeHelpers2(
                        state.originalSender,
                        state.senderRole,
                        state.currentRole,
                        state.senderAddress,
                        state.joinedDate,
                        state.senderLabel,
                        state.isCurrentUserAdmin || state.isCurrentUserSuperAdmin,
                        state.isCurrentUserAdmin || state.isSignedIn,
                        { onEvent(ChatEvent.RemoveFromAdmin) },
                        { onEvent(ChatEvent.MakeAdmin) },
                        { onEvent(ChatEvent.AuthAsAdmin) },
                        Modifier.padding(Dimens.spacingLarge)
                    )
                }
            }
        }

        // Both conditions must hold, so an empty member list hides the avatars even when
        // showGroupSections is true. Passing the same listState lets them follow the list's
        // scroll.
        if (showGroupSections && groupMembers.isNotEmpty()) {
            StickyGroupSenderAvatars(
                groupMembers,
                listState,
                state.currentRole,
                Modifier.padding(bottom = Dimens.spacingMedium)
            )
        }

        // This is composed whether or not there are messages. Being the last child, it draws above
        // the list and the empty-state column.
        InfoTopBarContainer(
            lastSeenTime.value,
            isExpanded.value,
            Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(top = Dimens.spacingLarge)
        )

    }
}
