/*
 * Renders the locked-chats screen: a linked-devices notice banner, the chat rows, a search field
 * and an app bar for selection mode. LockedChatsPage is the stateful root. It collects the view
 * model's state and effects, wires lifecycle, back and confirmation handling, and hands a plain
 * state snapshot to LockedChatsScreen. LockedChatsScreen filters and maps chats locally, then
 * passes everything down as parameters, so the lower composables hold no state of their own except
 * the field text. User actions go upward only as LockedChatsEvent values or view-model calls, and
 * the next state emission drives what is drawn again.
 */
package view.lockedChats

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.resources.ActionKind
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.chat.status.ChatType
import app.core.AppUtils
import app.navigation.UseEffect
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.close
import resources.more_options
import view.chatList.ChatListItem
import view.component.AppSpacer
import view.component.ConfirmActionDialog
import view.component.rememberProfilePictureUrl
import view.component.CustomTexts
import view.component.BaseScreen
import view.chatlock.NoDeviceLockDialog
import app.ui.text.rememberBiometricManager
import view.chatlock.showEnterSecretCodeUnlockBottomSheet
import app.compose.providers.Dimens

// The shared "selected" and "search" strings (ActionKind entries 20 and 13).
private val selectedLabel: StringResource by lazy { ActionKind(20)() as StringResource }
private val searchLabel: StringResource by lazy { ActionKind(13)() as StringResource }

/**
 * Stateless banner, so dismissing and navigating are decided entirely by the caller through
 * onDismiss and onLinkedDevicesClick.
 */
@Composable
fun LinkedDevicesBanner(
    onDismiss: () -> Unit,
    onLinkedDevicesClick: () -> Unit,
    modifier: Modifier,
) {
    // The background is the primary colour at 12% alpha, so the banner is tinted and follows the
    // active theme.
    val bg = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    val lockedStr = AppUtils.stringResource(ChatLockStrings.linkedDevicesNotice.value)
    val linkedLabel = AppUtils.stringResource(ChatLockStrings.linkedDevicesLink.value)
    // The link label is appended right after the notice text with no separator. It is styled as
    // underlined semibold primary so it reads as a link, but it is one span inside a single
    // string.
    val description = buildAnnotatedString {
        append(lockedStr)
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(linkedLabel)
        }
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(bg)
            .padding(Dimens.spacingLarge),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The 2dp top padding moves the 24dp icon down slightly, because the row aligns its
        // children to the top rather than centring them.
        Image(
            // ic_linked_devices
            painter = painterResource(ChatResources.confirmClosingDialog.value),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
        AppSpacer(width = Dimens.spacingMedium)
        // weight(1f) gives the text column all the width left over after the icon, spacer and
        // close button, so the close icon stays pinned at the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomTexts.customStringText(
                text = AppUtils.stringResource(ChatLockStrings.linkedDevicesTitle.value),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            AppSpacer(height = Dimens.spacingSmall)
            // The clickable covers the whole description, not just the underlined label span, so a
            // tap anywhere on the notice text calls onLinkedDevicesClick.
            Text(
                text = description,
                modifier = Modifier
                    .clickable(onClick = onLinkedDevicesClick),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Modifier order matters here. size(28.dp), then clip, then clickable, then padding(4.dp)
        // gives a circular 28dp touch target and ripple, while the glyph is drawn in the inner
        // 20dp.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = AppUtils.stringResource(
                Res.string.close,
            ),
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .clickable(onClick = onDismiss)
                .padding(4.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

// ── Chat tile ─────────────────────────────────────────────────────────────

@Composable
fun LockedChatViewItem(
    item: LockedChatUiState,
    isSelectionMode: Boolean,
    selectedChatIds: Set<String>,
    onClick: (String) -> Unit,
    onLongClick: (String) -> Unit,
) {
    // The avatar field holds the chat's receiverId (see the mapping in LockedChatsScreen), and
    // AvatarPlaceholder resolves it into what ChatListItem draws.
    val placeholder = rememberProfilePictureUrl(item.avatar)
    // Highlighting requires selection mode as well as membership, so ids left in selectedChatIds
    // after the mode ends do not keep rows highlighted.
    val isSelected = isSelectionMode && item.id in selectedChatIds
    ChatListItem(
        name = item.title,
        message = item.lastMessagePreview.orEmpty(),
        avatar = placeholder,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.spacingMedium),
        onClick = { onClick(item.id) },
        onLongClick = { onLongClick(item.id) },
        isSelected = isSelected,
        isSelectionMode = isSelectionMode,
        // Only direct chats expose the receiver and chat id; groups pass none
        receiverId = if (item.isGroup) null else item.avatar,
        chatId = if (item.isGroup) null else item.id,
    ) {
        // The unread badge is shown only for counts above zero. A count of 0 leaves the trailing
        // slot empty.
        if (item.unreadCount > 0) {
            CustomTexts.customStringText(
                text = item.unreadCount.toString(),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

// ── Root page ─────────────────────────────────────────────────────────────

@Composable
fun LockedChatsPage(viewModel: LockedChatsViewModel = koinViewModel()) {

    // Subscribes to one-off view-model effects for as long as this page stays in composition.
    viewModel.events.UseEffect()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the id of the action awaiting confirmation. A null value means no dialog is shown.
    val pendingConfirmation = remember { mutableStateOf<Int?>(null) }

    // Back is intercepted only in selection mode, where the view model handles it. Otherwise the
    // system's default back handling applies.
    BackHandler(enabled = uiState.value.isSelectionMode) { viewModel.onBackPressed() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed in onDispose
    // and a fresh one is added. Without onDispose the observer would stay attached after the page
    // leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = viewModel.lifecycleObserver(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on Unit, so the collection starts once and runs until the page leaves composition.
    // Each emitted id opens the confirmation dialog below.
    LaunchedEffect(Unit) {
        viewModel.confirmationRequests.collect { pendingConfirmation.value = it }
    }

    // Keyed on pendingUnlockAuth: while an unlock is pending the device's own lock is asked. The
    // prompt runs in the page's scope, so it outlives the effect's restart when the flag clears.
    val scope = rememberCoroutineScope()
    val biometricManager = rememberBiometricManager()
    LaunchedEffect(uiState.value.pendingUnlockAuth) {
        LockedChatsEffect(viewModel, uiState, scope, biometricManager).run()
    }


    // The block is composed only while showNoDeviceLockDialog is set, and the lambda it passes
    // routes back to dismissNoDeviceLock on the view model.
    if (uiState.value.showNoDeviceLockDialog) {
        NoDeviceLockDialog(onDismiss = { viewModel.dismissNoDeviceLock() })
    }

    // The sheet holds no input state itself. Every keystroke, toggle or submit goes to the view
    // model, and the sheet shows the new value only after uiState emits again.
    if (uiState.value.showSecretCodeUnlockSheet) {
        showEnterSecretCodeUnlockBottomSheet(
            code = uiState.value.secretCodeUnlockInput,
            isPasswordVisible = uiState.value.secretCodeUnlockVisible,
            showsHint = uiState.value.secretCodeUnlockIncorrect,
            isBusy = uiState.value.secretCodeUnlockSubmitting,
            onCodeChanged = { viewModel.onSecretCodeChanged(it) },
            onContinue = { viewModel.onSecretCodeSubmit() },
            onDismiss = { viewModel.onSecretCodeDismiss() },
            onToggleVisibility = { viewModel.onSecretCodeToggle() },
            onForgot = { viewModel.onSecretCodeForgot() },
        )
    }

    // The chats stay hidden while loading and until the folder is unlocked.
    if (uiState.value.isLoading || !uiState.value.folderAccessGranted) {
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
    } else {
        LockedChatsScreen(
            uiState = uiState.value,
            onEvent = viewModel::onEvent,
        )
    }

    // Inside onConfirm, the pending id is read and passed to confirmPendingAction before the state
    // is cleared. Reversing those two steps would pass null instead of the id.
    if (pendingConfirmation.value != null) {
        ConfirmActionDialog(
            title = AppUtils.stringResource(ChatLockStrings.bulkDeleteTitle.value),
            message = "",
            confirmText = AppUtils.stringResource(ChatLockStrings.delete),
            dismissText = AppUtils.stringResource(ChatLockStrings.cancelButton),
            icon = null,
            destructive = true,
            onDismiss = { pendingConfirmation.value = null },
            onConfirm = {
                viewModel.confirmPendingAction(pendingConfirmation.value)
                pendingConfirmation.value = null
            },
        )
    }
}

@Composable
fun LockedChatsScreen(
    uiState: LockedChatsState,
    onEvent: (LockedChatsMarker) -> Unit,
) {
    // Filter by the trimmed search text, then map Chat → LockedChatUiState
    val localFiltered = remember(uiState.chatList, uiState.searchText) {
        // A null, empty or whitespace-only query trims to "", and the full chat list is used
        // unfiltered. For example, "  ann " becomes "ann" and matches the title "Joanna", since
        // matching ignores case.
        val query = uiState.searchText?.trim().orEmpty()
        // A chat is kept if its title or its last message contains the query. A null
        // lastMessageContent is treated as "", so only the title can match for that chat.
        val filtered = if (query.isEmpty()) uiState.chatList
        else uiState.chatList.filter { chat ->
            chat.title.contains(query, ignoreCase = true) ||
                    (chat.lastMessageContent ?: "").contains(query, ignoreCase = true)
        }
        // The receiverId becomes the avatar key. The timestamp falls back to updatedAt when the
        // chat has no last-message time.
        filtered.map { chat ->
            LockedChatUiState(
                id = chat.id,
                title = chat.title,
                avatar = chat.receiverId,
                isGroup = chat.type == ChatType.GROUP,
                lastMessagePreview = chat.lastMessageContent,
                updatedAt = chat.lastMessageCreatedAt ?: chat.updatedAt,
                unreadCount = chat.unreadCount,
            )
        }
    }

    // The filtered list goes to the content separately from uiState, so LockedChatsContent
    // receives both the raw state and the already-filtered rows.
    BaseScreen(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        innerModifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        toolbar = { LockedChatsTopBar(
            isSelectionMode = uiState.isSelectionMode,
            selectedCount = uiState.selectedChatIds.size,
            searchText = uiState.searchText,
            onSearchChange = { onEvent(OnSearchTextChanged(it)) },
            onUnlockClick = { onEvent(LockedChatsEvent.OnUnlockSelected) },
            onSearchClick = { },
            onBackClick = { onEvent(LockedChatsEvent.OnExitSelection) },
            onMenuClick = { onEvent(LockedChatsEvent.OnDeleteSelected) },
            onClearClick = { },
        ) },
        screenContent = {
            LockedChatsContent(
                uiState = uiState,
                onEvent = onEvent,
                chats = localFiltered,
            )
        },
    )
}

/**
 * The list under the top bar: the linked-devices banner while the state shows it, then one row per
 * chat. Taps and long presses go up as row events.
 */
@Composable
fun ColumnScope.LockedChatsContent(
    uiState: LockedChatsState,
    onEvent: (LockedChatsMarker) -> Unit,
    chats: List<LockedChatUiState>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().weight(1f),
        contentPadding = PaddingValues(bottom = Dimens.listBottomPadding),
        verticalArrangement = Arrangement.Top,
    ) {
        if (uiState.showLinkedDevicesBanner) {
            item {
                LinkedDevicesBanner(
                    onDismiss = { onEvent(LockedChatsEvent.OnDismissLinkedDevicesBanner) },
                    onLinkedDevicesClick = { onEvent(LockedChatsEvent.OnCreateSecretCode) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(bottom = Dimens.bottomPadding),
                )
            }
        }
        items(chats, key = { it.id }) { item ->
            LockedChatViewItem(
                item = item,
                isSelectionMode = uiState.isSelectionMode,
                selectedChatIds = uiState.selectedChatIds,
                onClick = { onEvent(OnClickConversation(it)) },
                onLongClick = { onEvent(OnLongPressConversation(it)) },
            )
        }
    }
}

@Composable
fun LockedChatsTopBar(
    isSelectionMode: Boolean,
    selectedCount: Int,
    searchText: String?,
    onSearchChange: (String) -> Unit,
    onUnlockClick: () -> Unit,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit,
    onClearClick: () -> Unit,
) {
    var searchExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cross-fades when isSelectionMode flips. The label only names the transition for tooling.
        AnimatedContent(
            targetState = isSelectionMode,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "LockedChatsAppBarMode",
        ) { selectionMode ->
            if (!selectionMode) return@AnimatedContent
            SelectionLockedAppBar(
                selectedChatCount = selectedCount,
                onBackClick = onBackClick,
                onUnlockClick = onUnlockClick,
                onSelectionMenuClick = onMenuClick,
            )
        }
        // The search field sits below the animated slot and is shown in both modes.
        LockedSearchField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenHorizontalPadding)
                .padding(bottom = Dimens.spacingLarge),
            value = searchText,
            onValueChange = onSearchChange,
        )
    }
}

@Composable
fun LockedSearchField(
    modifier: Modifier,
    value: String?,
    onValueChange: (String) -> Unit,
) {
    // A 22dp corner radius on a 44dp-high row is half the height, which makes the field a full
    // pill shape.
    val shape = RoundedCornerShape(22.dp)
    Row(
        modifier = modifier
            .height(44.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f))
            .padding(horizontal = Dimens.spacingLarge),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        Image(
            // ic_search
            painter = painterResource(ChatResources.cancelImageSelectionDescription.value),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        // The hint and the text field are stacked in the same Box, both at CenterStart, so the
        // hint appears beneath the field's text position.
        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
            // The hint is drawn only for null or empty input. Once a character is typed it
            // disappears, and it reappears when the text is cleared.
            if (value.isNullOrEmpty()) {
                CustomTexts.customStringText(
                    text = AppUtils.stringResource(searchLabel),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Null is shown as "". Every edit is forwarded upward, and the field displays only
            // what the caller passes back as value.
            BasicTextField(
                value = value ?: "",
                onValueChange = { onValueChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content,
                ),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                singleLine = true,
            )
        }
    }
}

@Composable
fun SelectionLockedAppBar(
    selectedChatCount: Int,
    onBackClick: () -> Unit,
    onUnlockClick: () -> Unit,
    onSelectionMenuClick: () -> Unit,
) {
    val actionBoxSize = 32.dp
    val actionPadding = Dimens.spacingSmall
    // Color.Unspecified makes the material3 Icon apply no tint, so the painter's own colours show.
    val tintColor = Color.Unspecified
    // SpaceBetween pushes the back-and-count group to the start and the action icons to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .padding(
                top = Dimens.spacingLarge,
                bottom = Dimens.spacingSmall,
            )
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = AppUtils.stringResource(Res.string.close),
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onBackClick)
                    .padding(Dimens.spacingMedium),
            )
            AppSpacer(width = Dimens.spacingSmall)
            CustomTexts.customStringText(
                text = "$selectedChatCount ${AppUtils.stringResource(selectedLabel)}",
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        ) {
            // Each action is a 32dp circular touch target. Padding is applied after clickable, so
            // the painted icon shrinks inside the target while the whole circle stays tappable.
            Icon(
                // ic_chat_lock
                painter = painterResource(ChatResources.pinThisChat.value),
                contentDescription = "Chat Lock",
                modifier = Modifier
                    .size(actionBoxSize)
                    .clip(CircleShape)
                    .clickable(onClick = { onUnlockClick() })
                    .padding(actionPadding),
                tint = tintColor,
            )
            Icon(
                // ic_chat_more
                painter = painterResource(ChatResources.dontUseArrow.value),
                contentDescription = AppUtils.stringResource(Res.string.more_options),
                modifier = Modifier
                    .size(actionBoxSize)
                    .clip(CircleShape)
                    .clickable(onClick = { onSelectionMenuClick() })
                    .padding(actionPadding),
                tint = tintColor,
            )
        }
    }
}
