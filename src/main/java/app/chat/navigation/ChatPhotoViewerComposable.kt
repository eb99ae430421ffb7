/*
 * Shows a full-screen photo viewer for media from the chat screen that opened it. It reads the
 * viewer's destination arguments, then looks for a one-to-one chat screen and, failing that, a
 * group chat screen through viewModelResolver. The view model of the screen it finds supplies the
 * messages from which the media items and start index are built. The user's actions go back to
 * that view model. A forward that passes the check runs the NavActions callback and then opens the
 * forward destination, and a video click opens the video player destination.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chat.ChatAction
import app.chat.ChatPageViewModel
import chat.OnMessageDelete
import chat.OnMessageDeleteForAll
import chat.OnMessageForward
import chat.OnMessageSave
import chat.OnReplayTheMessage
import chatui.CollectEvents
import chatui.isAlbumMessage
import dataModel.Attachment
import dataModel.Message
import app.core.FileUtils
import app.groupchat.GroupChatViewModel
import app.navigation.NavActions
import app.navigation.NavGraphSetup
import navigation.destinations.ChatGraphDestinations
import navroute.BackStackArgs
import app.navigation2.ActionCallbacks
import androidx.navigation.NavBackStackEntry
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import view.component.messageViews.AttachmentUtils
import view.component.messageViews.PhotoViewerComposables
import view.component.messageViews.ViewMode
import photoviewer.buildForwardDestination
import photoviewer.buildMediaItems
import app.util.compat.getComposeStringResource
import strings.defaultStringResource

/**
 * photo viewer screen — takes the messages from whichever chat screen
 * (one-to-one or group) is on the back stack and shows the media items built from them.
 *
 * the view mode is [ViewMode.AlbumStack] when the destination asks to start in the
 * album stack, else [ViewMode.Gallery].
 */
class ChatPhotoViewerComposable(private val navigator: NavGraphSetup, private val onAction : NavActions, private val viewModelResolver: ActionCallbacks){
    /**
     * renders nothing when neither chat destination resolves, because the when below has no else
     * branch.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedVisibilityScope,
        viewerEntry: NavBackStackEntry
    ) {
        val dest = BackStackArgs.argsOf(viewerEntry, ChatGraphDestinations.PhotoViewerDestination::class)
        val koin = currentKoinScope()
        // keyed on the koin scope, so FileUtils is fetched once per scope rather than on every
        // recomposition; it is used only by the canForward checks.
        val fileUtils = remember(koin) { koin.get<FileUtils>() }

        // the chat screen that opened the viewer, null when it is not on the back stack
        val chatEntry = remember(viewerEntry) {
            // any exception thrown by resolve becomes null, so a chat screen that cannot be
            // resolved falls through to the group chat branch instead of crashing; keyed on
            // viewerEntry, so resolution runs once per viewer entry.
            runCatching {
                viewModelResolver.resolve(ChatGraphDestinations.ChatDestination::class)
            }.getOrNull()
        }
        // only consulted when chatEntry is null, so if both resolve the one-to-one chat branch
        // wins.
        val groupChatEntry = remember(viewerEntry) {
            runCatching {
                viewModelResolver.resolve(ChatGraphDestinations.GroupChatDestination::class)
            }.getOrNull()
        }

        val messageId = dest.messageId
        val senderAttachmentId = dest.attachmentId
        val imagePath = dest.imagePath
        val senderName = dest.senderName
        val messageTime = dest.messageTime
        // sender name and message time come from the viewer's destination arguments, not from the
        // clicked message, while the message and attachment ids come from the clicked item.
        val videoOpener: (String, Message, Attachment) -> Unit = { uri, msg, att ->
            navigator.invoke(
                ChatGraphDestinations.VideoPlayerDestination(
                videoUri = uri,
                senderName = dest.senderName,
                messageTime = dest.messageTime,
                messageId = msg.id,
                attachmentId = att.id,
                false
            ))
        }

        when {
            chatEntry != null -> {
                // uses the chat screen's back stack entry as the store owner, so the viewer gets
                // the same view model instance as that screen and sees its messages.
                val viewModel = koinViewModel<ChatPageViewModel>(viewModelStoreOwner = chatEntry)
                CollectEvents(viewModel.events)

                // reads the current state value during composition, so this branch recomposes when
                // the state changes.
                val chatState = viewModel.uiState.value
                // null when the navigated message id is not among the loaded messages.
                val selectedMessage = chatState.messages.find { it.id == dest.messageId }

                // keyed only on the navigation arguments, not on chatState.messages, so the item
                // list and start index are computed once and are not rebuilt when the message list
                // changes while the viewer is open.
                val (items, startIndex) = remember(
                    messageId, senderAttachmentId,
                    imagePath, senderName, messageTime
                ) {
                    buildMediaItems(
                        messages = chatState.messages,
                        navigatedToId = messageId,
                        navigatedToAttachmentId = senderAttachmentId,
                        navigatedToImagePath = imagePath,
                        navSenderName = senderName,
                        navMessageTime = messageTime,
                        resolveSenderName = { message: Message -> chatState.senderNameOf(message) }
                    )
                }

                // e.g. startInAlbumStack = true opens the album stack; false opens the gallery.
                val viewMode = if (dest.startInAlbumStack) ViewMode.AlbumStack else ViewMode.Gallery
                // passed only when the selected message is an album; a missing or non-album
                // message gives null.
                val albumMsg = selectedMessage?.takeIf { isAlbumMessage(it) }
                val navigateToViewWholeOfAlbum = dest.wholeAlbumActions

                // every action goes to viewModel.onEvent first, and forwarding is handled only
                // after that event has been sent.
                PhotoViewerComposables.photoViewerPage(
                    items = items,
                    initialGalleryIndex = startIndex,
                    viewMode = viewMode,
                    selectedMessage = albumMsg,
                    chatInfo = chatState.chatInfo,
                    imagePath = imagePath,
                    messageId = messageId,
                    senderAttachmentId = senderAttachmentId,
                    navToViewWholeOfAlbum = navigateToViewWholeOfAlbum,
                    onAction = { action: ChatAction ->
                        viewModel.onEvent(action)
                        // a forward that passes the check leaves the viewer and opens the forward screen
                        if (action is OnMessageForward &&
                            AttachmentUtils.canForward(action.message, action.targetAttachmentId, chatState.chatInfo, fileUtils)
                        ) {
                            // the same NavActions instance is also used as onBack, so a forward
                            // runs the back callback before the forward destination is navigated
                            // to.
                            onAction.invoke()
                            navigator.invoke(buildForwardDestination(action.message, action.targetAttachmentId))
                        }
                    },
                    onVideoClick = videoOpener,
                    onBack = onAction
                )
            }

            // the group chat branch builds the same viewer, but it must convert each ChatAction
            // into the groupchat event type by hand.
            groupChatEntry != null -> {
                val viewModel = koinViewModel<GroupChatViewModel>(viewModelStoreOwner = groupChatEntry)
                CollectEvents(viewModel.events)

                // as in the chat branch, the state is read during composition, so this branch
                // recomposes when it changes.
                val chatState = viewModel.uiState.value
                val selectedMessage = chatState.messages.find { it.id == dest.messageId }
                // resolved during composition and passed to senderNameOf as its second argument;
                // the remembered builder below only captures it on its first run.
                val label = getComposeStringResource(defaultStringResource())

                val (items, startIndex) = remember(
                    messageId, senderAttachmentId,
                    imagePath, senderName, messageTime
                ) {
                    // same item building as the chat branch, except that sender names are resolved
                    // with the label.
                    buildMediaItems(
                        messages = chatState.messages,
                        navigatedToId = messageId,
                        navigatedToAttachmentId = senderAttachmentId,
                        navigatedToImagePath = imagePath,
                        navSenderName = senderName,
                        navMessageTime = messageTime,
                        resolveSenderName = { message: Message -> chatState.senderNameOf(message, label) }
                    )
                }

                val viewMode = if (dest.startInAlbumStack) ViewMode.AlbumStack else ViewMode.Gallery
                val albumMsg = selectedMessage?.takeIf { isAlbumMessage(it) }
                val navigateToViewWholeOfAlbum = dest.wholeAlbumActions

                PhotoViewerComposables.photoViewerPage(
                    items = items,
                    initialGalleryIndex = startIndex,
                    viewMode = viewMode,
                    selectedMessage = albumMsg,
                    chatInfo = chatState.chatInfo,
                    imagePath = imagePath,
                    messageId = messageId,
                    senderAttachmentId = senderAttachmentId,
                    navToViewWholeOfAlbum = navigateToViewWholeOfAlbum,
                    onAction = { action: ChatAction ->
                        when (action) {
                            is OnReplayTheMessage ->{
                                // only reply, forward, save, delete and delete-for-all reach the
                                // group view model; any other ChatAction falls into the empty else
                                // branch and is dropped.
                                viewModel.sendEvent(groupchat.OnReplayTheMessage(
                                    message = action.message
                                ))
                            }
                            is OnMessageForward -> {
                                // the forward event is sent to the view model even when the
                                // canForward check below fails and no navigation happens.
                                viewModel.sendEvent(groupchat.OnMessageForward(
                                    message = action.message,
                                    attachmentId = action.targetAttachmentId)
                                    )
                            }
                            is OnMessageSave ->{
                                // the positional false is the third constructor argument of the
                                // groupchat save event.
                                viewModel.sendEvent(
                                    groupchat.OnMessageSave(
                                        message = action.message,
                                        destination = action.destination,
                                        false))
                            }
                            is OnMessageDelete ->{
                                // the attachment id is passed along, so the event can target a
                                // single attachment of the message.
                                viewModel.sendEvent(
                                    groupchat.OnMessageDelete(
                                        message= action.message,
                                        attachmentId =action.targetAttachmentId))
                            }
                            is OnMessageDeleteForAll ->{
                                viewModel.sendEvent(
                                    groupchat.OnMessageDeleteForAll(
                                        message= action.message,
                                        attachmentId =action.targetAttachmentId)
                                )
                            }
                            else -> {}
                        }

                        // a forward that passes the check leaves the viewer and opens the forward screen
                        if (action is OnMessageForward) {
                            // unlike the chat branch, the forward event is translated and sent
                            // above before this check runs, so the view model hears about every
                            // forward attempt.
                            val message = action.message
                            val attachmentId = action.targetAttachmentId
                            // the check uses the group's chat info and the shared FileUtils, the
                            // same inputs as in the chat branch.
                            if (AttachmentUtils.canForward(message, attachmentId, chatState.chatInfo, fileUtils)) {
                                // as in the chat branch, the back callback runs before navigating
                                // to the forward destination.
                                onAction.invoke()
                                navigator.invoke(buildForwardDestination(message, attachmentId))
                            }
                        }
                    },
                    onVideoClick =        videoOpener,
                    onBack = onAction
                    )

            }
        }
    }
}
