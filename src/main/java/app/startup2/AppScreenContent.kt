/*
 * Lays out the root screen as a full-size Box whose children stack in order, so each later layer
 * draws over the earlier ones: a column holding an optional ongoing-call bar above the main
 * content host, then a banner driven by debugMode, an incoming-call dialog, an update bottom sheet
 * and a sync overlay. The banner, sheet and overlay appear only while their backing state is set.
 * Reading debugMode.value and the AppState flags during composition recomposes the screen when
 * they change. The navigation controller feeds both the call click handlers and the content host.
 */
package app.startup2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.call.viewmodel.CallViewModel
import app.call.viewmodel.OngoingCallBar
import app.callbacks.DynamicIsland
import app.core.ActionHandler
import app.crypto3.BannerData
import view.ComposeContentLambda
import view.incomingCall.IncomingCallDialog
import app.compose.providers.Dimens

class AppScreenContent(
    val bottom: CallViewModel,
    val databaseName: G1.j_2,
    val data: M8.B_2,
    val debugMode: MutableState<BannerData?>,
    val model: @Composable () -> Unit,
    val downloadProgress: AppState,
    val detailedProgress: AppViewModel,
    val state: androidx.navigation.NavHostController,
    val storageInfo: Boolean
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When storageInfo is true, the call bar sits at the very top and takes the
                // status-bar padding itself.
                if (storageInfo) {
                    OngoingCallBar(
                        onClick = SessionDetailsCompanion(state, 0),
                        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                        viewModel = bottom
                    )
                }
                // weight(1f) gives the content all the height left under the call bar. When the
                // bar is shown, the status-bar insets are consumed here so inset padding inside
                // the content is not applied a second time beneath the bar.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .then(
                            if (storageInfo) Modifier.consumeWindowInsets(WindowInsets.statusBars)
                            else Modifier
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppContentHost(
                        null,
                        composeContent = ComposeContentLambda(
                            content = model,
                            actions = state,
                            webServerHandler = databaseName
                        )
                    )
                }
            }

            val message = debugMode.value
            // A null value hides the banner. onDismiss receives the same MutableState holder that
            // supplies the message.
            if (message != null) {
                val dimens = Dimens
                DynamicIsland(
                    message = message,
                    message2 = message.text,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = dimens.spacingExtraLarge),
                    onDismiss = BannerActions(0, message, debugMode),
                    onAction = ActionHandler(data, 2)
                )
            }
            // Composed unconditionally on every pass, above the main content and the banner.
            IncomingCallDialog(
                onAccept = SessionDetailsCompanion(
                    actions = state,
                    role = 1
                ),
                modifier = Modifier.fillMaxSize()
            )
            if (downloadProgress.showUpdateSheet) {
                // Both strings fall back to empty when updateEntity is null or its field is null;
                // for example, an entity with versionName null and releaseNotes "Fixes" yields ""
                // and "Fixes".
                var updateInfo = ""
                var releaseNotes = ""
                downloadProgress.updateEntity?.let { info ->
                    updateInfo = info.versionName ?: ""
                    releaseNotes = info.releaseNotes ?: ""
                }
                // A missing entity or a null flag counts as not mandatory.
                val b = downloadProgress.updateEntity?.isMandatory ?: false
                // Each sheet callback wraps the same view model with a different integer, 0
                // through 4.
                UpdateBottomSheet(
                    updateInfo = updateInfo,
                    releaseNotes = releaseNotes,
                    isMandatory = b,
                    status = downloadProgress.installStatus,
                    progress = downloadProgress.progress,
                    notes = downloadProgress.statusMessage,
                    onDismiss = ArchivedChatsActions(detailedProgress, 0),
                    onUpdate = ArchivedChatsActions(detailedProgress, 1),
                    onLater = ArchivedChatsActions(detailedProgress, 2),
                    onSkip = ArchivedChatsActions(detailedProgress, 3),
                    onDetails = ArchivedChatsActions(detailedProgress, 4)
                )
            }
            // Composed last, so while showSyncOverlay is true it draws above everything else in
            // the Box.
            if (downloadProgress.showSyncOverlay) {
                DeviceBootstrapSyncOverlay()
            }
        }
    }
}
