/*
 * Builds the new-chat screen in Compose. NewChatPage collects the view model's state and one-off
 * effects, shows its dialogs, and hands the state to NewChatScreen. NewChatScreen turns every user
 * action into a NewChatEvent and sends it back through one callback. The screen has a top bar that
 * crossfades between a back/sync bar and a selection toolbar, a search field below it, and a lazy
 * contact list. Invites that need SMS permission go through InviteSmsPermissionHost, which tracks
 * pending requests with two counters and reports grant or denial as events, while the state's
 * pendingInvite starts that flow and is acknowledged with OnInviteConsumed.
 */
package view.newChat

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import dataModel.Contact

import kotlinx.collections.immutable.PersistentList

import org.koin.compose.viewmodel.koinViewModel

import resources.AppIcons
import resources.UI
import resources.asset
import resources.lang

import app.files.IncomingShare


import ui.AppBarBase
import ui.BackNavigationIcon
import ui.ContactActionsDialog
import ui.DeleteDirectConversationDialog
import ui.HorizontalSpacer
import ui.PageLayout
import ui.SearchField
import ui.Text
import ui.rememberShimmerBrush

import util.CollectEffects
import util.ResumedEffect
import util.SyncSmsPermissionRequestLaunch
import util.collectAsStateLifecycleAware
import util.rememberNavigator
import util.rememberSmsPermissionRequest
import app.compose.providers.Dimens

private val shimmerAlphas = floatArrayOf(
  0.55f, 0.40f, 0.48f, 0.35f, 0.50f
)

private val shimmerSecondaryFractions = floatArrayOf(
  0.30f, 0.22f, 0.27f, 0.25f
)

/**
 * Lays out the contact list and decides whether shimmer placeholders are drawn; all row content is
 * delegated to NewChatListContent along with the list count, brush and callbacks.
 */
@Composable
fun ContactsListSection(
  contacts: PersistentList<Contact>,
  selectedContacts: PersistentList<Contact>,
  selectedIds: Set<String>,
  query: String,
  isLoading: Boolean,
  hasPermission: Boolean,
  isSyncing: Boolean,
  incomingShare: IncomingShare,
  onContactClick: (Contact) -> Unit,
  onContactLongClick: (Contact) -> Unit,
  onSearchClear: () -> Unit,
  onSyncNow: () -> Unit,
  onInvite: (Contact) -> Unit,
  modifier: Modifier
) {
  // Shimmer applies only when nothing is loading, no contact is selected, and either permissions
  // are granted or a sync is running. For example, isLoading false, no selection, no permission
  // but isSyncing true gives true, while any selection turns it off.
  val shouldShowShimmer =
    !isLoading && selectedIds.isEmpty() && (hasPermission || isSyncing)
  // Remembered across recompositions, this holds the contact count captured when shimmer first
  // applies with permission granted and no sync or load running. It returns to null whenever
  // shimmer is hidden.
  val shimmerCount = remember { mutableStateOf<Int?>(null) }
  // SideEffect runs after each successful composition, so the count is written after the frame
  // that saw these inputs rather than during composition. The null check keeps the first captured
  // size until shimmer turns off again.
  SideEffect {
    if (!shouldShowShimmer) shimmerCount.value = null
    else if (hasPermission && !isSyncing && !isLoading && shimmerCount.value == null)
      shimmerCount.value = contacts.size
  }

  // Placeholder rows are shown while the contact list is still empty
  val listCount = if (contacts.isNotEmpty()) contacts.size else 8
  // The brush is created inside the condition, so its remembered state leaves composition when
  // shimmer stops and a new brush is made the next time it starts. Null tells the list content to
  // draw without shimmer.
  val shimmerBrush =
    if (shouldShowShimmer) {
      rememberShimmerBrush()
    } else null
  LazyColumn(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    contentPadding = PaddingValues(Dimens.screenPadding)
  ) {
    // Runs inside the LazyColumn's list scope; listCount is the real contact count, or 8
    // placeholder rows when the filtered list is empty.
    NewChatListContent(
      incomingShare = incomingShare,
      shimmerBrush = shimmerBrush,
      listCount = listCount,
      contacts = contacts,
      shouldShowShimmer = shouldShowShimmer,
      selectedContacts = selectedContacts,
      selectedIds = selectedIds,
      onSearchClear = onSearchClear,
      onSyncNow = onSyncNow,
      query = query,
      onContactLongClick = onContactLongClick,
      onContactClick = onContactClick,
      onInvite = onInvite,
      isLoading = isLoading
    )
  }
}

/**
 * Wraps the shared SearchField with the localized search placeholder and asks it to request focus.
 */
@Composable
private fun ContactsSearchField(
  query: String,
  onQueryChange: (String) -> Unit,
  modifier: Modifier
) {
  SearchField(
    value = query,
    onValueChange = onQueryChange,
    placeholder = lang(UI.search__search),
    modifier = modifier,
    requestFocus = true
  )
}

/**
 * Runs the SMS permission request for invites. content receives an onInvite(phone, message)
 * callback, and this host reports the outcome through the grant and denial callbacks.
 */
@Composable
private fun InviteSmsPermissionHost(
  onSmsPermissionGranted: (String, String) -> Unit,
  onSmsPermissionDenied: () -> Unit,
  content: @Composable (onInvite: (String, String) -> Unit) -> Unit
) {
  // launchedReqId counts requests asked for and dialogReqId counts requests handed to the
  // launcher; both start at 0, so nothing is pending at first.
  val launchedReqId = remember { mutableIntStateOf(0) }
  val dialogReqId = remember { mutableIntStateOf(0) }
  // Phone and message of the latest invite, kept until the permission result arrives; both are
  // cleared on denial.
  val dialogPhone = remember { mutableStateOf<String?>(null) }
  val pendingPhone = remember { mutableStateOf<String?>(null) }
  val smsRequest = rememberSmsPermissionRequest()
  // A request is pending while the counters differ. An invite sets launchedReqId to dialogReqId +
  // 1 (0 to 1), and onRequestLaunched copies it back into dialogReqId (1). Two invites before the
  // launch both set it to 1, so they collapse into one request and the later phone and message
  // win.
  val hasPending = launchedReqId.intValue != dialogReqId.intValue
  SyncSmsPermissionRequestLaunch(
    hasPendingRequests = hasPending,
    onRequestLaunched = { dialogReqId.intValue = launchedReqId.intValue },
    onPermissionGranted = {
      val phone = dialogPhone.value
      val pending = pendingPhone.value
      if (phone != null && pending != null) {
        // Forwards only when an invite stored both values; if either is null, the grant is
        // dropped.
        onSmsPermissionGranted(phone, pending)
      }
    },
    onPermissionDenied = { permanentlyDenied: Boolean ->
      dialogPhone.value = null
      pendingPhone.value = null
      if (permanentlyDenied) {
        // A permanent denial cannot be answered by a new prompt, so the app settings page is
        // opened; the denial event is sent in both cases.
        smsRequest.openSettings()
      }
      onSmsPermissionDenied()
    }
  )
  // Values are stored before the counter bump so they are already set when the launch and result
  // callbacks read them.
  content { phone: String, pending: String ->
    dialogPhone.value = phone
    pendingPhone.value = pending
    launchedReqId.intValue = dialogReqId.intValue + 1
  }
}

/**
 * Entry point for the screen; the view model comes from Koin unless one is passed in.
 */
@Composable
fun NewChatPage(viewModel: NewChatVM = koinViewModel()) {
  CollectEffects(viewModel.effects)
  val state = collectAsStateLifecycleAware(viewModel.uiState)
  val scope = rememberCoroutineScope()
  val navigator = rememberNavigator()

  // Back is intercepted only during a first share or while a share lock state exists. Otherwise
  // default back handling applies and OnBackClick is not sent from here.
  BackHandler(enabled = state.value.firstShare || state.value.shareLockState != null) {
    viewModel.sendEvent(NewChatEvent.OnBackClick)
  }

  ResumedEffect { viewModel.onResumed() }

  val navigationRoute = state.value.navigationRoute
  // Keyed on the route, so handling restarts only when navigationRoute changes. It reads
  // state.value at that moment and receives the composition's scope and navigator.
  LaunchedEffect(navigationRoute) { viewModel.handleNavigation(state.value, scope, navigator) }

  // This branch is composed only while the view model keeps the flag set; the lambda below sends
  // OnDismissNoDeviceLockDialog.
  if (state.value.showNoDeviceLockDialog) {
    io.sentry.config.a_2.b { viewModel.sendEvent(NewChatEvent.OnDismissNoDeviceLockDialog) }
  }

  if (state.value.showDeleteDirectConversationDialog) {
    // Arguments are positional, so their order must follow the dialog's parameter list; each
    // callback maps to exactly one NewChatEvent.
    DeleteDirectConversationDialog(
      state.value.directConversationToDelete,
      state.value.isDeletingDirectConversation,
      state.value.showDeleteDirectConversationSnack,
      state.value.keepLockedAfterAuth,
      { viewModel.sendEvent(NewChatEvent.OnDeleteDirectConversationSnack(it)) },
      { viewModel.sendEvent(NewChatEvent.OnDismissDeleteDirectConversationDialog) },
      { viewModel.sendEvent(NewChatEvent.OnConfirmDeleteDirectConversation) },
      { viewModel.sendEvent(NewChatEvent.OnUnlockDeleteDirectConversation) },
      { viewModel.sendEvent(NewChatEvent.OnDismissDeleteDirectConversationSnack) }
    )
  }

  NewChatScreen(
    state = state.value,
    onSendEvent = viewModel::sendEvent
  )
}

/**
 * Holds no screen state of its own besides focus handling: it reads NewChatUiState and emits
 * NewChatEvents.
 */
@Composable
private fun NewChatScreen(
  state: NewChatUiState,
  onSendEvent: (NewChatEvent) -> Unit
) {
  val focusManager = LocalFocusManager.current
  val keyboardController = LocalSoftwareKeyboardController.current
  // Clears focus and hides the soft keyboard; the controller can be null, in which case only focus
  // is cleared. It runs before back, send and contact clicks.
  val clearFocus: () -> Unit = {
    focusManager.clearFocus()
    keyboardController?.hide()
  }

  InviteSmsPermissionHost(
    onSmsPermissionGranted = { phone, pending ->
      onSendEvent(NewChatEvent.OnSmsPermissionGranted(phone, pending))
    },
    onSmsPermissionDenied = { onSendEvent(NewChatEvent.OnSmsPermissionDenied) }
  ) { onInvite ->
    val pendingInvite = state.pendingInvite
    // Keyed on pendingInvite, so each new invite from state starts the permission flow once and is
    // then acknowledged with OnInviteConsumed; a null value does nothing. This content draws no
    // UI.
    LaunchedEffect(pendingInvite) {
      if (pendingInvite != null) {
        onInvite(pendingInvite.phone, pendingInvite.message)
        onSendEvent(NewChatEvent.OnInviteConsumed)
      }
    }
  }

  val contactForActions = state.contactForActions
  if (contactForActions != null) {
    // A contact without an effective display name gets an empty title rather than null.
    ContactActionsDialog(
      contactForActions.effectiveDisplayName ?: "",
      state.contactActionOptions,
      { onSendEvent(NewChatEvent.OnContactActionSelected(it)) },
      { onSendEvent(NewChatEvent.OnDismissContactActions) },
      { onSendEvent(NewChatEvent.OnConfirmContactAction) }
    )
  }

  // scrollable is off because the body is a LazyColumn that scrolls itself.
  PageLayout(
    topBar = {
      NewChatTopBar(
        isSelectionMode = state.isMultiSelectEnabled,
        selectedCount = state.selectedCount,
        canSend = state.canSend,
        query = state.searchQuery,
        isContactSyncing = state.isContactSyncing,
        isSyncAvailable = state.isAllPermissionGranted,
        showSyncContactsCard = state.showSyncContactsCard,
        onQueryChange = { onSendEvent(NewChatEvent.OnQueryChange(it)) },
        onBackClick = {
          clearFocus()
          onSendEvent(NewChatEvent.OnBackClick)
        },
        onNextClick = { onSendEvent(NewChatEvent.OnNextClick) },
        isSending = state.isSending,
        onSendClick = {
          clearFocus()
          onSendEvent(NewChatEvent.OnSendClick)
        },
        onCancelClick = { onSendEvent(NewChatEvent.OnClearSelection) },
        onSyncNow = { onSendEvent(NewChatEvent.OnSyncNow) }
      )
    },
    modifier =
      Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface),
    contentModifier =
      Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
    scrollable = false
  ) {
    // filteredContacts feeds the list, so the placeholder count and shimmer follow the current
    // search result, not the full contact set.
    ContactsListSection(
      contacts = state.filteredContacts,
      selectedContacts = state.selectedContacts,
      selectedIds = state.selectedContactIds,
      query = state.searchQuery,
      isLoading = state.isLoading,
      hasPermission = state.isAllPermissionGranted,
      isSyncing = state.isContactSyncing,
      incomingShare = state.incomingShare,
      onContactClick = {
        clearFocus()
        onSendEvent(NewChatEvent.OnContactClick(it))
      },
      onContactLongClick = { onSendEvent(NewChatEvent.OnContactLongClick(it)) },
      onSearchClear = { onSendEvent(NewChatEvent.OnClearQuery) },
      onSyncNow = { onSendEvent(NewChatEvent.OnSyncNow) },
      onInvite = { onSendEvent(NewChatEvent.OnInviteClick(it)) },
      modifier = Modifier.fillMaxSize()
    )
  }
}

@Composable
private fun NewChatTopBar(
  isSelectionMode: Boolean,
  selectedCount: Int,
  canSend: Boolean,
  query: String,
  isContactSyncing: Boolean,
  isSyncAvailable: Boolean,
  showSyncContactsCard: Boolean,
  onQueryChange: (String) -> Unit,
  onBackClick: () -> Unit,
  onNextClick: () -> Unit,
  isSending: Boolean,
  onSendClick: () -> Unit,
  onCancelClick: () -> Unit,
  onSyncNow: () -> Unit
) {
  Column(modifier = Modifier.fillMaxWidth()) {
    // Crossfades between the selection toolbar and the normal bar whenever isSelectionMode flips;
    // the search field below stays in both modes.
    AnimatedContent(
      targetState = isSelectionMode,
      transitionSpec = { fadeIn() togetherWith fadeOut() },
      label = "NewChatAppBarMode"
    ) { selectionMode ->
      if (selectionMode) {
        SelectedContactsToolbar(
          selectedCount = selectedCount,
          isActionEnabled = canSend,
          isSending = isSending,
          onNextClick = onNextClick,
          onSendClick = onSendClick,
          onCancelClick = onCancelClick
        )
      } else {
        // The sync action is enabled only when the card flag is set and all permissions are
        // granted. For example, card true with permissions missing gives false, so the icon is
        // dimmed and not clickable.
        ShareContactsTopBar(
          onBackClick = onBackClick,
          isContactSyncing = isContactSyncing,
          showSyncContactsCard = showSyncContactsCard && isSyncAvailable,
          onSyncNow = onSyncNow
        )
      }
    }
    ContactsSearchField(
      query = query,
      onQueryChange = onQueryChange,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.screenPadding)
        .padding(bottom = Dimens.sectionGap)
    )
  }
}

/**
 * Selection-mode toolbar: an arrow and the selected count on the left, and on the right a send
 * icon that appears only when sending is possible.
 */
@Composable
private fun SelectedContactsToolbar(
  selectedCount: Int,
  isActionEnabled: Boolean,
  isSending: Boolean,
  onNextClick: () -> Unit,
  onSendClick: () -> Unit,
  onCancelClick: () -> Unit
) {
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.screenPadding)
        .padding(
          top = Dimens.sectionGap,
          bottom = Dimens.small
        )
        .height(48.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Image(
        painter = asset(AppIcons.arrow),
        contentDescription = lang(UI.debug__cancel),
        modifier =
          Modifier
            .size(36.dp)
            .clip(CircleShape)
            .clickable(onClick = onCancelClick)
            .padding(Dimens.iconPadding)
      )
      HorizontalSpacer(width = Dimens.small)
      // The count comes first, then the localized label; for example, 3 selected gives "3 "
      // followed by the label.
      Text(
        text = "$selectedCount ${lang(UI.general__frags)}",
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge
      )
    }
    // While a send is in progress, the right-hand actions are removed entirely, so send cannot be
    // tapped again until it finishes.
    if (!isSending) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemGap),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // canSend from state decides whether the send icon exists at all, not just whether it is
        // enabled.
        if (isActionEnabled) {
          Icon(
            painter = asset(AppIcons.START),
            contentDescription = lang(UI.general__send),
            tint = MaterialTheme.colorScheme.onSurface,
            modifier =
              Modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable(onClick = onSendClick)
                .padding(Dimens.iconPadding)
          )
        }
      }
    }
  }
}

/**
 * Normal app bar: back navigation plus the sync action.
 */
@Composable
fun ShareContactsTopBar(
  onBackClick: () -> Unit,
  isContactSyncing: Boolean,
  showSyncContactsCard: Boolean,
  onSyncNow: () -> Unit
) {
  AppBarBase {
    BackNavigationIcon(onClick = onBackClick)
    SyncContactsAppBarAction(
      isContactSyncing = isContactSyncing,
      showSyncContactsCard = showSyncContactsCard,
      onSyncNow = onSyncNow
    )
  }
}

/**
 * Sync icon for the app bar that spins while contacts sync and is tappable only when a sync can be
 * started.
 */
@Composable
fun SyncContactsAppBarAction(
  isContactSyncing: Boolean,
  showSyncContactsCard: Boolean,
  onSyncNow: () -> Unit
) {
  // The transition runs for as long as this composable is shown, even when idle; its value is used
  // only while syncing.
  val infiniteTransition = rememberInfiniteTransition(label = "syncContacts")
  // Goes from 0 to 360 degrees in 900 ms with linear easing and restarts, so the spin looks
  // continuous.
  val rotation by
    infiniteTransition.animateFloat(
      initialValue = 0f,
      targetValue = 360f,
      animationSpec =
        infiniteRepeatable(
          animation = tween(durationMillis = 900, easing = LinearEasing),
          repeatMode = RepeatMode.Restart
        ),
      label = "syncRotation"
    )
  // Outside a sync, the icon is held upright at 0 degrees.
  val currentRotation = if (isContactSyncing) rotation else 0f

  // There are three cases. While syncing, the icon has full alpha, spins and cannot be clicked.
  // With the card shown and no sync running, it has full alpha, stays still and can be clicked.
  // With neither, it has alpha 0.35 and no click.
  Icon(
    painter = asset(AppIcons.autoRenew),
    contentDescription = lang(UI.permissions__retry),
    tint = MaterialTheme.colorScheme.onSurface.copy(
      alpha = if (!showSyncContactsCard && !isContactSyncing) 0.35f else 1f
    ),
    modifier =
      Modifier
        .size(36.dp)
        .clip(CircleShape)
        .clickable(
          enabled = showSyncContactsCard && !isContactSyncing,
          onClick = onSyncNow
        )
        .padding(Dimens.iconPadding)
        .rotate(currentRotation)
  )
}
