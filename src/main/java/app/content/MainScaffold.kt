/*
 * The root layers of the app under AppTheme (MainAppContent's ScreenAwakeHost layer, compiled as
 * AppContentLambda): the ongoing-call bar above the content, then over it the incoming-call
 * dialog, the update sheet and the device-sync overlay. Later children of the Box draw above
 * earlier ones. activeDialog and deepLinkCoordinator are the in-app banner's state and link target
 * (app.callbacks.DynamicIsland); the banner is not shown;
 * callBannerTitle is not read (OngoingCallBar draws its own label).
 */
package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.bottomSheet.BottomSheetNavigator
import app.call.viewmodel.CallViewModel
import app.call.viewmodel.OngoingCallBar
import app.core.DeepLinkHandler
import app.notify.ScreenAwakeHost
import dataModel.CallType
import navigation.destinations.CallsGraphDestinations
import view.incomingCall.IncomingCallDialog

@Composable
fun MainScaffold(
    appState: AppState,
    navController: NavHostController,
    viewModel: AppViewModel,
    showCallBanner: Boolean,
    callViewModel: CallViewModel,
    content: @Composable (NavHostController, BottomSheetNavigator) -> Unit,
    bottomSheetNavigator: BottomSheetNavigator,
    activeDialog: MutableState<Any?>,
    deepLinkCoordinator: DeepLinkHandler,
    callBannerTitle: String,
) {
    // Both the call bar and the incoming-call dialog open the call screen; launchSingleTop keeps a
    // repeated tap from stacking a second one.
    val openCall = remember(navController) {
        { callId: String, callType: CallType ->
            navController.navigate(CallsGraphDestinations.CallScreenDestination(callId = callId, callType = callType.name)) {
                launchSingleTop = true
            }
        }
    }
    ScreenAwakeHost {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                // The bar pads itself by the status bar while shown, and the content below then
                // does not pad for it a second time.
                if (showCallBanner) {
                    OngoingCallBar(
                        onReturnToCall = openCall,
                        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                        viewModel = callViewModel,
                    )
                }
                Box(
                    modifier = Modifier.weight(1f)
                        .then(if (showCallBanner) Modifier.consumeWindowInsets(WindowInsets.statusBars) else Modifier),
                ) {
                    content(navController, bottomSheetNavigator)
                }
            }
            IncomingCallDialog(onNavigateToCall = openCall, modifier = Modifier.fillMaxSize())
            if (appState.showUpdateDialog) {
                val info = appState.updateInfo
                UpdateBottomSheet(
                    version = info?.versionName ?: "",
                    releaseNotes = info?.releaseNotes ?: "",
                    mandatory = info?.isMandatory ?: false,
                    state = appState.downloadState,
                    progress = appState.downloadProgress,
                    errorMessage = appState.downloadError,
                    onDownload = { viewModel.handleEvent(PrivateIntent) },
                    onLater = { viewModel.handleEvent(GroupIntent) },
                    onCancel = { viewModel.handleEvent(ChatLockEvent) },
                    onRetry = { viewModel.handleEvent(ActionKind) },
                    onInstall = { viewModel.handleEvent(GalleryAction) },
                )
            }
            // Last, so the overlay covers everything else.
            if (appState.showDeviceBootstrapSync) {
                DeviceBootstrapSyncOverlay()
            }
        }
    }
}
