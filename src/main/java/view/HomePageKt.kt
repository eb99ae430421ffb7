/*
 * Renders the home chat list and routes every user action back to the view model. HomePage
 * collects HomeState, sends HomeEvent values through onEvent, and stacks the snackbar, dialogs and
 * sheets over the screen. HomeScreen turns that state into the toolbar state and the visible
 * ChatItem list, and it owns the local search mode. HomeScreenContent and the composables below it
 * only draw what they are given and pass callbacks back up. The page must call flushPendingShares
 * when it first composes and flushNow when it leaves. HomeScreen shares the bottom-nav suppression
 * flag through a composition local and resets it on dispose.
 */
package view

import view.component.CustomWeightedText as AppText
import view.component.rememberProfilePictureUrl
import view.HomeConversationUiState as ChatItem
import view.component.otherViews.ContactView
import view.component.textField.AppSearchField
import components.AppScaffold
import modifiers.roundedCorners
import app.theme.getPrimaryIconDark
import resources.Res
import resources.Poppins_semibold
import resources.account_icon
import resources.cancel
import resources.delete
import resources.delete_chat
import resources.chats_deleted
import resources.clear_chat_title
import resources.clear_message
import resources.clear_string
import resources.contacts_title
import resources.delete_chat_title_alt
import resources.delete_chats_message_alt
import resources.delete_chats_title_alt
import resources.directs
import resources.groups
import resources.groups_alt
import resources.ic_new_chat
import resources.ic_share
import resources.icon_ktor
import resources.invite_title
import resources.ip_ktor
import resources.key_five
import resources.key_four
import resources.key_nineteen
import resources.key_one
import resources.key_seven
import resources.key_six
import resources.key_sixteen
import resources.key_three
import resources.key_twenty
import resources.key_two
import resources.link_ktor
import resources.list_separator
import resources.logo_ktor
import resources.session_devices_icon
import resources.session_devices_title
import resources.share_send
import resources.undo
import resources.unknown_user
import resources.unread
import resources.waiting_network
import resources.waiting_network_alt
import app.util.StringUtils
import util.typingStatusText
import app.base.HandleError
import app.base.ShowMessage
import app.base.StatefulComponent
import app.core.AppUtils
import app.model.ErrorMessage
import app.model.ErrorText
import app.time.DateUtils
import app.time.toEpochMillis
import app.time.twoDigits
import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.getString
import resources.add_caption
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.compose.providers.Dimens
import effects.OnResumeEffect
import navigation.LocalBottomNavSuppressed
import navigation.LocalBottomNavPadding
import app.theme.LocalDarkModeState as LocalDarkMode
import app.theme.getSelectedContainer
import app.time.format.getColor
import app.time.format.getIconResource
import app.time.format.toLocalizedMessagePreview
import app.compose.providers.composeNavigator
import app.base.Navigate
import app.navigation.NavigateToScreen
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import view.component.ImageLoaderWithAuth
import view.component.AppSpacer
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import androidx.navigation.NavHostController
import app.chat.status.ConnectionStatus
import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import app.chat.status.ErrorState
import app.chat.status.ErrorStatus
import app.files.IncomingShare
import org.jetbrains.compose.resources.stringResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreateNewFolder
import app.home.resources.StringResourceProvider
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dataModel.Chat
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.koin.compose.viewmodel.koinViewModel
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import view.chatlock.showEnterSecretCodeUnlockBottomSheet

/**
 * Text colour of the wordmark in light mode; dark mode uses the theme's onSurface instead.
 */
private val brandBlue = Color(0xFF272B3B)

/**
 * Gradient stops for the wordmark's first letter in light mode; the next line holds the dark-mode
 * stops.
 */
private val lightBrandGradient = listOf(Color(0xFF1F75FF), Color(0xFF0F397C))
private val darkBrandGradient = listOf(Color(0xFF6BA8FF), Color(0xFF1F75FF))

/**
 * Route-level composable that owns the page's transient dialog flags and connects the view model
 * to HomeScreen, the overlays and the effect collectors. Everything below it gets plain state plus
 * an event callback, so the view model stays the only place state changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomePage(
    viewModel: HomePageViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and every read of state.value below
    // subscribes this scope to recomposition.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Number of chats waiting for delete confirmation; null while no dialog is shown
    var pendingDeleteCount by remember { mutableStateOf<Int?>(null) }

    // Back is intercepted only in selection mode, where HomeEvent.Back leaves the selection;
    // otherwise the system back behaviour runs.
    BackHandler(enabled = state.value.isSelectionMode) {
        viewModel.onEvent(HomeEvent.Back)
    }

    // A Unit key makes this run once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.flushPendingShares()
    }

    // Keyed on the view model, so the dispose hook runs when the page leaves composition or when a
    // different instance is injected.
    DisposableEffect(viewModel) {
        onDispose { viewModel.flushNow() }
    }

    // Toasts for the view model's message and error events; navigation events on the same flow are
    // handled by collectEffects.
    UiMessageHost(viewModel.events)

    // The navigator is read here because collectEffects is a plain suspend function and cannot
    // read composition locals itself.
    val navController = composeNavigator
    var showInfoDialog by remember { mutableStateOf(false) }

    // Both collectors run inside one coroutineScope, so leaving composition cancels this effect
    // and stops both of them together.
    LaunchedEffect(Unit) {
        viewModel.collectEffects(
            navController = navController,
            onConfirmDelete = { pendingDeleteCount = it },
            onShowDialog = { showInfoDialog = true }
        )
    }

    // A full-size Box lets the snackbar and the info dialog float above HomeScreen instead of
    // taking part in its layout.
    Box(modifier = Modifier.fillMaxSize()) {
        HomeScreen(
            state = state.value,
            onAction = viewModel::onEvent
        )

        // The count is the size of pendingDeleteChatIds; HomeScreen hides those chats from the
        // list, so UndoDelete can bring them back. A count of zero hides the bar.
        UndoDeleteSnackbar(
            deletedCount = state.value.pendingDeleteChatIds.size,
            onUndo = { viewModel.onEvent(HomeEvent.UndoDelete) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(Dimens.spaceLarge)
        )

        // Outside taps do not close this dialog; only back or the dialog's own button resets
        // showInfoDialog.
        if (showInfoDialog) {
            Dialog(
                onDismissRequest = { showInfoDialog = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                HomeInfoDialog(
                    viewModel = viewModel,
                    onDismiss = { showInfoDialog = false }
                )
            }
        }
    }

    // Set by the GroupMembershipCount effect. Confirming always sends DeleteSelectedChats with
    // preferAdminExit = false and clears the value; dismissing only clears it.
    pendingDeleteCount?.let { count ->
        DeleteChatsDialog(
            count = count,
            onDismiss = { pendingDeleteCount = null },
            onConfirm = {
                viewModel.onEvent(HomeEvent.DeleteSelectedChats(preferAdminExit = false))
                pendingDeleteCount = null
            }
        )
    }

    // The sheet reports the chosen package back to the view model; once the view model sets
    // shareSheetTarget, the sheet launches that app.
    if (state.value.showShareSheet) {
        ShareSheet(
            text = state.value.shareSheetText,
            target = state.value.shareSheetTarget,
            onSelect = { viewModel.onEvent(HomeEvent.ShareTargetSelected(it)) },
            onDismiss = { viewModel.onEvent(HomeEvent.DismissShareSheet) }
        )
    }

    // The locked-chats entry's secret-code sheet; the right code opens the locked-chats page. Forgot closes it, as
    // on that page.
    if (state.value.showSecretCodeUnlockSheet) {
        // All of the sheet's fields come from state, so typing, visibility, busy and wrong-code
        // hint go through the view model rather than local UI state.
        showEnterSecretCodeUnlockBottomSheet(
            code = state.value.secretCodeUnlockInput,
            isBusy = state.value.secretCodeUnlockSubmitting,
            isPasswordVisible = state.value.secretCodeUnlockVisible,
            showsHint = state.value.secretCodeUnlockIncorrect,
            onCodeChanged = { viewModel.onEvent(HomeEvent.SecretCodeUnlockChanged(it)) },
            onToggleVisibility = { viewModel.onEvent(HomeEvent.ToggleSecretCodeUnlockVisible) },
            onContinue = { viewModel.onEvent(HomeEvent.SubmitLockedChatsSecretCode) },
            onForgot = { viewModel.onEvent(HomeEvent.ShowSecretCodeUnlockSheet(false)) },
            onDismiss = { viewModel.onEvent(HomeEvent.ShowSecretCodeUnlockSheet(false)) }
        )
    }

    // Receives the whole state and the raw event sink instead of selected fields and callbacks.
    HomeChatListDialogs(state.value, viewModel::onEvent)

    // The two-step PIN reminder, while one is due; only the right PIN closes it.
    if (state.value.isTwoFactorReminderVisible) {
        // The lockout branch rounds up to whole seconds: 1500 ms gives (1500+999)/1000 = 2, and 1
        // ms gives 1, so time that is still left never shows as zero. A non-positive remainder
        // gives null, and a submit error set by the view model wins over the lockout.
        TwoFactorReminderDialog(
            pin = state.value.twoFactorReminderPin,
            // A lockout already running when the page opened shows its time until a submit answers.
            error = state.value.twoFactorReminderError ?: state.value.twoFactorReminderPinLockRemainingMillis
                .takeIf { it > 0 }?.let { LockedState(((it + 999) / 1000).toInt()) },
            onPinChange = { viewModel.onEvent(OnTwoFactorReminderPinChanged(it)) },
            onSubmit = { viewModel.onEvent(HomeEvent.SubmitTwoFactorReminderPin) }
        )
    }

    // Sent on every resume, including the first one after the page opens.
    OnResumeEffect {
        viewModel.onEvent(HomeEvent.Resume)
    }
}

/**
 * Collects the page's one-off effects and events: the membership count asks to confirm the
 * delete, screen moves go to [navController]. No effect of the view model opens the info dialog
 * ([onShowDialog]) yet.
 */
private suspend fun HomePageViewModel.collectEffects(
    navController: NavHostController,
    onConfirmDelete: (Int) -> Unit,
    onShowDialog: () -> Unit
): Unit = coroutineScope {
    // The effects collector runs in its own child coroutine because neither collect returns;
    // effects other than GroupMembershipCount are ignored here.
    launch {
        effects.collect { if (it is HomePageEffect.GroupMembershipCount) onConfirmDelete(it.selectedCount) }
    }
    // Events that are not Navigate, or whose command is not NavigateToScreen, are skipped, so
    // message and error events are left to UiMessageHost.
    events.collect { event ->
        val command = (event as? Navigate)?.navigationCommand as? NavigateToScreen ?: return@collect
        // launchSingleTop comes from the command, so a command can avoid stacking a second copy of
        // a destination already on top.
        navController.navigate(command.destination) { launchSingleTop = command.launchSingleTop }
    }
}

/**
 * Derives everything the screen shows from HomeState and holds the search mode locally. Search
 * text still lives in the view model through OnSearchTextChanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun HomeScreen(
    state: HomeState,
    onAction: (HomeEvent) -> Unit
) {
    // Stored in its own val so that it can serve as a remember key for the toolbar state, which
    // reads selectShare.
    val hasSharePayload = state.selectShare != null

    // The toolbar state is rebuilt only when one of these keys changes. Any new HomeState field
    // read inside the block must be added as a key, or the toolbar will show stale values.
    val toolbarState = remember(
        state.socketConnectionStatus,
        state.searchText,
        state.isSelectionMode,
        state.selectedChatIds,
        state.chatList,
        hasSharePayload
    ) {
        val selected = state.selectedChatIds
        // True only when every selected chat is pinned
        val allSelectedPinned = selected.isNotEmpty() && selected.all { id ->
            state.chatList.any { it.id == id && it.isPin }
        }
        // isShareSelection and showLockAction both come from selectShare and are always opposites.
        HomeToolbarUiState(
            socketConnectionStatus = state.socketConnectionStatus,
            searchText = state.searchText,
            isSelectionMode = state.isSelectionMode,
            selectedCount = selected.size,
            showUnpinAction = allSelectedPinned,
            isShareSelection = state.selectShare != null,
            showLockAction = state.selectShare == null
        )
    }

    // The separator resource plus one space goes between the titles of the picked chats in the
    // share send bar.
    val separator = stringResource(Res.string.list_separator) + " "
    // Titles follow chatList order, not the order of picking, and ids with no matching chat are
    // dropped.
    val selectedTitles = remember(state.chatList, state.selectedChatIds, separator) {
        state.chatList
            .filter { state.selectedChatIds.contains(it.id) }
            .joinToString(separator) { it.title }
    }

    // The send bar needs a pending share, selection mode and at least one picked chat; if any of
    // these is missing, the new-chat button shows instead.
    val showShareSend = state.selectShare != null && state.isSelectionMode && state.selectedChatIds.isNotEmpty()

    // Pipeline: hide chats pending delete, apply the chip filter, then the chosen chat list, then
    // the search query, then map each chat to a row. Every state field read inside must stay in
    // the key list.
    val chatList = remember(
        state.chatList,
        state.typingState,
        state.selectedFilter,
        state.selectedChatListId,
        state.selectedListChatIds,
        state.pendingDeleteChatIds,
        state.searchText,
        state.myUserId
    ) {
        // The self chat is the one whose receiver is the signed-in user; it is later drawn as
        // saved messages.
        val isSelfChat = { chat: Chat -> chat.receiverId == state.myUserId }

        // Chats waiting for deletion are hidden
        var visible = state.chatList.filter { !state.pendingDeleteChatIds.contains(it.id) }

        // UNREAD drops the self chat, whose unread count is forced to zero below anyway; GROUPS
        // counts channels as groups.
        visible = when (state.selectedFilter) {
            ChatFilter.ALL -> visible
            ChatFilter.UNREAD -> visible.filter { it.unreadCount > 0L && !isSelfChat(it) }
            ChatFilter.GROUPS -> visible.filter { it.type == ChatType.GROUP || it.type == ChatType.CHANNEL }
            ChatFilter.DIRECT -> visible.filter { it.type == ChatType.DIRECT }
        }
        // A selected chat list shows only its member chats.
        if (state.selectedChatListId != null) visible = visible.filter { it.id in state.selectedListChatIds }

        // Leading and trailing spaces are trimmed, so a whitespace-only query filters nothing.
        val query = state.searchText?.trim().orEmpty()
        if (query.isNotEmpty()) {
            // A row matches when either its title or its last message text contains the query,
            // ignoring case; a missing last message counts as empty text.
            visible = visible.filter {
                it.title.contains(query, ignoreCase = true) ||
                        it.lastMessageContent.orEmpty().contains(query, ignoreCase = true)
            }
        }

        visible.map { chat ->
            val isSelf = isSelfChat(chat)
            // Other chats keep their real last status. The self chat reports READ whenever it has
            // a last message id or text, so its rows never get the pending icon; with neither it
            // gets null.
            val status = when {
                !isSelf -> chat.lastMessageStatus
                !chat.lastMessageId.isNullOrBlank() -> MessageStatus.READ
                !chat.lastMessageContent.isNullOrBlank() -> MessageStatus.READ
                else -> null
            }
            // A chat with no entry in typingState counts as not typing.
            val typing = state.typingState[chat.id]
            // updatedAt uses the last message's time when present and falls back to the chat's own
            // update time, which ChatTime then formats.
            ChatItem(
                id = chat.id,
                title = chat.title,
                avatar = chat.receiverId,
                isSavedMessages = isSelf,
                type = chat.type,
                lastMessagePreview = chat.lastMessageContent,
                lastMessageStatus = status,
                isTyping = typing != null && typing.isTyping,
                typingMessageType = state.typingState[chat.id]?.messageType,
                isPin = chat.isPin,
                updatedAt = chat.lastMessageCreatedAt ?: chat.updatedAt,
                unreadCount = if (isSelf) 0L else chat.unreadCount
            )
        }
    }

    // Captured here because the search callbacks below are plain lambdas and cannot read
    // composition locals.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // A mutable holder shared with the navigation host; this screen writes it to hide the bottom
    // bar.
    val bottomNavSuppressed = LocalBottomNavSuppressed.current
    val navController = composeNavigator

    // UI state: true while the search field is open
    var isSearching by remember { mutableStateOf(false) }

    // Closes search completely: drops focus, hides the keyboard, leaves search mode and clears the
    // query so the full list comes back.
    val closeSearch = {
        focusManager.clearFocus()
        keyboardController?.hide()
        isSearching = false
        onAction(OnSearchTextChanged(""))
    }

    // Like closeSearch, but the query stays, so the filtered list is kept.
    val dismissKeyboard = {
        focusManager.clearFocus()
        keyboardController?.hide()
        isSearching = false
    }

    // Runs after every successful composition, so the bottom bar stays hidden while either
    // selection or search is active and returns as soon as both end.
    SideEffect {
        bottomNavSuppressed.value = state.isSelectionMode || isSearching
    }

    // Resets the flag when the screen leaves, so other pages are not left without their bottom
    // bar.
    DisposableEffect(Unit) {
        onDispose { bottomNavSuppressed.value = false }
    }

    // This handler is composed after HomePage's handler, and the most recently added enabled back
    // callback wins, so with search and selection both active the first back closes search.
    BackHandler(enabled = isSearching) {
        closeSearch()
    }

    // Coming back to the page, for example after opening a chat, leaves search mode and clears the
    // query.
    OnResumeEffect {
        if (isSearching) closeSearch()
    }

    // Both the devices icon and the first menu entry open the sessions screen; the third entry
    // sends InviteUsers, which feeds the share sheet's state.
    AppScaffold(
        topBar = {
            HomeTopBar(
                state = toolbarState,
                share = state.selectShare,
                isSearching = isSearching,
                onSearchActiveChange = { isSearching = it },
                onBack = closeSearch,
                onSearchTextChange = { onAction(OnSearchTextChanged(it)) },
                onOpenDevices = { navController.navigate(SettingsGraphDestinations.SessionsDestination) },
                onFirstMenuAction = { navController.navigate(SettingsGraphDestinations.SessionsDestination) },
                onSecondMenuAction = { navController.navigate(ChatGraphDestinations.NewChatScreen) },
                onThirdMenuAction = { onAction(HomeEvent.InviteUsers) },
                onAddToListSelected = { onAction(HomeEvent.OpenAddToListSheet) },
                onDeleteSelected = { onAction(HomeEvent.CheckSelectedGroupMembership) },
                onArchiveSelected = { onAction(HomeEvent.ArchiveSelectedChats) },
                onPinSelected = { onAction(HomeEvent.PinSelectedChats) },
                onLockSelected = { onAction(HomeEvent.LockSelectedChats) },
                onCloseSelection = { onAction(HomeEvent.Back) }
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .then(if (isSearching) Modifier.imePadding() else Modifier),
        contentModifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        content = {
            HomeScreenContent(
                list = chatList,
                // While a chat list is shown no built-in chip is selected.
                filter = state.selectedFilter.takeIf { state.selectedChatListId == null },
                selectionMode = state.isSelectionMode,
                selectedIds = state.selectedChatIds,
                pendingCount = state.archivedChatsCount,
                // Hidden locked chats get no entry.
                lockedCount = if (state.hideLockedChats) 0 else state.lockedChatsCount,
                avatarVersion = state.avatarRefreshKey,
                share = state.selectShare,
                shareMessage = state.shareCaption,
                isSendingShare = state.isSendingShare,
                showShareSend = showShareSend,
                selectedTitles = selectedTitles,
                isSearching = isSearching,
                onSelectFilter = { onAction(OnSelectFilter(it)) },
                listTabs = { ChatListTabs(state.chatLists, state.selectedChatListId, onAction) },
                onChatClick = {
                    closeSearch()
                    onAction(OnClickConversation(it.id, null))
                },
                onChatLongClick = { onAction(OnLongPressConversation(it.id)) },
                onNewChat = { navController.navigate(ChatGraphDestinations.NewChatScreen) },
                onArchivedClick = { navController.navigate(ChatGraphDestinations.ArchivedChatsScreen) },
                onLockedClick = { onAction(HomeEvent.ShowSecretCodeUnlockSheet(true)) },
                onShareDismiss = { onAction(HomeEvent.DismissShare) },
                onShareMessageChange = { onAction(OnShareCaptionChanged(it)) },
                onShareSend = { onAction(HomeEvent.ShareToSelectedChats) },
                onTapOutside = dismissKeyboard
            )
        }
    )
}

/**
 * Lays out the share banner, the chip row, the archived and locked bars, the list or empty view,
 * and either the share send bar or the new-chat button. It holds no state of its own beyond scroll
 * position.
 */
@Composable
private fun HomeScreenContent(
    list: List<ChatItem>,
    filter: ChatFilter?,
    selectionMode: Boolean,
    selectedIds: Set<String>,
    pendingCount: Int,
    lockedCount: Int,
    avatarVersion: Long,
    share: IncomingShare?,
    shareMessage: String?,
    isSendingShare: Boolean,
    showShareSend: Boolean,
    selectedTitles: String,
    isSearching: Boolean,
    onSelectFilter: (ChatFilter) -> Unit,
    listTabs: @Composable () -> Unit,
    onChatClick: (ChatItem) -> Unit,
    onChatLongClick: (ChatItem) -> Unit,
    onNewChat: () -> Unit,
    onArchivedClick: () -> Unit,
    onLockedClick: () -> Unit,
    onShareDismiss: () -> Unit,
    onShareMessageChange: (String) -> Unit,
    onShareSend: () -> Unit,
    onTapOutside: () -> Unit
) {
    // Summed over the rows passed in, which are already filtered, so the ALL chip counts unread
    // messages in the current view rather than in all chats.
    val unreadTotal = remember(list) { list.sumOf { it.unreadCount }.toInt() }

    // Outside search, taps on the background clear focus and hide the keyboard. The detector is
    // keyed by the callback, so a new callback instance restarts it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (!isSearching)
                    Modifier.pointerInput(onTapOutside) {
                        detectTapGestures { onTapOutside() }
                    }
                else Modifier
            )
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The banner is hidden during search so the results get the space.
            if (!isSearching && share != null) {
                SelectShareBanner(
                    share = share,
                    onDismiss = onShareDismiss,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // The chips and the archived and locked bars collapse while searching and expand again
            // afterwards.
            AnimatedVisibility(
                visible = !isSearching,
                enter = fadeIn(tween(160)) + expandVertically(tween(200)),
                exit = fadeOut(tween(120)) + shrinkVertically(tween(160))
            ) {
                Column {
                    FiltersRow(
                        filter = filter,
                        count = unreadTotal,
                        onSelect = onSelectFilter,
                        modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding),
                        lists = listTabs
                    )
                    // pendingCount carries archivedChatsCount; this bar opens the archived chats
                    // screen.
                    if (pendingCount > 0) {
                        ArchivedChatsBar(
                            count = pendingCount,
                            onClick = onArchivedClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // The same bar with the lock icon and title; HomeScreen passes zero when
                    // locked chats are hidden, which removes the entry.
                    if (lockedCount > 0) {
                        ArchivedChatsBar(
                            count = lockedCount,
                            onClick = onLockedClick,
                            modifier = Modifier.fillMaxWidth(),
                            icon = ChatResources.pinThisChat.value,
                            label = ChatLockStrings.lockedChatsTitle
                        )
                    }
                }
            }

            // With no rows, the empty message fills the space, and the new-chat image shows only
            // outside search.
            if (list.isEmpty()) {
                EmptyView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.listMinHeight)
                        .weight(1f),
                    message = stringResource(Res.string.unknown_user),
                    action = {
                        if (!isSearching) {
                            Image(
                                painter = painterResource(Res.drawable.ic_new_chat),
                                contentDescription = null,
                                modifier = Modifier.clickable { onNewChat() }
                            )
                        }
                    }
                )
            } else {
                val listState = rememberLazyListState()
                // Non-null here, since this branch runs only for a non-empty list.
                val firstId = list.firstOrNull()?.id

                // Whenever a different chat reaches the top, for example after a new message or a
                // filter change, the list jumps back to the first row.
                LaunchedEffect(firstId) {
                    listState.scrollToItem(index = 0)
                }

                // 150.dp keeps the last rows clear of the share send bar; search uses a small
                // padding because the bottom nav is hidden then.
                val bottomPadding = if (isSearching) {
                    Dimens.spaceLarge
                } else if (showShareSend) {
                    150.dp
                } else {
                    Dimens.listBottomPadding
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.listMinHeight)
                        .weight(1f),
                    state = listState,
                    contentPadding = PaddingValues(bottom = bottomPadding + LocalBottomNavPadding.current),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Rows are keyed by chat id, so ids must be unique in the list; a repeated key
                    // makes LazyColumn throw.
                    items(
                        items = list,
                        key = { it.id }
                    ) { item ->
                        ChatViewItem(
                            item = item,
                            selectedIds = selectedIds,
                            selectionMode = selectionMode,
                            avatarVersion = avatarVersion,
                            onClick = onChatClick,
                            onLongClick = onChatLongClick
                        )
                    }
                }
            }
        }

        // Only one of the two bottom controls shows: the send bar while a share goes to picked
        // chats, otherwise the new-chat button, and only when the list is not empty and search is
        // closed.
        if (showShareSend && share != null) {
            ShareSendBar(
                share = share,
                message = shareMessage,
                recipients = selectedTitles,
                sendLabel = stringResource(Res.string.share_send),
                isSending = isSendingShare,
                onMessageChange = onShareMessageChange,
                onSend = onShareSend,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        } else if (!isSearching && list.isNotEmpty()) {
            // New chat button
            Image(
                painter = painterResource(Res.drawable.ic_new_chat),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .then(if (share != null) Modifier.navigationBarsPadding() else Modifier)
                    .padding(bottom = LocalBottomNavPadding.current)
                    .padding(Dimens.screenHorizontalPadding)
                    .size(Dimens.fabSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable { onNewChat() }
                    .padding(Dimens.spaceLarge)
            )
        }
    }
}

/**
 * Shows either a static pill that opens search when tapped, or the focused, editable field while
 * enabled. Leaving search through focus loss is reported by onSearchActiveChange.
 */
@Composable
private fun HomeSearchField(
    text: String?,
    enabled: Boolean,
    onSearchActiveChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier
){
    val placeholder = stringResource(Res.string.waiting_network_alt)
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on enabled, so each opening starts with hadFocus false and an early unfocused callback
    // cannot close search before the field has gained focus.
    var hadFocus by remember(enabled) { mutableStateOf(false) }

    LaunchedEffect(enabled) {
        if (enabled) {
            // requestFocus can throw if the requester is not yet attached to the field; the
            // failure is swallowed, and the field just stays unfocused.
            runCatching { focusRequester.requestFocus() }
        } else {
            keyboardController?.hide()
        }
    }

    // Disabled state: a rounded pill tinted per theme, with weaker text alpha in light mode (0.45)
    // than in dark mode (0.55).
    if (!enabled) {
        val isDark = LocalDarkMode.current.value
        val containerColor = if (isDark) {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.09f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
        }
        val contentAlpha = if (isDark) 0.55f else 0.45f

        Row(
            modifier = modifier
                .height(44.dp)
                .roundedCorners(22)
                .background(containerColor)
                .clickable { onSearchActiveChange(true) }
                .padding(horizontal = Dimens.spaceLarge),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = contentAlpha)
            )

            // Shows the current query when it is not blank, so a kept query stays visible after
            // the keyboard is dismissed; otherwise it shows the waiting_network_alt text as a
            // hint.
            AppText(
                text = text?.takeIf { it.isNotBlank() } ?: placeholder,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface.copy(
                    alpha = if (text != null && text.isNotBlank()) 1f else contentAlpha
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    } else {
        // A null query is shown as an empty field; edits go straight to the view model through
        // onValueChange.
        AppSearchField(
            searchText = text ?: "",
            onSearchTextChanged = onValueChange,
            hintText = placeholder,
            modifier = modifier,
            showClear = true,
            focusRequester = focusRequester,
            onFocusChanged = { focused ->
                // Leave search mode once the field loses the focus it had
                if (focused.isFocused) {
                    // Only after this first focus does a later focus loss close search.
                    hadFocus = true
                } else if (hadFocus) {
                    onSearchActiveChange(false)
                }
            }
        )
    }
}

/**
 * Top area: either the normal bar or the selection bar, which collapses during search, followed by
 * the search row. It only forwards callbacks to its parts.
 */
@Composable
fun HomeTopBar(
    state: HomeToolbarUiState,
    share: IncomingShare?,
    isSearching: Boolean,
    onSearchActiveChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onOpenDevices: () -> Unit,
    onFirstMenuAction: () -> Unit,
    onSecondMenuAction: () -> Unit,
    onThirdMenuAction: () -> Unit,
    onAddToListSelected: () -> Unit,
    onDeleteSelected: () -> Unit,
    onArchiveSelected: () -> Unit,
    onPinSelected: () -> Unit,
    onLockSelected: () -> Unit,
    onCloseSelection: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // Collapses while searching so the search row moves to the top.
        AnimatedVisibility(
            visible = !isSearching,
            enter = fadeIn(tween(180)) + expandVertically(tween(220)),
            exit = fadeOut(tween(140)) + shrinkVertically(tween(180))
        ) {
            // The selection bar replaces the normal bar entirely while chats are being picked.
            if (state.isSelectionMode) {
                SelectionHomeAppBar(
                    count = state.selectedCount,
                    isPinned = state.showUnpinAction,
                    isArchiveAllowed = state.isShareSelection,
                    showLock = state.showLockAction,
                    onClose = onCloseSelection,
                    onAddToList = onAddToListSelected,
                    onPin = onPinSelected,
                    onArchive = onArchiveSelected,
                    onDelete = onDeleteSelected,
                    onLock = onLockSelected
                )
            } else {
                NormalHomeAppBar(
                    connectionStatus = state.socketConnectionStatus,
                    share = share,
                    onMenu = onOpenDevices,
                    onFirst = onFirstMenuAction,
                    onSecond = onSecondMenuAction,
                    onClear = onThirdMenuAction
                )
            }
        }

        // Extra top padding applies only in search, where the app bar above has collapsed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenHorizontalPadding)
                .padding(
                    top = if (isSearching) Dimens.spaceLarge else 0.dp,
                    bottom = Dimens.spaceLarge
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The back arrow appears only in search and calls closeSearch, which also clears the
            // query.
            AnimatedVisibility(visible = isSearching) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.spaceSmall)
                        .clickable { onBack() }
                )
            }

            HomeSearchField(
                text = state.searchText,
                enabled = isSearching,
                onSearchActiveChange = onSearchActiveChange,
                onValueChange = onSearchTextChange,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * One chat row: resolves avatar, title, subtitle, status icon, time and badge from a ChatItem and
 * hands them to ContactView.
 */
@Composable
fun ChatViewItem(
    item: ChatItem,
    selectedIds: Set<String>,
    selectionMode: Boolean,
    avatarVersion: Long,
    onClick: (ChatItem) -> Unit,
    onLongClick: (ChatItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // avatarVersion is passed into the URL builder, so raising the refresh key makes every row
    // load its avatar again.
    val photoUrl = rememberProfilePictureUrl(item.avatar, avatarVersion)
    val imagePlaceholder = Res.drawable.key_six

    // Selection highlight and checkbox apply only in selection mode; ids left in selectedIds
    // outside that mode are ignored.
    val isSelected = selectionMode && selectedIds.contains(item.id)
    val rowBg = if (isSelected)
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f)
    else
        Color.Transparent

    // item.isSavedMessages is filled from the self-chat check in HomeScreen. Only that chat's title goes
    // through the clear_message format string with the title as argument.
    val name = item.title.let { it ->
        if(item.isSavedMessages){
            // Only the saved-messages row formats its title through clear_message, with the title
            // as the argument.
            stringResource(Res.string.clear_message, it)
        }else
            it
    }

    // While someone is typing, the typing text replaces the message preview.
    val mimeType = if(item.isTyping){
        typingStatusText(item.typingMessageType)
    }else{
        item.lastMessagePreview.orEmpty().toLocalizedMessagePreview()
    }

    // Status icon only for messages that are not yet sent
    val isPending = !item.isTyping && item.lastMessageStatus != null &&
            item.lastMessageStatus !in listOf(
        MessageStatus.READ,
        MessageStatus.DELIVERED,
        MessageStatus.SENT
    )
    val statusIcon: (@Composable () -> Unit)? = if (isPending) {
        { item.lastMessageStatus?.let { Icon(painterResource(it.getIconResource()), contentDescription = null, tint = it.getColor()) } }
    } else null

    // The time appears only when there is a preview and the row is not typing, so a chat with no
    // messages shows none.
    val timeContent: (@Composable () -> Unit)? = if (item.lastMessagePreview != null && !item.isTyping) {
        { ChatTime(item.updatedAt) }
    } else null

    ContactView(
        name = name,
        subtitle = mimeType,
        avatarPath = photoUrl,
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(rowBg)
            .padding(Dimens.spaceMedium),
        onClick = { onClick(item) },
        onLongClick = { onLongClick(item) },
        isSelected = isSelected,
        showCheckbox = selectionMode,
        avatarName = item.title,
        subtitlePrefix = statusIcon,
        endView = {
            Column(horizontalAlignment = Alignment.End) {
                timeContent?.invoke()
                // The badge sits under the time and shows the unread count, or the pin mark when
                // the chat is read.
                ChatUnreadBadge(count = item.unreadCount, isPinned = item.isPin)
            }
        }
    )
}

/**
 * Start-side title: the brand title when connected, otherwise a status word followed by animated
 * dots. It keeps an error state on screen while a reconnect is under way.
 */
@Composable
private fun ConnectionStatusTitle(
    status: ConnectionStatus,
    modifier: Modifier
) {
    // Uses the incoming status, not uiStatus, so the brand title appears as soon as the connection
    // is up.
    val isConnected = status is ConnectedStatus
    // Example: ErrorStatus then ConnectingStatus keeps showing the error text; ErrorStatus then
    // ConnectedStatus updates; ConnectingStatus then ErrorStatus updates.
    var uiStatus by remember { mutableStateOf(status) }
    // Keep showing Closed/Unknown while a new connection attempt is in progress
    if (uiStatus != status &&
        (status !is ConnectingStatus || (uiStatus !is ErrorStatus && uiStatus !is ErrorState))
    ) {
        // Writing state during composition triggers another composition, but it settles at once
        // because the condition then turns false.
        uiStatus = status
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {

        if (isConnected) {
            BrandAppTitle()
        } else {
            // The when has no else branch, so these four cases cover every ConnectionStatus.
            val title = when (uiStatus) {
                is ConnectedStatus -> stringResource(Res.string.link_ktor)
                is ConnectingStatus -> stringResource(Res.string.waiting_network)
                is ErrorStatus,
                is ErrorState -> stringResource(Res.string.ic_share)
            }

            AppText(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium,
                )
            )
        }

        // Animated dots while not connected
        if (!isConnected) {
            // Fixed 24.dp width so the title does not shift as the dots grow.
            AnimatedConnectionDots(
                modifier = Modifier.width(24.dp)
            )
        }
    }
}

@Composable
private fun AnimatedConnectionDots(
    modifier: Modifier = Modifier
) {
    // Cycles 0, 1, 2, 3, 0 every 500 ms, showing nothing, one, two, then three dots. The loop
    // stops when the composable leaves and the effect is cancelled during delay.
    var dotCount by remember { mutableStateOf(0) }

    LaunchedEffect(Unit) {
        while (true) {
            delay(500)
            dotCount = (dotCount + 1) % 4
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        AppText(
            text = ".".repeat(dotCount),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Start
        )
    }
}

// -----------------------------
// Top bar
// -----------------------------

@Composable
private fun NormalHomeAppBar(
    connectionStatus: ConnectionStatus,
    share: IncomingShare?,
    onMenu: () -> Unit,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onClear: () -> Unit
) {
    // Menu visibility is local UI state and closes before each action runs.
    var showMenu by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .padding(top = Dimens.spaceLarge, bottom = Dimens.spaceSmall)
            .height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // Pinned to the start while the action row is pinned to the end, inside a fixed 48.dp bar.
        ConnectionStatusTitle(
            connectionStatus,
            Modifier.align(Alignment.CenterStart)
        )

        // Actions are hidden while a share is pending
        if (share == null) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both action icons share this tint.
                val tint = MaterialTheme.colorScheme.getPrimaryIconDark()

                // Devices
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onMenu),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.key_four),
                        contentDescription = stringResource(resource = Res.string.session_devices_icon),
                        modifier = Modifier.size(24.dp),
                        tint = tint
                    )
                }

                // The wrapping Box anchors the dropdown to the overflow toggle.
                Box {
                    // Overflow menu toggle
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable { showMenu = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.key_nineteen),
                            contentDescription = stringResource(resource = Res.string.logo_ktor),
                            modifier = Modifier.size(24.dp),
                            tint = tint
                        )
                    }

                    // Overflow menu
                    HomeOverflowMenu(
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false },
                        onFirstAction = {
                            showMenu = false
                            onFirst()
                        },
                        onSecondAction = {
                            showMenu = false
                            onSecond()
                        },
                        onThirdAction = {
                            showMenu = false
                            onClear()
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun HomeOverflowMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit
) {
    // In light mode, Color.Unspecified lets the menu text take its default content colour.
    val isDark = LocalDarkMode.current.value
    val tint = if (isDark) MaterialTheme.colorScheme.getPrimaryIconDark() else Color.Unspecified

    // Overrides the extraSmall shape only inside this scope, which the Material 3 dropdown uses
    // for its container, so the menu gets 16.dp corners without changing the app's shapes.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(16.dp)
        )
    ) {
        // Three fixed entries, wired in order to onFirstAction, onSecondAction and onThirdAction.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
        ) {
            DropdownMenuItem(
                text = { Text(stringResource(resource = Res.string.session_devices_title), color = tint) },
                onClick = onFirstAction
            )
            DropdownMenuItem(
                text = { Text(stringResource(resource = Res.string.contacts_title), color = tint) },
                onClick = onSecondAction
            )
            DropdownMenuItem(
                text = { Text(stringResource(resource = Res.string.invite_title), color = tint) },
                onClick = onThirdAction
            )
        }
    }
}

// -----------------------------
// Filters
// -----------------------------

@Composable
private fun FiltersRow(
    filter: ChatFilter?,
    count: Int,
    onSelect: (ChatFilter) -> Unit,
    modifier: Modifier,
    lists: @Composable () -> Unit = {}
) {
    // Scrolls sideways so the fixed chips plus the user's list tabs can be wider than the screen.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the ALL chip carries the unread count; a null filter leaves every chip unselected.
        FilterChip(
            label = stringResource(resource = Res.string.ip_ktor),
            selected = (filter == ChatFilter.ALL),
            count = count,
            onClick = { onSelect(ChatFilter.ALL) }
        )
        FilterChip(
            label = stringResource(resource = Res.string.unread),
            selected = (filter == ChatFilter.UNREAD),
            onClick = { onSelect(ChatFilter.UNREAD) }
        )

        FilterChip(
            label = stringResource(resource = Res.string.groups),
            selected = (filter == ChatFilter.GROUPS),
            onClick = { onSelect(ChatFilter.GROUPS) }
        )
        FilterChip(
            label = stringResource(resource = Res.string.directs),
            selected = (filter == ChatFilter.DIRECT),
            onClick = { onSelect(ChatFilter.DIRECT) }
        )
        // List tabs come after the four built-in chips in the same scroll row.
        lists()
    }
}


/**
 * Pill chip used here and by callers in the same module; the long press is optional.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FilterChip(
    label: String,
    selected: Boolean,
    count: Int = 0,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    val container =
        if (selected) MaterialTheme.colorScheme.getSelectedContainer() else MaterialTheme.colorScheme.surface
    val textColor = MaterialTheme.colorScheme.onSurface
    val outline = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f)

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(container)
            .border(1.dp, outline, RoundedCornerShape(50))
            .combinedClickable(onLongClick = onLongClick) { onClick() }
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        AppText(
            text = label,
            color = textColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
        // Examples: a count of 5 shows "5", 150 shows "+99", and 0 shows no badge.
        if (count > 0) {
            AppSpacer(width = Dimens.spaceSmall)
            AppText(
                text = if (count > 99) "+99" else count.toString(),
                modifier = Modifier
                    .defaultMinSize(minWidth = 18.dp)
                    .height(18.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(horizontal = 4.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = Color.White,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
            )
        }
    }
}


/**
 * Full-width entry bar with an icon, a label and a count badge. The caller decides whether to show
 * it by checking the count.
 */
@Composable
fun ArchivedChatsBar(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    // The locked-chats entry is the same bar with the lock icon and its title.
    icon: DrawableResource = Res.drawable.key_one,
    label: StringResource = Res.string.delete_chat_title_alt
) {

    val scheme = MaterialTheme.colorScheme
    // This shadows the icon parameter with its loaded painter for the rest of the function.
    val icon = painterResource(icon)

    Row(
        modifier
            .roundedCorners(14)
            .background(scheme.getSelectedContainer())
            .border(1.dp, scheme.outline.copy(alpha = 0.8f), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spaceLarge),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(Dimens.iconSize), tint = scheme.primary)
        AppText(
            text = stringResource(label),
            modifier = Modifier.padding(horizontal = Dimens.spaceMedium).weight(1f),
            color = scheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        // The badge is drawn even for zero, since callers gate the bar on count > 0; 150 shows
        // "+99".
        AppText(
            text = if (count > 99) "+99" else count.toString(),
            modifier = Modifier
                .clip(CircleShape)
                .background(scheme.primary)
                .padding(horizontal = Dimens.spaceMedium, vertical = Dimens.spaceSmall),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Slides up from the bottom while any chats are waiting for deletion and slides away when the
 * count drops to zero.
 */
@Composable
fun UndoDeleteSnackbar(
    deletedCount: Int,
    onUndo: () -> Unit,
    modifier: Modifier
) {
    val visible = deletedCount > 0
    val alpha = remember { Animatable(1f) }

    // Keyed on the count, so each further delete while the bar is visible runs this again.
    LaunchedEffect(deletedCount) {
        if (visible) {
            alpha.snapTo(1f)
        }
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut()
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // The deleted count is the format argument of chats_deleted.
            Text(stringResource(Res.string.chats_deleted, deletedCount), modifier = Modifier.padding(end = 10.dp))
            Button(onClick = onUndo) { Text(stringResource(Res.string.undo)) }
        }
    }
}

/**
 * Selection-mode bar: a close icon with the selected count, followed by the per-selection actions
 * when allowed.
 */
@Composable
fun SelectionHomeAppBar(
    count: Int,
    isPinned: Boolean,
    isArchiveAllowed: Boolean,
    showLock: Boolean,
    onClose: () -> Unit,
    onAddToList: () -> Unit,
    onPin: () -> Unit,
    onArchive: () -> Unit,
    onDelete: () -> Unit,
    onLock: () -> Unit
) {

    val iconSize = 32.dp
    val iconPadding = Dimens.spaceSmall

    // Dark mode gets the theme icon tint; light mode leaves drawable icons untinted.
    val isDark = LocalDarkMode.current.value

    val tint = if (isDark) MaterialTheme.colorScheme.getPrimaryIconDark() else Color.Unspecified

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .padding(top = Dimens.spaceLarge, bottom = Dimens.spaceSmall)
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(Res.drawable.key_five),
                contentDescription = stringResource(resource = Res.string.account_icon),
                modifier = Modifier
                    .size(iconSize)
                    .clip(CircleShape)
                    .clickable { onClose() }
                    .padding(iconPadding),
                tint = tint
            )
            AppSpacer(width = Dimens.spaceSmall)
            // The count is written in front of the clear_string text.
            AppText(
                text = "$count ${stringResource(Res.string.clear_string)}",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // HomeTopBar fills isArchiveAllowed from isShareSelection, so while picking chats for a
        // share no action icons show, only close and the count.
        if (!isArchiveAllowed) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Pin/unpin action
                Icon(
                    painter = painterResource(if (isPinned) Res.drawable.key_two else Res.drawable.key_twenty),
                    contentDescription = if (isPinned) "Unpin" else "Pin",
                    modifier = Modifier
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable { onPin() }
                        .padding(iconPadding),
                    tint = tint
                )

                // Add the selected chats to chat lists (the add-to-list sheet).
                Icon(
                    imageVector = Icons.Filled.CreateNewFolder,
                    contentDescription = stringResource(StringResourceProvider(22).invoke() as StringResource),
                    modifier = Modifier
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable { onAddToList() }
                        .padding(iconPadding),
                    tint = if (tint == Color.Unspecified) MaterialTheme.colorScheme.onSurface else tint
                )

                Icon(
                    painter = painterResource(Res.drawable.key_one),
                    contentDescription = "Archive",
                    modifier = Modifier
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable { onArchive() }
                        .padding(iconPadding),
                    tint = tint
                )

                // Lock is offered only outside a share selection.
                if (showLock) {
                    Icon(
                        painter = painterResource(ChatResources.pinThisChat.value),
                        contentDescription = stringResource(ChatLockStrings.chatLockTitle.value),
                        modifier = Modifier
                            .size(iconSize)
                            .clip(CircleShape)
                            .clickable { onLock() }
                            .padding(iconPadding),
                        tint = tint
                    )
                }

                // HomeScreen wires this to CheckSelectedGroupMembership; the resulting effect
                // opens the confirm dialog before anything is deleted.
                Icon(
                    painter = painterResource(Res.drawable.key_three),
                    contentDescription = stringResource(resource = Res.string.icon_ktor),
                    modifier = Modifier
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable { onDelete() }
                        .padding(iconPadding),
                    tint = tint
                )
            }
        }
    }
}

// -----------------------------
// Share banner
// -----------------------------

@Composable
private fun SelectShareBanner(
    share: IncomingShare,
    onDismiss : () -> Unit,
    modifier: Modifier
){
    // An absent MIME type is treated as empty, so only the file extension can classify the share.
    val fallback = share.mimeType.orEmpty()

    val first = share.fileUris.firstOrNull()

    // Example: a first file named clip.MP4 lowercases to mp4 and counts as video; a name without
    // '.' yields "" and matches nothing.
    val isVideo = fallback.startsWith("video/") ||
            (first?.substringAfterLast('.', "")?.lowercase() in listOf("mp4", "mov", "mkv", "3gp"))

    val isImage = fallback.startsWith("image/") ||
            (first?.substringAfterLast('.', "")?.lowercase() in listOf("jpg", "jpeg", "png", "webp", "heic"))

    // The first matching case wins: a single image, a single video, any number of files (the count
    // is the format argument), shared text, then the raw MIME type or "".
    val title = when {
        isImage && share.fileUris.size == 1 -> stringResource(Res.string.delete_chats_message_alt)
        isVideo && share.fileUris.size == 1 -> stringResource(Res.string.groups_alt)
        share.fileUris.isNotEmpty() -> stringResource(Res.string.clear_chat_title, share.fileUris.size)
        !share.text.isNullOrBlank() -> stringResource(Res.string.delete_chats_title_alt)
        else -> share.mimeType ?: ""
    }

    val bg = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    val radius = RoundedCornerShape(Dimens.spaceLarge)

    Surface(
        modifier = modifier
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .padding(vertical = Dimens.spaceSmall),
        shape = radius,
        color = bg
    ) {
        Row(
            modifier = Modifier.padding(Dimens.spaceMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only the first file is previewed, even when several are shared.
            ShareBannerThumbnail(
                uri = first,
                isVideo = isVideo,
                isImage = isImage,
            )

            Spacer(Modifier.width(12.dp))

            Text(
                text = title,
                modifier = Modifier.weight(1f)
            )

            // Dismiss sends DismissShare through the caller, which clears the pending share.
            Icon(
                painter = painterResource(Res.drawable.key_five),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() }
            )
        }
    }
}

/**
 * Square 52.dp preview: the image itself for an image with a usable URI, a video icon for video,
 * and a generic icon otherwise.
 */
@Composable
fun ShareBannerThumbnail(
    uri: String?,
    isVideo: Boolean,
    isImage: Boolean
) {
    val shape = RoundedCornerShape(Dimens.spaceSmall)
    Box(
        modifier = Modifier
            .size(52.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        when {
            // An image flag with a missing or blank URI falls through to the next cases, so it can
            // still get the video or the generic icon.
            isImage && uri != null && uri.isNotBlank() -> {
                ImageLoaderWithAuth(
                    imageAddress = uri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            isVideo -> {
                Icon(
                    painter = painterResource(Res.drawable.key_sixteen),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            else -> {
                Icon(
                    painter = painterResource(Res.drawable.key_four),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

/**
 * Two-tone wordmark: a gradient first letter followed by the rest of the word in the solid text
 * colour.
 */
@Composable
fun LatinBrandWordmark(
    modifier: Modifier
) {
    val isDark = LocalDarkMode.current.value
    val mainTextColor = if (isDark) MaterialTheme.colorScheme.onSurface else brandBlue
    val gradient = if (isDark) darkBrandGradient
    else lightBrandGradient

    // Keyed on the gradient list; both lists are top-level vals, so the text is rebuilt only when
    // the theme switches.
    val text = remember(gradient) {
        buildAnnotatedString {
            // gradient "Q"
            withStyle(
                SpanStyle(brush = Brush.linearGradient(colors = gradient))
            ) {
                append("Q")
            }

            // solid "uantum"
            append("uantum")
        }
    }

    // The solid colour applies to the unstyled part, while the span's brush paints the first
    // letter.
    Text(
        text = text,
        modifier = modifier,
        color = mainTextColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(
            Font(Res.font.Poppins_semibold, weight = FontWeight.SemiBold)
        ),
        letterSpacing = (-0.5).sp,
        maxLines = 1
    )
}

/**
 * Picks the brand mark by layout direction: a drawable in RTL, the Latin wordmark otherwise.
 */
@Composable
fun BrandAppTitle(
    modifier: Modifier = Modifier
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    if (isRtl) {
        val isDark = LocalDarkMode.current.value
        // In dark mode the image is tinted onSurface; in light mode it keeps its own colours.
        Image(
            painter = painterResource(Res.drawable.key_seven),
            contentDescription = stringResource(resource = Res.string.link_ktor),
            modifier = modifier.height(30.dp),
            contentScale = ContentScale.Fit,
            colorFilter = if (isDark)
                ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            else null
        )
    } else {
        LatinBrandWordmark(modifier = modifier)
    }
}

/** Asks before the [count] selected chats are deleted. */
@Composable
private fun DeleteChatsDialog(count: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The body shows only the count as a number, with no sentence around it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.delete_chat)) },
        text = { Text(count.toString()) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(Res.string.delete)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) } }
    )
}

/** The message of an empty list, with the caller's action below it. */
@Composable
private fun EmptyView(modifier: Modifier, message: String, action: @Composable () -> Unit) {
    // Message and action are centred in the space the caller's modifier provides.
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(text = message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        action()
    }
}

/** The unread count of a row ("+99" above 99), or the pin mark of a read pinned chat. */
@Composable
private fun ChatUnreadBadge(count: Long, isPinned: Boolean) {
    // A positive count wins over the pin mark; a read, unpinned chat shows nothing.
    if (count > 0) {
        AppText(
            text = if (count > 99) "+99" else count.toString(),
            modifier = Modifier
                .defaultMinSize(minWidth = 20.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 4.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    } else if (isPinned) {
        Icon(painterResource(Res.drawable.key_two), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}

/** Shows the view model's messages and errors ([ShowMessage], [HandleError]) as toasts. */
@Composable
private fun UiMessageHost(events: Flow<StatefulComponent>) {
    // A new AppUtils is built on every composition, but the running effect keeps the one captured
    // when it started.
    val appUtils = AppUtils(LocalContext.current)
    LaunchedEffect(events) {
        // ErrorMessage holds a resource that is resolved with getString; ErrorText is shown as it
        // is. Anything else, or a blank result, shows no toast.
        events.collect { event ->
            val text = when (event) {
                is ShowMessage -> when (val message = event.message) {
                    is ErrorMessage -> getString(message.message)
                    is ErrorText -> message.message
                    else -> null
                }
                is HandleError -> event.error.errorDetailsOrMessage
                else -> null
            }
            if (!text.isNullOrBlank()) appUtils.showToast(text)
        }
    }
}

/** The page's info card with the app's title; no effect of the view model opens it yet ([collectEffects]). */
@Composable
private fun HomeInfoDialog(viewModel: HomePageViewModel, onDismiss: () -> Unit) {
    // A card with the brand title and one button that closes it.
    Surface(Modifier.fillMaxWidth().padding(Dimens.screenHorizontalPadding), shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(Dimens.spaceLarge), horizontalAlignment = Alignment.CenterHorizontally) {
            BrandAppTitle()
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) }
        }
    }
}

/**
 * The invite sheet: [text] and the apps that take shared text. Picking one reports its package
 * ([onSelect]); once [target] is set, that app gets the text and the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShareSheet(text: String?, target: String?, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Rebuilt when the text changes; a null text puts a null extra into the intent.
    val send = remember(text) { Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text) }
    // Lists every activity that accepts plain-text sends, with no query flags.
    val apps = remember(send) { context.packageManager.queryIntentActivities(send, 0) }
    // Runs when the target changes: a non-null package gets a copy of the intent limited to that
    // app, in a new task. A start failure is swallowed, and the sheet is dismissed either way.
    LaunchedEffect(target) {
        if (target == null) return@LaunchedEffect
        runCatching { context.startActivity(Intent(send).setPackage(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        onDismiss()
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The shared text first, then one tappable row per app, labelled with the app's name.
        Text(text.orEmpty(), Modifier.padding(Dimens.spaceLarge))
        apps.forEach { app ->
            Text(
                app.loadLabel(context.packageManager).toString(),
                Modifier.fillMaxWidth().clickable { onSelect(app.activityInfo.packageName) }.padding(Dimens.spaceLarge)
            )
        }
    }
}

/** The caption field, the picked chats and the send button over the list while a share goes to the selection. */
@Composable
private fun ShareSendBar(
    share: IncomingShare,
    message: String?,
    recipients: String,
    sendLabel: String,
    isSending: Boolean,
    onMessageChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier
) {
    Surface(modifier.fillMaxWidth(), tonalElevation = 3.dp) {
        // navigationBarsPadding keeps the field and button above the system navigation bar.
        Column(Modifier.navigationBarsPadding().padding(Dimens.spaceLarge)) {
            // Picked chat names on one line, ending in an ellipsis when they overflow.
            Text(recipients, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)) {
                OutlinedTextField(
                    value = message.orEmpty(),
                    onValueChange = onMessageChange,
                    modifier = Modifier.weight(1f),
                    enabled = !isSending,
                    placeholder = { Text(stringResource(Res.string.add_caption)) },
                    singleLine = true
                )
                // Send works only while nothing is sending and the share has content; the field is
                // locked during a send too.
                Button(onClick = onSend, enabled = !isSending && share.hasContent()) {
                    if (isSending) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(sendLabel)
                }
            }
        }
    }
}

/** A row's time: the clock (HH:mm in the app's time zone) for today, else the date (yy/MM/dd). */
@Composable
private fun ChatTime(timestamp: Long?) {
    // A null timestamp draws nothing, leaving only the badge in the row's end column.
    if (timestamp == null) return
    val text = remember(timestamp) {
        // The value goes through toEpochMillis and is then read in DateUtils.zone, so "today"
        // follows the app's zone, not the device's.
        val time = Instant.fromEpochMilliseconds(timestamp.toEpochMillis()).toLocalDateTime(DateUtils.zone)
        // Example: a message at five past nine today shows 09:05; one from an earlier day shows
        // the two-digit year, month and day, with the year taken mod 100.
        if (time.date == Clock.System.now().toLocalDateTime(DateUtils.zone).date) {
            // Wrapped as left-to-right so digits and separators keep their order in RTL layouts.
            DateUtils.isolateLtr("${time.hour.twoDigits()}:${time.minute.twoDigits()}")
        } else {
            DateUtils.isolateLtr("${(time.year % 100).twoDigits()}/${time.monthNumber.twoDigits()}/${time.dayOfMonth.twoDigits()}")
        }
    }
    AppText(text = text, style = MaterialTheme.typography.labelSmall)
}
