/*
 * Renders one of several Compose UI fragments picked by an integer slot, as a single composable
 * function object that screens can pass where a content lambda is expected. The constructor stores
 * a slot id, a callback and a state object without checking them. invoke casts them to the types
 * the chosen slot needs and wraps callbacks in remembered action objects, each carrying an integer
 * code. A slot id paired with a callback or state of the wrong type fails with a
 * ClassCastException only when the content is first composed.
 */
package app.chat

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.chat.camera.DispatchLambda
import view.component.EmojiPicker
import view.component.MediaOrEmojiHandler
import contact.ContactEventHandler
import contact.InviteSheet
import app.contact.NewContactPage
import app.contact.NewContactPageViewModel
import app.contact.NewContactState
import contact.PinEventHandler
import contacts.ForwardMessageContent
import app.chat.contacts.ForwardMessageState
import dataModel.DeviceContact
import group.ButtonActionWrapper
import group.ChatMediaPreview
import group.GroupSettingsState
import groupchat.GroupChatAction
import app.groupchat.GroupChatPage
import app.groupchat.GroupChatState
import imageeditor.ClickActionWrapper
import app.incomingcall.PermissionScreens
import app.chat.ui.Permission as PermissionSet
import lockedchats.LockedChatsTexts
import menu.MenuDismissAction
import newchat.InviteContactSheet
import view.newChat.MultiActionLambda
import view.newChat.NewChatState
import app.notification.EventDispatcher
import app.di2.PinUiState
import privacy.TwoStepPinSheet
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import sharemedia.ShareMediaContent
import view.shareMedia.ShareMediaState
import app.core.AppUtils.Companion.stringResource
import ui.contacts.ChatListsSpacer
import org.jetbrains.compose.resources.DrawableResource as StringArrayResource
import org.jetbrains.compose.resources.StringResource
import app.util.StringUtils
import app.util.ComparisonUtils
import view.ScreenSelectAction

/**
 * Composable content used by several screens; [slotId] selects which content is emitted.
 * The first argument is the receiver scope of the content, or the invite request callback
 * for the new chat and new contact slots.
 */
class ComposeSlotLambda(
    val slotId: Int,
    val callback: Any?,
    val state: Any?
) : @Composable (Any) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped; it requires a
     * one-argument function as the callback.
     */
    constructor(callback: Function1<*, *>, slotId: Int, state: Any?) : this(slotId, callback, state)

    @Composable
    override fun invoke(scope: Any) {
        // Any id outside 0 to 8, including negative ones, falls through to the emoji picker
        // branch, so that branch's casts also apply to unknown ids.
        when (slotId) {
            0 -> {
                val onEvent = callback as Function1<*, *>
                // remember keyed on onEvent keeps the same action object across recompositions
                // until the callback instance changes, so the button does not see a new onClick on
                // every recomposition.
                ChatScreenComposables.scrollToBottomButton(remember(onEvent) { ChatScreenAction(onEvent, 26) }, (state as ChatScreenState).newMessageCount, null)
            }
            1 -> {
                // The forward message content is passed as the content of a contact permission
                // screen, so it is composed through that screen.
                PermissionScreens.PermissionRequestScreen(PermissionSet.CONTACT, ForwardMessageContent(state as ForwardMessageState, callback as Function1<*, *>))
            }
            2 -> {
                val onEvent = callback as Function1<*, *>
                GroupChatPage.ScrollToBottomButton(remember(onEvent) { GroupChatAction(onEvent, 18) }, (state as GroupChatState).newMessageCount, null)
            }
            3 -> {
                // Each row below pairs an icon and a label with a value and its own remembered
                // click wrapper, and horizontal spacers separate the rows.
                val settings = state as GroupSettingsState
                val onEvent = callback as Function1<*, *>
                val preview = ChatMediaPreview
                // takeUnless turns a blank group type label into null, so the elvis operator shows
                // the default string instead. For example, a label of only spaces makes the row
                // show the typeDefault resource, while a non-blank label is shown as it is.
                preview.SettingsRow(ChatResources.nameIcon.value as StringArrayResource, stringResource(ChatLockStrings.typeLabel.value as StringResource), settings.groupTypeLabel.takeUnless { StringUtils.isBlankString(it) } ?: stringResource(ChatLockStrings.typeDefault.value as StringResource), remember(onEvent) { ClickActionWrapper(onEvent, 25) })

                ChatListsSpacer.Spacer(isVertical = false)
                preview.SettingsRow(ChatResources.descriptionIcon.value as StringArrayResource, stringResource(ChatLockStrings.commentsLabel.value as StringResource), settings.commentsLabel.takeUnless { StringUtils.isBlankString(it) } ?: stringResource(ComparisonUtils.defaultCommentsLabel()), remember(onEvent) { ClickActionWrapper(onEvent, 26) })
                ChatListsSpacer.Spacer(isVertical = false)

                preview.SettingsRow(ChatResources.typeIcon.value as StringArrayResource, stringResource(ChatLockStrings.reactionLabel.value as StringResource), settings.reactionLabel.takeUnless { StringUtils.isBlankString(it) } ?: stringResource(ChatLockStrings.reactionDefault.value as StringResource), remember(onEvent) { ClickActionWrapper(onEvent, 27) })
                ChatListsSpacer.Spacer(isVertical = false)

                // The value shown here is a fixed literal, not read from settings.
                preview.SettingsRow(ChatResources.commentsIcon.value as StringArrayResource, stringResource(ChatLockStrings.maxReactionsLabel.value as StringResource), "3", remember(onEvent) { ClickActionWrapper(onEvent, 28) })

                ChatListsSpacer.Spacer(isVertical = false)
                // membersCount is shown through toString, so a count of 12 appears as "12".
                preview.SettingsRow(ChatResources.reactionIcon.value as StringArrayResource, stringResource(ComparisonUtils.membersCountLabel()), settings.membersCount.toString(), remember(onEvent) { ClickActionWrapper(onEvent, 29) })
                ChatListsSpacer.Spacer(isVertical = false)

                preview.SettingsRow(ChatResources.membersIcon.value as StringArrayResource, stringResource(ChatLockStrings.imageLabel.value as StringResource), "0", remember(onEvent) { ButtonActionWrapper(onEvent, 0) })
            }
            4 -> {
                val onClick = callback as Function0<*>
                // The menu state is taken as MutableState<*> and handed to MenuDismissAction
                // together with the click callback. Both are remember keys, so the action is
                // rebuilt if either instance changes.
                val expanded = state as MutableState<*>
                DropdownMenuItem(
                    text = LockedChatsTexts.menuItemText,
                    onClick = remember(onClick, expanded) { MenuDismissAction(onClick, expanded, 8) }
                )
            }
            5 -> {
                // In this slot the scope argument is a two-argument function rather than a
                // receiver scope.
                val requestSendInvite = scope as Function2<*, *, *>
                val newChat = state as NewChatState
                val contact: DeviceContact? = newChat.selectedInviteContact
                // The sheet is shown only when the flag is set and a contact is selected. A set
                // flag with a null contact renders nothing.
                if (newChat.showInviteSheet && contact != null) {
                    val onEvent = callback as Function1<*, *>
                    InviteContactSheet(
                        contact = contact,
                        inviteMessage = newChat.inviteMessage,
                        isLoading = newChat.isLoadingInviteMessage,
                        inviteFailed = newChat.inviteMessageFailed,
                        onRetry = remember(onEvent) { ButtonActionWrapper(onEvent, 22) },
                        onDismiss = remember(onEvent) { ButtonActionWrapper(onEvent, 23) },
                        onSend = remember(requestSendInvite, contact) { DispatchLambda(29, requestSendInvite, contact) }
                    )
                }
            }
            6 -> {
                val requestSendInvite = scope as Function2<*, *, *>
                val uiState = state as State<*>
                val viewModel = callback as NewContactPageViewModel
                // uiState.value is read during composition, so a change to the State makes this
                // branch recompose with the new NewContactState.
                val currentState = uiState.value as NewContactState
                if (currentState.showInviteSheet) {
                    InviteSheet(
                        name = currentState.name,
                        phoneNumber = currentState.phoneNumber,
                        inviteMessage = currentState.inviteMessage,
                        isLoadingMessage = currentState.isLoadingInviteMessage,
                        messageFailed = currentState.inviteMessageFailed,
                        onRetry = remember(viewModel) { ContactEventHandler(viewModel, 3) },
                        onDismiss = remember(viewModel) { ContactEventHandler(viewModel, 4) },
                        onSend = remember(requestSendInvite, uiState) { MultiActionLambda(3, requestSendInvite, uiState) }
                    )
                }
                // The page is composed on every pass, whether or not the invite sheet shows. When
                // the sheet is present it is emitted before the page.
                NewContactPage.newContactScreen(currentState, viewModel::onEvent)
            }
            7 -> {
                val onEvent = callback as Function1<*, *>
                // state.pinValue compiles because the earlier cast smart-casts the state property
                // to PinUiState. The three remembered handlers all share the same onEvent but
                // carry different codes.
                TwoStepPinSheet((state as PinUiState).title, state.pinValue, remember(onEvent) { PinEventHandler(onEvent, 24) }, remember(onEvent) { PinEventHandler(onEvent, 25) }, remember(onEvent) { EventDispatcher(onEvent, 28) })
            }
            8 -> {
                val onEvent = callback as Function1<*, *>
                val onClick = remember(onEvent) { ScreenSelectAction(onEvent, 27) }
                val shareState = state as ShareMediaState
                // The button is disabled while isSending is true, so repeated taps cannot trigger
                // another send during a send.
                IconButton(onClick = onClick, enabled = !shareState.isSending, content = ShareMediaContent(shareState))
            }
            else -> {
                val inputState = state as MessageInputUiState
                val onEvent = callback as Function1<*, *>
                // The handler is rebuilt whenever either the input state or the callback instance
                // changes.
                EmojiPicker.EmojiPicker(remember(inputState, onEvent) { MediaOrEmojiHandler(inputState, onEvent) }, null)
            }
        }
    }

}
