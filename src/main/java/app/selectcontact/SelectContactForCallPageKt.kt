/*
 * Renders a contact picker for starting a call. SelectContactForCallPage connects the view model
 * to the stateless SelectContactForCallScreen: it collects the view model's events and state, and
 * it asks the view model to load contacts once and sends ResumetList on every resume. The screen
 * places a top bar and the content inside a scaffold. On top of that it shows a call-type badge
 * while a call is pending and an error dialog while there is no internet. ContactsListSection
 * shows one of three views: the contacts two per row, shimmer placeholders, or an empty state.
 */
package app.selectcontact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.calls.resources.FeatureResources
import calls.resources.CallResources
import androidx.compose.runtime.LaunchedEffect
import app.navigation.UseEffect
import effects.OnResumeEffect
import org.jetbrains.compose.resources.stringResource
import dataModel.CallType
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.viewmodel.koinViewModel
import view.component.otherViews.NoDataView
import ui.contacts.rememberShimmerProgress
import view.component.CallTypeBadge
import view.component.BaseScreen
import view.component.CallErrorDialog
import dataModel.Contact
import app.compose.providers.Dimens

val contactShimmerWidths = floatArrayOf(0.55f, 0.4f, 0.48f, 0.35f, 0.5f)

val callActionShimmerWidths = floatArrayOf(0.3f, 0.22f, 0.27f, 0.25f)

/**
 * Helper composable for call-action circle buttons with consistent sizing.
 */
@Composable
fun CallActionButton(
    painter: Painter,
    backgroundColor: Color,
    iconTint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The box is clipped to a circle before the background and click handler are applied, so both
    // the fill and the touch ripple stay inside the 38dp circle. The 28dp icon is centered, which
    // leaves a 5dp ring on each side. The icon has a null contentDescription, so it has no spoken
    // label.
    Box(
        modifier = modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = iconTint
        )
    }
}

@Composable
fun CallActionsShimmer(backgroundColor: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        modifier = Modifier.padding(start = Dimens.spacingSmall)
    ) {
        Box(
            modifier = Modifier.size(38.dp).background(backgroundColor, CircleShape)
        )
        Box(
            modifier = Modifier.size(38.dp).background(backgroundColor, CircleShape)
        )

    }
}

@Composable
fun ContactsListSection(
    contacts: ImmutableList<Contact>,
    isLoading: Boolean,
    isLoadingPresence: Boolean,
    onContactClick: (Contact) -> Unit,
    onSelect: (Contact) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shimmer shows only after the main load has finished while presence is still loading. For
    // example, isLoading=true with empty contacts gives no shimmer and falls through to the empty
    // state.
    val isShimmer = !isLoading && isLoadingPresence
    // With no contacts, eight placeholder rows are shown. Otherwise there is one placeholder item
    // per contact, and each item is built with two columns.
    val shimmerCount = if (contacts.isNotEmpty()) contacts.size else 8
    // A progress value is created only while shimmering. Otherwise null is passed to the shimmer
    // items, which are not drawn in that case anyway.
    val progress = if (isShimmer) rememberShimmerProgress() else null

    // This is the empty state. The subtitle is left out while isLoading is true, so only the title
    // shows during the first load.
    if (!isShimmer && contacts.isEmpty()) {
        NoDataView(
            modifier = modifier
                .fillMaxSize()
                .padding(Dimens.spacingLarge)
                .pointerInput(Unit) { detectTapGestures(onTap = { onBack() }) },
            icon = CallResources.callNoDrawable.value,
            title = stringResource(FeatureResources.callStringResource15.value),
            subtitle = if (!isLoading) stringResource(FeatureResources.callStringResource14.value) else null
        )
        // Returning here keeps the list below from also being composed.
        return
    }

    // A tap anywhere on the list calls onBack. Because the key is Unit, the gesture detector is
    // not restarted on recomposition and keeps the onBack captured at first composition.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { onBack() }) },
        contentPadding = PaddingValues(Dimens.spacingLarge),
        verticalArrangement = Arrangement.Top,
    ) {
        if (isShimmer) {
            items(shimmerCount) {
                // One shimmer row per item (ContactsListItemContent); progress is set while shimmering.
                with(ContactsListItemContent(progress!!)) { invoke(it) }
            }
        } else {
            val gridCells = 2

            val contactsArray = contacts.toList()
            // This is ceiling division. For example, 5 contacts gives (5 + 1) / 2 = 3 rows, and 4
            // contacts gives 2 rows.
            val rows = (contactsArray.size + gridCells - 1) / gridCells // Calculate number of rows

            items(rows) { rowIndex ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimens.spacingMedium),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
                ) {
                    for (colIndex in 0 until gridCells) {
                        // Cells are laid out row-major. With 5 contacts, row 2 column 1 gives
                        // index 5, which is out of range, so that cell becomes a Spacer.
                        val index = rowIndex * gridCells + colIndex
                        if (index < contactsArray.size) {
                            val contact = contactsArray[index]
                            // weight(1f) on each cell splits the row width equally between the two
                            // columns. Tapping the item opens the contact, and the send button
                            // selects it.
                            ContactsItemView(
                                contact = contact,
                                onClick = { onContactClick(contact) },
                                onSendClick = { onSelect(contact) },
                                showSendButton = true,
                                modifier = Modifier.weight(1f)
                            )
                        } else {
                            Spacer(Modifier.weight(1f)) // Empty space for last row if items don't fill the grid
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SelectContactForCallPage(
    viewModel: SelectContactForCallViewModel = koinViewModel()
) {
    // Events are collected alongside the state. loadContacts runs inside LaunchedOnce, so it is
    // requested only once rather than on every recomposition.
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.loadContacts()
    }
    // Each resume (the first one too) lets the view model ask for the listed contacts' presence.
    OnResumeEffect { viewModel.handleEvent(SelectContactAction.ResumetList) }

    // Every user action reaches the view model as a SelectContactForCallEvent through sendEvent.
    SelectContactForCallScreen(
        state = state,
        onEvent = viewModel::handleEvent
    )
}

@Composable
fun SelectContactForCallScreen(
    state: SelectContactForCallState,
    onEvent: (SelectContactAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The remember is keyed on both the focus manager and the keyboard controller, so the lambda
    // is rebuilt only when one of them changes. The keyboard controller can be null, so hide is
    // called through a safe call.
    val clearFocus: () -> Unit = remember(focusManager, keyboardController) {
        {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    val modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface)

    // This is true only during the first load: contacts are loading, none have arrived yet, and
    // presence loading has not started. The value is passed to the scaffold as isEmpty.
    val showShimmer = state.isLoading && state.contacts.isEmpty() && !state.isLoadingPresence
    BaseScreen(
        toolbar = {
            SelectContactForCallTopBar(
                onBack = {
                    clearFocus()
                    onEvent(SelectContactForCallEvent.BackClicked)
                }
            )
        },
        modifier = modifier,
        isEmpty = showShimmer,
        screenContent = {
            SelectContactForCallContent(
                state = state,
                onEvent = onEvent,
                onClearFocus = clearFocus,
                modifier = Modifier
            )
        },
    )

    // The badge is shown for as long as pendingCall is non-null; dismissing it clears the pending
    // call. It is highlighted as video when the pending call type is VIDEO.
    state.pendingCall?.let { pending ->
        CallTypeBadge(
            onAudioClick = { onEvent(SelectContactForCallEvent.AudioCallSelected) },
            onVideoClick = { onEvent(SelectContactForCallEvent.VideoCallSelected) },
            onDismiss = { onEvent(SelectContactForCallEvent.CallDismissed) },
            isVideoCall = (pending.callType == CallType.VIDEO)
        )
    }

    // The dialog stays up while showNoInternetDialog is true. Confirming only sends
    // NoInternetDialogDismissed to the view model.
    if (state.showNoInternetDialog) {
        CallErrorDialog(
            onDismiss = { onEvent(SelectContactAction.CloseNetworkDialog) }
        )
    }

}
