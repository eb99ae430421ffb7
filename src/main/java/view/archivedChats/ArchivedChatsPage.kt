/*
 * Renders the archived chats page and wires it to its view model. The page composable reads the
 * view model's state, its one-off UI events and its confirmation requests, and passes state to a
 * stateless screen. The screen filters the chat list, maps it to row models and draws the rows
 * under a top bar. Every user action goes back as an ArchivedChatsEvent through one onEvent
 * callback to viewModel.sendEvent. The top bar cross-fades between a normal bar and a selection
 * bar, and the search field always sits below it.
 */
package view.archivedChats

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import view.component.otherViews.ContactView
import components.AppScaffold
import view.component.AppSpacer
import view.component.CustomWeightedText as AppText
import view.component.rememberProfilePictureUrl
import resources.Res
import resources.chats_selected
import resources.archived_chats
import resources.cancel
import resources.close
import resources.delete
import resources.delete_chat
import resources.ic_close
import resources.ic_delete
import resources.ic_search
import resources.ic_unarchive
import resources.search_placeholder
import view.component.ConfirmActionDialog
import app.navigation.UseEffect
import app.chat.status.ChatType
import app.time.format.toLocalizedMessagePreview
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * Draws one archived chat row by delegating to ChatListItem. Both callbacks are wrapped so the
 * caller receives the chat id rather than the row model.
 */
@Composable
fun ArchivedChatViewItem(
    item: ArchivedChatUiState,
    selectionMode: Boolean,
    selectedIds: Set<String>,
    onClick: (String) -> Unit,
    onLongClick: (String) -> Unit,
) {
    // The resolved URL feeds the avatar image, while the raw avatar value is still passed as
    // jobFunctionIcon below.
    val avatar = rememberProfilePictureUrl(item.avatar)
    // A row is highlighted only when selection mode is on and its id is in the set. Ids left in
    // selectedIds after leaving selection mode therefore highlight nothing.
    val selected = selectionMode && item.id in selectedIds
    // A null preview is turned into an empty string before messagePreview formats it. Group chats
    // pass null for both jobFunctionIcon fields, while direct chats pass the raw avatar value and
    // the chat id.
    ContactView(
        name = item.title,
        subtitle = (item.lastMessagePreview ?: "").toLocalizedMessagePreview(),
        avatarPath = avatar,
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(Dimens.medium),
        onClick = { onClick(item.id) },
        onLongClick = { onLongClick(item.id) },
        isSelected = selected,
        showCheckbox = selectionMode,
        avatarName = item.title,
        endView = {
            if (item.unreadCount > 0) {
                // The unread count appears only when it is positive, so a count of zero shows no
                // trailing content.
                AppText(text = item.unreadCount.toString())
            }
        },
    )
}

/**
 * Stateful entry point for the page. The view model defaults to the Koin-provided instance, but a
 * caller can pass its own.
 */
@Composable
fun ArchivedChatsPage(viewModel: ArchivedChatsViewModel = koinViewModel()) {
    // Collects the view model's one-off UI events while this page is in composition.
    viewModel.uiEvents.UseEffect()
    // Reads state through collectAsState, so each new emission recomposes the screen.
    val uiState = viewModel.state.collectAsState()
    // Set while a confirmation requested by the view model is pending
    val pendingConfirmation = remember { mutableStateOf<Int?>(null) }
    // Back is intercepted only while selection mode is on. For example, with two chats selected,
    // pressing back sends Back instead of leaving the page.
    BackHandler(uiState.value.isSelectionMode) {
        viewModel.sendEvent(ArchivedChatsEvent.Back)
    }
    // Keyed on Unit, so the collector starts once when the page enters composition and is not
    // restarted by recomposition. Each emitted id replaces any pending one.
    LaunchedEffect(Unit) {
        viewModel.confirmationRequests.collect { pendingConfirmation.value = it }
    }
    // The screen holds no state of its own and routes every action to sendEvent.
    ArchivedChatsScreen(
        uiState = uiState.value,
        onEvent = viewModel::sendEvent,
    )
    // The dialog shows while an id is pending. Dismissing clears the id without calling confirm,
    // and confirming forwards the id before clearing it.
    if (pendingConfirmation.value != null) {
        ConfirmActionDialog(
            title = stringResource(Res.string.delete_chat),
            message = "${pendingConfirmation.value} ${stringResource(Res.string.chats_selected)}",
            confirmText = stringResource(Res.string.delete),
            dismissText = stringResource(Res.string.cancel),
            icon = painterResource(Res.drawable.ic_delete),
            destructive = true,
            onDismiss = { pendingConfirmation.value = null },
            onConfirm = {
                pendingConfirmation.value?.let { viewModel.confirm(it) }
                pendingConfirmation.value = null
            },
        )
    }
}

/**
 * Stateless screen that turns the state into a filtered list and forwards actions to onEvent.
 */
@Composable
fun ArchivedChatsScreen(
    uiState: ArchivedChatsState,
    onEvent: (ArchivedChatsEvent) -> Unit,
) {
    // Keyed on chatList and searchText only, so filtering and mapping rerun when either changes
    // but not when the selection is toggled.
    val listItems =
        remember(uiState.chatList, uiState.searchText) {
            // A null or whitespace-only search means no filter. For example, "  bob " is trimmed
            // to "bob" and then matches the title "Bobby" regardless of case.
            val query = uiState.searchText?.trim() ?: ""
            // Case-insensitive match on the title or the last message
            val chats =
                if (query.isNotEmpty()) {
                    // A null lastMessageContent is treated as empty, so it never matches a
                    // non-empty query.
                    uiState.chatList.filter { chat ->
                        chat.title.contains(query, true) ||
                            chat.lastMessageContent.orEmpty().contains(
                                query, true,
                            )
                    }
                } else {
                    uiState.chatList
                }
            // Arguments are positional. The GROUP type becomes a boolean flag, and the timestamp
            // falls back to updatedAt when the chat has no last-message time.
            chats.map { chat ->
                ArchivedChatUiState(
                    chat.id,
                    chat.title,
                    chat.receiverId,
                    chat.type == ChatType.GROUP,
                    chat.lastMessageContent,
                    chat.lastMessageCreatedAt ?: chat.updatedAt,
                    chat.unreadCount,
                )
            }
        }

    // The top bar receives the selection count and the raw query. Its four action callbacks each
    // send a fixed event.
    AppScaffold(
        topBar = {
            ArchivedChatsTopBar(
                selectionMode = uiState.isSelectionMode,
                count = uiState.selectedChatIds.size,
                query = uiState.searchText,
                onEvent = onEvent,
                onUnarchiveAll = { onEvent(ArchivedChatsEvent.UnarchiveAll) },
                onSelectionUnarchive = { onEvent(ArchivedChatsEvent.SelectionUnarchive) },
                onSelectionDelete = { onEvent(ArchivedChatsEvent.SelectionDelete) },
                onCancelSelection = { onEvent(ArchivedChatsEvent.CancelSelection) },
            )
        },
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        contentModifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // No item key is given, so rows are identified by their position in the filtered list.
            items(listItems) { item ->
                ArchivedChatViewItem(
                    item = item,
                    selectionMode = uiState.isSelectionMode,
                    selectedIds = uiState.selectedChatIds,
                    onClick = { chatId ->
                        if (uiState.isSelectionMode) {
                            // In selection mode a tap toggles the chat; otherwise it sends
                            // ChatSelected to open it. A long press sends the same toggle event in
                            // both modes.
                            onEvent(
                                ArchivedChatsEvent.ToggleChatSelection(
                                    chatId,
                                ),
                            )
                        } else {
                            onEvent(ArchivedChatsEvent.ChatSelected(chatId))
                        }
                    },
                    onLongClick = { chatId ->
                        onEvent(ArchivedChatsEvent.ToggleChatSelection(chatId))
                    },
                )
            }
        }
    }
}

/**
 * Stacks the animated app bar above the search field, so search stays available in both modes.
 */
@Composable
fun ArchivedChatsTopBar(
    selectionMode: Boolean,
    count: Int,
    query: String?,
    onEvent: (ArchivedChatsEvent) -> Unit,
    onUnarchiveAll: () -> Unit,
    onSelectionUnarchive: () -> Unit,
    onSelectionDelete: () -> Unit,
    onCancelSelection: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The content lambda branches on targetSelectionMode rather than selectionMode. This lets
        // the outgoing bar keep its own layout while it fades out.
        AnimatedContent(
            targetState = selectionMode,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ArchivedChatsAppBarMode",
        ) { targetSelectionMode ->
            if (targetSelectionMode) {
                SelectionArchivedAppBar(
                    count = count,
                    onUnarchive = onSelectionUnarchive,
                    onDelete = onSelectionDelete,
                    onCancel = onCancelSelection,
                )
            } else {
                ArchivedChatsAppBar(
                    onUnarchiveAll = onUnarchiveAll,
                )
            }
        }
        // The horizontal padding is applied first and the bottom padding after it, which separates
        // the field from the list below.
        ArchivedSearchField(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.screenHorizontal,
                    ).padding(bottom = Dimens.large),
            query = query,
            onEvent = onEvent,
        )
    }
}

/**
 * Pill-shaped search input whose text is owned by the caller's state.
 */
@Composable
fun ArchivedSearchField(
    modifier: Modifier,
    query: String?,
    onEvent: (ArchivedChatsEvent) -> Unit,
) {
    // The 22dp corner radius is half of the 44dp height, which gives the row fully rounded ends.
    Row(
        modifier =
            modifier
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f))
                .padding(horizontal = Dimens.large),
        horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        // weight(1f) gives the box all width left after the icon. Inside it, the placeholder and
        // the text field overlap and are both aligned to the start.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder is drawn beneath the field only while the query is null or empty, so
            // it disappears once the first character reaches state.
            if (query.isNullOrEmpty()) {
                AppText(
                    text = stringResource(Res.string.search_placeholder),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The field is controlled: it shows state, and each keystroke only sends
            // SearchChanged, so typed text appears once the new searchText comes back.
            // TextDirection.Content chooses the direction from the typed text, so right-to-left
            // input starts at the right.
            BasicTextField(
                value = query ?: "",
                onValueChange = { onEvent(ArchivedChatsEvent.SearchChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
                textStyle =
                    MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        textDirection = TextDirection.Content,
                    ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            )
        }
    }
}

/**
 * Normal-mode bar: the page title, and at the end the unarchive action, which unarchives every
 * listed chat.
 */
@Composable
fun ArchivedChatsAppBar(onUnarchiveAll: () -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenHorizontal)
                .padding(top = Dimens.large, bottom = Dimens.small)
                .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = stringResource(Res.string.archived_chats),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
        Image(
            painter = painterResource(Res.drawable.ic_unarchive),
            contentDescription = "Unarchive",
            modifier =
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onUnarchiveAll)
                    .padding(Dimens.medium),
        )
    }
}

/**
 * Selection-mode bar. Close and the count sit on the left, the unarchive and delete actions sit on
 * the right, and SpaceBetween pushes the two groups apart.
 */
@Composable
fun SelectionArchivedAppBar(
    count: Int,
    onCancel: () -> Unit,
    onUnarchive: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenHorizontal)
                .padding(top = Dimens.large, bottom = Dimens.small)
                .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In each icon modifier the clip comes before clickable so the ripple is circular. The
            // padding comes after it, which shrinks the drawn icon while keeping the full 36dp
            // touch target.
            Image(
                painter = painterResource(Res.drawable.ic_close),
                contentDescription = stringResource(Res.string.close),
                modifier =
                    Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onCancel)
                        .padding(Dimens.medium),
            )
            AppSpacer(width = Dimens.small)
            // The number comes before the localized label; for example, a count of 3 yields "3 "
            // followed by the label.
            AppText(
                text = "$count ${stringResource(Res.string.chats_selected)}",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.extraLarge),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the same modifier chain as the close icon and sends only the unarchive
            // callback.
            Image(
                painter = painterResource(Res.drawable.ic_unarchive),
                contentDescription = "Unarchive",
                modifier =
                    Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onUnarchive)
                        .padding(Dimens.medium),
            )
            // Uses the same chain again and only invokes onDelete, which the screen turns into
            // SelectionDelete.
            Image(
                painter = painterResource(Res.drawable.ic_delete),
                contentDescription = stringResource(Res.string.delete),
                modifier =
                    Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDelete)
                        .padding(Dimens.medium),
            )
        }
    }
}
