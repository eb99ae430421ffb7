/*
 * Builds the new-chat screen in Compose. NewChatPage collects the view model's UI state, handles
 * back presses, pause events and the contacts permission, then passes the state and an event
 * callback to NewChatScreen. NewChatScreen keeps no state of its own and forwards user actions as
 * NewChatEvent values through onEvent. While any contact is selected the toolbar is a selection
 * bar; otherwise it is a title and search bar. Invite dialogs run inside InviteSmsPermissionHost,
 * which keeps the phone and message of a pending SMS invite until the SMS permission request ends.
 */
package view.newChat

import app.chat.resources.StringKeys
import app.files.IncomingShare
import app.navigation.UseEffect
import app.chat.ui.Permission
import app.incomingcall.PermissionRequestScreen
import androidx.compose.runtime.LaunchedEffect
import app.util.compat.getComposeStringResource
import dataModel.Contact
import dataModel.DeviceContact
import permission.SmsPermissionRequester
import resources.Res
import resources.close
import resources.delete
import resources.ic_back
import resources.ic_delete
import resources.ic_send
import resources.selected
import view.component.AppSpacer
import view.component.BaseScreen
import view.component.CustomWeightedText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.painterResource
import view.component.textField.AppSearchField
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

@Composable
fun NewChatPage(
    viewModel: NewChatViewModel = koinViewModel()
) {
    viewModel.events.UseEffect()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading through `by` recomposes the page on each new state value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Back is taken over only when there is something to undo, such as a selection or a pending
    // share; with neither, back goes to the normal navigation.
    val clearSelectionInBackHandler = state.hasSelectedContacts || state.pendingShare != null
    // One back press sends ClearSelectionRequested, so the view model decides what that clears,
    // including a pending share.
    BackHandler(enabled = clearSelectionInBackHandler) { viewModel.onEvent(NewChatEvent.ClearSelectionRequested) }
    // The view model receives OnTabPaused on every ON_PAUSE, not just the first.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.onEvent(NewChatEvent.OnTabPaused) }
    // The page waits behind the contacts permission request; once let in, a permission the view model
    // has not seen yet (granted here) is checked again, which loads the contacts.
    PermissionRequestScreen(Permission.CONTACT) {
        // LaunchedEffect(Unit) runs once, when this content first enters composition, not on every
        // recomposition. It reads viewModel.currentState directly and skips the permission check
        // when the permission is already recorded.
        LaunchedEffect(Unit) { if (!viewModel.currentState.hasContactPermission) viewModel.launchInViewModelScope { PermissionCheckAction(viewModel)() } }
        // The screen gets a method reference instead of the view model, so it can be previewed or
        // tested with any state and event sink.
        NewChatScreen(state = state, onEvent = viewModel::onEvent)
    }
}

/**
 * Draws the whole page from a NewChatState snapshot. Most callbacks call clearFocus before or
 * after sending their event, so the keyboard does not stay open over dialogs, selection mode or
 * navigation.
 */
@Composable
fun NewChatScreen(state: NewChatState, onEvent: (NewChatEvent) -> Unit) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The keyboard controller can be null; then only focus is cleared.
    val clearFocus: () -> Unit = { focusManager.clearFocus(); keyboard?.hide() }
    // Invite dialogs call requestSmsInvite instead of sending directly. The host sends
    // InvitePhoneSelected with the stored phone and message, or InviteDialogDismissed when its
    // refusal callback runs.
    InviteSmsPermissionHost(
        onInviteSend = { phone, message -> onEvent(NewChatEvent.InvitePhoneSelected(phone, message)) },
        onDismiss = { onEvent(NewChatEvent.InviteDialogDismissed) }
    ) { requestSmsInvite ->
        InviteDialogs(state = state, onEvent = onEvent, onSendSms = requestSmsInvite)
    }
    // The delete dialog shows only while contactPendingDelete is non-null. A null display name
    // shows an empty name instead of hiding the dialog.
    state.contactPendingDelete?.let { contact ->
        DeleteContactDialog(
            contactName = contact.effectiveDisplayName ?: "",
            deleteFromDevice = state.deleteFromDevice,
            onDeleteFromDeviceChange = { onEvent(NewChatEvent.DeleteFromDeviceToggled(it)) },
            onConfirm = { onEvent(NewChatEvent.ConfirmDeleteContact) },
            onDismiss = { onEvent(NewChatEvent.CancelDeleteContact) }
        )
    }
    // The toolbar depends on hasSelectedContacts: with at least one selected id it is
    // SelectedContactsToolbar, and otherwise NewChatTopBar. The list area shows the loading
    // indicator while loading, and also while syncing with no contacts yet.
    BaseScreen(
        toolbar = {
            if (state.hasSelectedContacts) SelectedContactsToolbar(
                selectedCount = state.selectedContactIds.size,
                showDeleteIcon = state.hasSelectedOtherContact,
                hideActions = state.sharePickerOpen,
                onBackClick = { onEvent(NewChatEvent.ClearSelectionRequested); clearFocus() },
                onDeleteClick = { clearFocus(); onEvent(NewChatEvent.DeleteSelectedClicked) },
                onSendClick = { clearFocus(); onEvent(NewChatEvent.SendClicked) }
            ) else NewChatTopBar(
                showSearch = state.isSearchActive,
                selectedCount = state.selectedContactIds.size,
                showBanner = !state.sharePickerOpen,
                searchText = state.searchText,
                canSubmit = (state.sharePickerOpen || state.hasSelectedContacts) && state.hasSelectedContacts,
                showTitle = !state.isSearchActive,
                showCloseButton = state.isSearchActive || !state.sharePickerOpen,
                onSearchTextChange = { onEvent(NewChatEvent.SearchTextChanged(it)) },
                onActionClick = { clearFocus(); onEvent(NewChatEvent.ShareClicked) },
                onTitleClick = { clearFocus() },
                isMultiSelectMode = state.hasSelectedContacts,
                onSearchClick = { if (!state.sharePickerOpen) onEvent(NewChatEvent.SearchActiveChanged(true)) },
                onCloseClick = { clearFocus(); if (state.isSearchActive) onEvent(NewChatEvent.SearchActiveChanged(false)) else onEvent(NewChatEvent.ClearSelectionRequested) },
                onClearClick = { onEvent(NewChatEvent.SearchTextChanged("")) }
            )
        },
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        innerModifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        screenContent = {
            ContactsListSection(
                contacts = state.filteredContacts,
                inviteContacts = state.filteredInviteContacts,
                selectedIds = state.selectedContactIds,
                searchText = state.searchText,
                loading = state.isLoading || (state.isSyncing && state.contacts.isEmpty()),
                hasContactPermission = state.hasContactPermission,
                incomingShare = state.pendingShare,
                onNewGroupClick = { clearFocus(); onEvent(NewChatEvent.NewGroupClick) },
                onNewContactClick = { clearFocus(); onEvent(NewChatEvent.NewContactClick) },
                onContactClick = { contact -> clearFocus(); onEvent(NewChatEvent.ContactClicked(contact)) },
                onDeviceContactClick = { contact -> clearFocus(); onEvent(NewChatEvent.DeviceContactClicked(contact)) },
                onSelectAll = { clearFocus(); onEvent(NewChatEvent.SelectAllRequested) },
                onClearSelection = { clearFocus(); onEvent(NewChatEvent.ClearSelectionRequested) },
                onDeleteContactClick = { contact -> clearFocus(); onEvent(NewChatEvent.DeleteContactClicked(contact)) },
                modifier = Modifier
            )
        }
    )
}

/**
 * Top bar shown when nothing is selected: an animated title or search row, with the contacts
 * search field below it.
 */
@Composable
fun NewChatTopBar(
    showSearch: Boolean, selectedCount: Int, showBanner: Boolean, searchText: String, canSubmit: Boolean,
    showTitle: Boolean, showCloseButton: Boolean,
    onSearchTextChange: (String) -> Unit, onActionClick: () -> Unit, onTitleClick: () -> Unit, isMultiSelectMode: Boolean,
    onSearchClick: () -> Unit, onCloseClick: () -> Unit, onClearClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The content lambda uses searchOpen, not showSearch. During the crossfade the outgoing
        // and incoming rows are both drawn, each with its own value.
        AnimatedContent(targetState = showSearch, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "NewChatAppBarMode") { searchOpen ->
            GlobalSearchTopRow(searchOpen = searchOpen, selectedCount = selectedCount, showBanner = showBanner, isMultiSelectMode = isMultiSelectMode, canSubmit = canSubmit, showTitle = showTitle, showCloseButton = showCloseButton, onActionClick = onActionClick, onTitleClick = onTitleClick, onSearchClick = onSearchClick, onCloseClick = onCloseClick, onSearchClear = onClearClick)
        }
        // The search field is drawn whatever showSearch is, so its text stays visible in both row
        // modes.
        ContactsSearchField(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding).padding(bottom = Dimens.sectionSpacing), searchText = searchText, onSearchTextChange = onSearchTextChange)
    }
}

/**
 * Selection toolbar: a back button and "<count> <selected text>" on the left, and send and delete
 * actions on the right.
 */
@Composable
fun SelectedContactsToolbar(
    selectedCount: Int, showDeleteIcon: Boolean, hideActions: Boolean,
    onBackClick: () -> Unit, onDeleteClick: () -> Unit, onSendClick: () -> Unit
) {
    // SpaceBetween pushes the two groups to opposite ends, and the fixed 48dp height keeps the bar
    // the same size when the actions are hidden.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.sectionSpacing, bottom = Dimens.itemSpacing).height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The modifier order matters. A 36dp size is clipped to a circle before clickable, so
            // the touch target and ripple are the full circle, and the padding after clickable
            // shrinks only the drawn icon.
            Image(painter = painterResource(Res.drawable.ic_back), contentDescription = getComposeStringResource(Res.string.close), modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onBackClick).padding(Dimens.iconPadding))
            AppSpacer(width = Dimens.itemSpacing)
            // With selectedCount 3 the label is "3" followed by the localized Res.string.selected
            // text.
            CustomWeightedText(text = "$selectedCount ${getComposeStringResource(Res.string.selected)}", style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        }
        // NewChatScreen passes sharePickerOpen as hideActions, so while the share picker is open
        // only back and the count are shown.
        if (!hideActions) Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(Res.drawable.ic_send), contentDescription = getComposeStringResource(StringKeys.sendDescription.value), tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onSendClick).padding(Dimens.iconPadding))
            // Delete appears only when showDeleteIcon is true; NewChatScreen fills it from
            // hasSelectedOtherContact.
            if (showDeleteIcon) Icon(painter = painterResource(Res.drawable.ic_delete), contentDescription = getComposeStringResource(Res.string.delete), tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onDeleteClick).padding(Dimens.iconPadding))
        }
    }
}

/**
 * Top bar for sharing contacts: a centred title, a back icon pinned to the start and a sync action
 * pinned to the end of a 48dp Box.
 */
@Composable
fun ShareContactsTopBar(onBackClick: () -> Unit, isSyncing: Boolean, canSync: Boolean, onSyncClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.sectionSpacing, bottom = Dimens.itemSpacing).height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // This back icon uses Dimens.iconSize with no inner padding, unlike the 36dp padded icons
        // in SelectedContactsToolbar.
        Image(painter = painterResource(Res.drawable.ic_back), contentDescription = getComposeStringResource(Res.string.close), modifier = Modifier.align(Alignment.CenterStart).size(Dimens.iconSize).clip(CircleShape).clickable(onClick = onBackClick))
        CustomWeightedText(text = getComposeStringResource(StringKeys.shareContactsTitle.value), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        // Passing canSync || isSyncing keeps the icon fully opaque during a sync even when canSync
        // is false.
        Box(modifier = Modifier.align(Alignment.CenterEnd)) { SyncContactsAppBarAction(isSyncing = isSyncing, canSync = canSync || isSyncing, onSyncClick = onSyncClick) }
    }
}

/**
 * Sync button that spins while syncing. The infinite transition always runs, and its angle is
 * applied only when isSyncing is true.
 */
@Composable
fun SyncContactsAppBarAction(isSyncing: Boolean, canSync: Boolean, onSyncClick: () -> Unit) {
    val transition = rememberInfiniteTransition(label = "syncContacts")
    // One full turn takes 900 ms at constant speed. RepeatMode.Restart jumps from 360 back to 0,
    // which looks the same, so the spin appears continuous.
    val rotation by transition.animateFloat(initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = 900, easing = LinearEasing), repeatMode = RepeatMode.Restart), label = "syncRotation")
    // Alpha is 0.35 only when neither canSync nor isSyncing holds. Clicks are enabled only when
    // canSync is true and no sync is running, so taps during a sync do nothing.
    Icon(imageVector = Icons.Filled.Refresh, contentDescription = getComposeStringResource(StringKeys.syncContacts.value), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = if (canSync || isSyncing) 1f else 0.35f), modifier = Modifier.size(36.dp).clip(CircleShape).clickable(enabled = canSync && !isSyncing, onClick = onSyncClick).padding(Dimens.iconPadding).rotate(if (isSyncing) rotation else 0f))
}

@Composable
fun ContactsSearchField(modifier: Modifier, searchText: String, onSearchTextChange: (String) -> Unit) {
    // The arguments are positional and must keep the order of AppSearchField's parameters.
    AppSearchField(searchText, onSearchTextChange, getComposeStringResource(StringKeys.searchContactsHint.value), modifier, true)
}

@Composable
fun ContactsListSection(
    contacts: List<Contact>,
    inviteContacts: List<DeviceContact>,
    selectedIds: Set<String>,
    searchText: String,
    loading: Boolean,
    hasContactPermission: Boolean,
    incomingShare: IncomingShare?,
    onNewGroupClick: () -> Unit,
    onNewContactClick: () -> Unit,
    onContactClick: (Contact) -> Unit,
    onDeviceContactClick: (DeviceContact) -> Unit,
    onSelectAll: () -> Unit,
    onClearSelection: () -> Unit,
    onDeleteContactClick: (Contact) -> Unit,
    modifier: Modifier
) {
    // The empty state only appears once loading is done and contacts may be read
    val showEmptyState = hasContactPermission && !loading && contacts.isEmpty()
    // contentPadding pads the list content rather than the LazyColumn itself, so rows can scroll
    // through the padded edge.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(Dimens.screenPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // All inputs are passed positionally to contactsListItems, so their order must match its
        // parameter list exactly; swapping two lambdas of the same type would still compile.
        contactsListItems(incomingShare, onNewGroupClick, onNewContactClick, showEmptyState, contacts, inviteContacts, selectedIds, onSelectAll, onClearSelection, searchText, onContactClick, onDeviceContactClick, onDeleteContactClick, loading)
    }
}

/**
 * Delays an SMS invite until the SMS permission request ends. A dialog calls
 * requestSmsInvite(phone, message), the pair is stored, and the request counter moves ahead of the
 * handled counter, which raises the pending flag for SmsPermissionRequester.
 */
@Composable
fun InviteSmsPermissionHost(
    onInviteSend: (String, String) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable (requestSmsInvite: (String, String) -> Unit) -> Unit
) {
    // A permission request is pending while the two counters differ
    val requestCount = remember { mutableIntStateOf(0) }
    // Worked example: one request makes requestCount 1 and handledCount 0, so a request is
    // pending. The handled callback copies 1 into handledCount and the flag clears. Two requests
    // before handling give 2 against 0, and one callback clears both.
    val handledCount = remember { mutableIntStateOf(0) }
    // These hold only the latest pair; a second request before the first is handled overwrites it.
    // remember keeps them across recompositions, not across configuration changes.
    val pendingPhone = remember { mutableStateOf<String?>(null) }
    val pendingMessage = remember { mutableStateOf<String?>(null) }
    // The arguments are the pending flag, a callback that marks requests handled, a callback that
    // sends the stored invite, and a callback taking a String that clears the pair and dismisses.
    SmsPermissionRequester(
        requestCount.intValue != handledCount.intValue,
        { handledCount.intValue = requestCount.intValue },
        {
            val phone = pendingPhone.value
            val message = pendingMessage.value
            // Nothing is sent unless both values are present, so after the refusal callback has
            // cleared them this callback does nothing.
            if (phone != null && message != null) onInviteSend(phone, message)
        },
        { _: String ->
            // A refusal clears the stored pair and dismisses the invite.
            pendingPhone.value = null
            pendingMessage.value = null
            onDismiss()
        }
    )
    // The phone and message are stored before requestCount is raised, so the pair is already in
    // place when the pending flag turns true.
    content { phone, message ->
        pendingPhone.value = phone
        pendingMessage.value = message
        requestCount.intValue++
    }
}
