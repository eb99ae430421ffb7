/*
 * Renders the group members screen: a page composable bound to a view model, a stateless screen
 * built from the view model's UI state, and the banner, search and list pieces it uses. The page
 * collects the view model's effects and state, asks for the member list once, and shows dialogs
 * and sheets according to state flags. Every tap or text change goes back to the view model as a
 * ListMembersGroupEvent through sendEvent. The view model's next state then decides what is drawn.
 * The screen and its children keep no state of their own beyond what they are given.
 */
package app.group.members

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.theme.LocalDarkModeState
import app.chat.resources.ChatLockStrings
import app.chat.resources.StringKeys
import app.navigation.UseEffect
import resources.Res
import resources.ic_close
import resources.ic_search
import resources.search_placeholder
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.DrawableResource as StringArrayResource
import org.jetbrains.compose.resources.StringResource
import app.ui.text.PainterResources
import app.ui.text.rememberBiometricManager
import dataModel.CallType
import org.koin.compose.viewmodel.koinViewModel
import view.RemoveMemberConfirmationDialog
import view.TransferOwnershipDialog
import ui.compose.ActionButton
import view.chatlock.showEnterSecretCodeUnlockBottomSheet
import view.chatlock.NoDeviceLockDialog
import view.component.CallTypeBadge
import view.component.CustomTexts
import view.component.CustomTopAppBar
import view.component.BaseScreen
import app.compose.providers.Dimens

val ZERO_INDEX = 0

// Colors of the "removed from group" banner: background and text for light and dark theme
val warningBackground = Color(0xFFFFF4D6)
/**
 * The banner uses this as its background in dark theme, whatever the name suggests.
 */
val successBackground = Color(0xFF3D3420)
/**
 * The banner uses this as its text color in light theme.
 */
val neutralText = Color(0xFF8A6D1B)
/**
 * The banner uses this as its text color in dark theme.
 */
val errorText = Color(0xFFE8D48A)

/**
 * Draws a tappable card with a 44dp primary-colored icon tile and a title and message. The whole
 * row, tinted with primary at 12% alpha, takes the click. The text column has weight 1f, so it
 * takes all the width left after the fixed tile and the spacing.
 */
@Composable
fun ActionBanner(title: String, message: String, icon: StringArrayResource, onClick: () -> Unit, modifier: Modifier) {
    val shape = MaterialTheme.shapes.medium
    Row(modifier = modifier.fillMaxWidth().clip(shape).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)).clickable(onClick = onClick).padding(horizontal = Dimens.large, vertical = Dimens.medium), horizontalArrangement = Arrangement.spacedBy(Dimens.medium), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(44.dp).clip(shape).background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) {
            Icon(painter = PainterResources.load(icon), contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onPrimary)
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CustomTexts.customStringText(text = title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(Dimens.extraSmall))
            CustomTexts.customStringText(text = message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        }
    }
}

/**
 * Binds the screen to GroupViewModel and turns state flags into overlays.
 */
@Composable
fun ListMembersGroupPage(viewModel: GroupViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val biometricManager = rememberBiometricManager()
    // Keyed on Unit, so Refresh is sent once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(ListMembersGroupEvent.Refresh)
    }
    // Keyed on pendingLockAuthChatId, so the effect restarts whenever that id changes, and any run
    // still active for the old id is cancelled. It gets the current state, the remembered scope
    // and the biometric manager.
    LaunchedEffect(uiState.pendingLockAuthChatId) {
        UnlockSheetEffect(viewModel, uiState, scope, biometricManager)
    }
    if (uiState.showNoDeviceLockDialog) {
        NoDeviceLockDialog(onDismiss = { viewModel.onEvent(ListMembersGroupEvent.SecretCodeDismissed) })
    }
    // The view model asks for the secret code while a locked chat is pending.
    if (uiState.showSecretCodeUnlockSheet || uiState.pendingLockAuthChatId != null) {
        // The sheet holds no state of its own: input, visibility, the incorrect mark and the
        // submitting flag all come from uiState. Each change is sent back as an event.
        showEnterSecretCodeUnlockBottomSheet(code = uiState.secretCodeUnlockInput, isPasswordVisible = uiState.secretCodeUnlockVisible, showsHint = uiState.secretCodeUnlockIncorrect, isBusy = uiState.secretCodeUnlockSubmitting, onCodeChanged = { viewModel.onEvent(ListMembersGroupEvent.SecretCodeChanged(it)) }, onToggleVisibility = { viewModel.onEvent(ListMembersGroupEvent.ToggleSecretCodeVisibility) }, onForgot = { viewModel.onEvent(ListMembersGroupEvent.SecretCodeDismissed) }, onContinue = { viewModel.onEvent(ListMembersGroupEvent.SecretCodeSubmitted) }, onDismiss = { viewModel.onEvent(ListMembersGroupEvent.SecretCodeDismissed) })
    }
    ListMembersGroupScreen(uiState, viewModel::onEvent)
    val selectedMember = uiState.selectedMember
    // The action sheet appears only for a selected member who is not the current user, and only
    // while no other step is active: picking a successor, confirming removal, transferring
    // ownership, or confirming a call. When one of those flags turns on, the sheet hides and the
    // dialog takes its place. If selectedMember is still set when the flag clears, the sheet shows
    // again.
    // A pending call type (set by CallClicked) is the view model's call confirmation.
    val callPending = uiState.showCallConfirmation || uiState.pendingCallType != null
    if (selectedMember != null && !selectedMember.isMe && !uiState.pickSuccessor && !uiState.showRemoveConfirmation && !uiState.showTransferConfirmation && !callPending) {
        GroupMemberActionsBottomSheet(member = selectedMember, canMessage = !uiState.isGroupDeleted, canCall = !uiState.isGroupDeleted, canVideo = !uiState.isGroupDeleted, showAdminActions = uiState.canManageRoles, showInfo = true, isSelf = selectedMember.isMe, onDismiss = { viewModel.onEvent(ListMembersGroupEvent.DismissMemberSheet) }, onInfo = { viewModel.onEvent(ListMembersGroupEvent.ProfileClicked) }, onMessage = { viewModel.onEvent(ListMembersGroupEvent.ChatClicked) }, onVideoCall = { viewModel.onEvent(ListMembersGroupEvent.CallClicked(CallType.VIDEO)) }, onVoiceCall = { viewModel.onEvent(ListMembersGroupEvent.CallClicked(CallType.AUDIO)) }, onToggleAdmin = { viewModel.onEvent(ListMembersGroupEvent.ToggleAdminClicked) }, onTransferOwnership = { viewModel.onEvent(ListMembersGroupEvent.TransferOwnershipClicked) }, onRemove = { viewModel.onEvent(ListMembersGroupEvent.RemoveMemberClicked) })
    }
    if (uiState.showRemoveConfirmation) {
        RemoveMemberConfirmationDialog(onConfirm = { viewModel.onEvent(ListMembersGroupEvent.RemoveMemberClicked) }, onDismiss = { viewModel.onEvent(ListMembersGroupEvent.DismissMemberSheet) })
    }
    if (uiState.showTransferConfirmation) {
        TransferOwnershipDialog(onConfirm = { viewModel.onEvent(ListMembersGroupEvent.TransferOwnershipClicked) }, onDismiss = { viewModel.onEvent(ListMembersGroupEvent.DismissMemberSheet) })
    }
    if (callPending) {
        // Only CallType.VIDEO gives a video badge; any other pending type renders with isVideo
        // false.
        val isVideo = uiState.pendingCallType == CallType.VIDEO
        CallTypeBadge(isVideoCall = isVideo, onAudioClick = { viewModel.onEvent(ListMembersGroupEvent.CallConfirmed) }, onVideoClick = { viewModel.onEvent(ListMembersGroupEvent.CallConfirmed) }, onDismiss = { viewModel.onEvent(ListMembersGroupEvent.CallCancelled) })
    }
}

/**
 * Stateless layout of the members screen: it takes the state and an event callback, so it can be
 * drawn without a view model.
 */
@Composable
internal fun ListMembersGroupScreen(state: ListMembersGroupState, onEvent: (ListMembersGroupEvent) -> Unit) {
    // Progress shows while loading or while a confirmation is in progress. The empty state needs
    // all three of: loading done, no members, and no error message. For example, a finished load
    // with zero members and an error message set is not shown as empty.
    BaseScreen(toolbar = {
        CustomTopAppBar(title = stringResource(StringKeys.members), onBackClick = { onEvent(ListMembersGroupEvent.Back) }) }, modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), isLoading = state.isLoading || state.isConfirming, isEmpty = !state.isLoading && state.members.isEmpty() && state.errorMessage == null) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The banner is placed above the search box and only takes space when the user has
            // been removed.
            if (state.isRemovedFromGroup) {
                RemovedFromGroupBanner(text = ChatLockStrings.removedFromGroupNotice.value, modifier = Modifier.padding(Dimens.large))
            }
            SearchBox(query = state.searchText, onQueryChange = { onEvent(ListMembersGroupEvent.SearchQueryChanged(it)) }, modifier = Modifier.padding(Dimens.large))
            // weight(1f) gives the list all the height left under the banner and search box, which
            // bounds the LazyColumn. The same query is passed both as a flag (non-empty means
            // filtered) and as the text.
            // An owner leaving (pickSuccessor) picks the new owner with a tap and confirms with the button below the list.
            MembersListSection(members = state.filteredMembers, onEvent = { if (state.pickSuccessor && it is ListMembersGroupEvent.MemberClicked) onEvent(ListMembersGroupEvent.SuccessorSelected(it.member.userId)) else onEvent(it) }, modifier = Modifier.weight(1f).padding(horizontal = Dimens.large), isFiltered = state.searchText.isNotEmpty(), filterQuery = state.searchText, successorUserId = if (state.pickSuccessor) state.selectedSuccessorUserId.orEmpty() else null)
            if (state.pickSuccessor) {
                ActionButton(text = stringResource(ChatLockStrings.leave), onClick = { onEvent(ListMembersGroupEvent.LeaveConfirmed) }, modifier = Modifier.fillMaxWidth().padding(Dimens.large), enabled = state.selectedSuccessorUserId != null && !state.isConfirming)
            }
        }
    }
}

/**
 * Wraps the rows in a clipped surface card. The start padding is large and the end padding medium,
 * so rows sit off-center on purpose. MembersContent adds the rows inside the LazyColumn's list
 * scope.
 */
@Composable
internal fun MembersListSection(members: List<GroupMemberItem>, onEvent: (ListMembersGroupEvent) -> Unit, modifier: Modifier, isFiltered: Boolean, filterQuery: String, successorUserId: String? = null) {
    LazyColumn(modifier = modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).background(MaterialTheme.colorScheme.surface), contentPadding = PaddingValues(start = Dimens.large, top = Dimens.small, end = Dimens.medium, bottom = Dimens.small)) {
        MembersContent(members, isFiltered, filterQuery, onEvent, successorUserId)
    }
}

@Composable
internal fun RemovedFromGroupBanner(text: StringResource, modifier: Modifier) {
    // Colors follow the app's dark theme flag rather than the system setting, and are read again
    // on each recomposition.
    val isDark = LocalDarkModeState.current.value
    val bannerBg = if (isDark) successBackground else warningBackground
    val bannerText = if (isDark) errorText else neutralText
    Row(modifier = modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).background(bannerBg).padding(horizontal = Dimens.medium, vertical = Dimens.medium), horizontalArrangement = Arrangement.spacedBy(Dimens.small), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) stretches the text across the row, so TextAlign.Center centers it on the full
        // banner width.
        CustomTexts.customStringText(text = stringResource(text), modifier = Modifier.weight(1f), color = bannerText, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Pill-shaped single-line search field whose text is held by the caller: it shows only the query
 * it is given.
 */
@Composable
fun SearchBox(query: String, onQueryChange: (String) -> Unit, modifier: Modifier) {
    // A 22dp corner radius on a 44dp height is half the height, which makes both ends fully round.
    Row(modifier = modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(22.dp)).background(MaterialTheme.colorScheme.surface).padding(horizontal = Dimens.medium), horizontalArrangement = Arrangement.spacedBy(Dimens.small), verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = PainterResources.load(Res.drawable.ic_search), contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
            // The hint and the text field are stacked in the same Box. The hint is drawn only
            // while the query is empty, so it disappears at the first typed character.
            if (query.isEmpty()) {
                CustomTexts.customStringText(text = stringResource(Res.string.search_placeholder), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f))
            }
            // Every edit is forwarded at once. If the caller does not send the new value back as
            // query, the field keeps showing the old text. TextDirection.Content lets
            // right-to-left input lay out from the right.
            BasicTextField(value = query, onValueChange = { onQueryChange(it) }, modifier = Modifier.fillMaxWidth(), textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Start, textDirection = TextDirection.Content), singleLine = true, cursorBrush = SolidColor(MaterialTheme.colorScheme.primary))
        }
        if (query.isNotEmpty()) {
            // The clear icon appears only when there is text, and it clears by sending an empty
            // string through the same onQueryChange path as typing.
            Icon(painter = PainterResources.load(Res.drawable.ic_close), contentDescription = null, modifier = Modifier.size(18.dp).clickable(onClick = { onQueryChange("") }), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        }
    }
}
