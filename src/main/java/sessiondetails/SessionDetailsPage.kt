/*
 * The session details route's page: the view model from the route's entry, the session's values
 * worked out for [SessionDetailsContent], and the rename sheet while the state asks for it. The
 * value formatting, the info card and the name field are the earlier details page's
 * (view/sessions/sessionDetails/SessionDetailsPageKt); here the name field opens the sheet.
 */
package sessiondetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import app.navigation.rememberEntryParameters
import app.profile.resources.AppPreferences
import app.util.compat.getComposeStringResource
import components.AppBottomSheet
import components.AppScaffold
import org.koin.compose.viewmodel.koinViewModel
import sessions.sessionDisplayName
import view.sessions.sessionDetails.sessionValues

internal val minActionHeight = 56.dp
internal val minSectionHeight = 96.dp

/**
 * View model parameters come from the current navigation entry. When there is no entry, none are
 * passed.
 */
@Composable
fun SessionDetailsPage(
    viewModel: SessionDetailsViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    )
) {
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()
    SessionDetailsScreen(state = state, onAction = viewModel::dispatchIntent)
}

@Composable
private fun SessionDetailsScreen(state: SessionDetailsState, onAction: (SessionDetailsIntent) -> Unit) {
    val session = state.session
    val unknownLabel = AppPreferences.unknownLabel.getComposeStringResource()
    // The name the session is shown and renamed under; none shows the unknown label.
    val deviceName = sessionDisplayName(session).ifBlank { unknownLabel }
    val (os, location, ipAddress, activity, isActiveSession) = sessionValues(session, unknownLabel)
    AppScaffold {
        SessionDetailsContent(state, onAction, session, deviceName, os, isActiveSession, location, activity, ipAddress)()
    }
    if (state.showRenameDialog) {
        RenameDeviceBottomSheet(
            deviceName = state.draftDeviceName,
            isRenaming = state.isRenaming,
            onNameChange = { onAction(OnDraftDeviceNameChanged(it)) },
            onConfirm = { onAction(SubmitRename) },
            onDismiss = { onAction(DismissRenameDialog) },
        )
    }
}

@Composable
private fun RenameDeviceBottomSheet(
    deviceName: String,
    isRenaming: Boolean,
    onNameChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppBottomSheet(onDismiss = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.spaceLarge).padding(bottom = Dimens.spaceLarge)) {
            with(RenameDeviceSheetContent(isRenaming, deviceName, onNameChange, onConfirm, onDismiss)) { invoke() }
        }
    }
}
