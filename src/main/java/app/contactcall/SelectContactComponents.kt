/*
 * Renders the contact picker for starting a call. The page composable collects the view model's
 * state and passes every screen event straight back to it. The stateless screen builds the top
 * bar, the content and the dialogs from that state alone. A single keyboard-dismiss lambda is
 * created in the screen and handed down, so going back, tapping empty space and choosing a call
 * type can clear focus first. Contact rows route their audio and video actions to two separate
 * callbacks.
 */
package app.contactcall

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.screen.ObserveBaseEffects
import app.util.compat.CompatHelpers.getComposeStringResource
import calls.resources.FeatureResources
import dataModel.CallType
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.viewmodel.koinViewModel
import view.component.CallConfirmationDialog
import view.component.CallErrorDialog
import view.component.baseScreen
import view.component.otherViews.NoDataView
import app.compose.providers.Dimens

/**
 * Draws a 38 dp circular tappable area filled with containerColor, with a 28 dp icon tinted
 * contentColor centred inside it; the icon has no content description.
 */
@Composable
fun CallActionButton(
    painter: Painter,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(containerColor)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier.size(28.dp),
            tint = contentColor
        )
    }
}



@Composable
fun ContactsListSection(
    contacts: ImmutableList<Contact>,
    showClear:Boolean,
    onClick:(Contact)->Unit,
    onSelect: (Contact) -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {

    // contacts is the already filtered list, so this branch also covers a search that matches
    // nothing; the subtitle is dropped while search text is present, that is while showClear is
    // true.
    if (contacts.isEmpty()) {

        NoDataView(
            modifier = modifier
                .fillMaxSize()
                .padding(Dimens.screenPadding)
                .pointerInput(Unit) {
                    // Tapping outside the field dismisses the keyboard
                    detectTapGestures(onTap = { onAction() })
                },
            icon = b_2.A(),
            title = FeatureResources.callQualityLabel.value.getComposeStringResource(),
            subtitle = if (!showClear)FeatureResources.callStatusLabel.value.getComposeStringResource() else null
        )

    } else {

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // This uses the same tap handler as the empty branch, so taps that reach the
                    // list itself also run onAction.
                    detectTapGestures(onTap = { onAction() })
                },
            verticalArrangement = Arrangement.Top,
            contentPadding = PaddingValues(Dimens.screenPadding)
        ) {
            // The audio action goes to onClick and the video action to onSelect, each with this
            // row's contact.
            items(contacts) { contact ->
                ContactListItem(
                    contact = contact,
                    onAudioCall = { onClick(contact) },
                    onVideoCall = { onSelect(contact) }
                )
            }
        }
    }
}




/**
 * Base effects are observed, and state is collected as Compose state so each emission recomposes
 * the screen; every event is forwarded to sendEvent unchanged.
 */
@Composable
fun SelectContactForCallPage(viewModel: SelectContactForCallViewModel = koinViewModel()) {

    ObserveBaseEffects(viewModel.baseEffects)
    val state = viewModel.currentState.collectAsState().value

    SelectContactForCallScreen(
        state = state
    ) {
        viewModel.sendEvent(it)
    }

}



@Composable
fun SelectContactForCallScreen(
    state: SelectContactForCallState,
    onEvent: (SelectContactForCallEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is the shared keyboard-dismiss action; hide is skipped when no software keyboard
    // controller is available.
    val onDismiss: () -> Unit = {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // The back handler clears focus and the keyboard before emitting Back, and the content
    // receives the same onDismiss as its onAction.
    baseScreen(
        topBar = {
            SelectContactTopBar(
                onBack = {
                    onDismiss()
                    onEvent(SelectContactForCallEvent.Back)
                }
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        isLoading = state.isLoading
    ) {

        SelectContactContent2(
            state = state,
            onEvent = onEvent,
            onAction = onDismiss
        )
    }

    // The dialogs are composed after the base screen so they sit over it; a non-null pendingCall
    // shows the confirmation, styled for video only when its callType is VIDEO.
    state.pendingCall?.let { pendingCall ->
        CallConfirmationDialog(
            onConfirm = {
                onEvent(SelectContactForCallEvent.Confirm)
            },
            onDismiss = {
                onEvent(SelectContactForCallEvent.Dismiss)
            },
            null,
            isVideo = pendingCall.callType == CallType.VIDEO
        )
    }

    // This dialog is checked separately from pendingCall, and dismissing it sends the same Dismiss
    // event as cancelling a pending call.
    if (state.showNoInternetDialog) {
        CallErrorDialog(
            onDismiss = {
                onEvent(SelectContactForCallEvent.Dismiss)
            },
            null
        )
    }
}
