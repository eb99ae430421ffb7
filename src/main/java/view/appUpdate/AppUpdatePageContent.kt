/*
 * Lays out the app update screen as a top bar, a scrollable body and a bottom action area that
 * stays above the navigation bar. Everything shown comes from one AppUpdateState snapshot, which
 * this code reads but never changes. Each tap handler is an ActionDispatcher built from the view
 * model and one AppUpdateEvent, so user actions leave this screen only as those events.
 */
package view.appUpdate

import app.startup2.InstallStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imageloader.CommonUtils
import app.util.compat.CompatHelpers
import view.component.CustomTopAppBar
import app.compose.providers.Dimens

@Composable
fun AppUpdatePageContent(
    viewModel: AppUpdatePageViewModel,
    state: State<AppUpdateState>,
) {
    // The outer column fills the screen, so the body's weight below can split the leftover height
    // against the fixed bottom area.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        // The back handler is remembered with the view model as its key, so recomposition reuses
        // one instance and builds a new one only when the view model instance changes; the other
        // handlers follow the same rule.
        CustomTopAppBar(
            title = CompatHelpers.getComposeStringResource(CommonUtils.titleFont),
            onBackClick = remember(viewModel) { ActionDispatcher(viewModel, AppUpdateEvent.BackRequested) },
        )
        // weight(1f) gives the body all height not taken by the top bar and the bottom column,
        // which keeps the buttons pinned at the bottom. Scrolling is applied before padding, so
        // the padding scrolls with the content.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.screenPadding)
                    .padding(
                        top = Dimens.screenPadding,
                        bottom = Dimens.contentBottomPadding,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            UpdateHero(
                state = state.value,
            )
            Spacer(Modifier.height(Dimens.screenPadding))
            // Before any check has finished and with no error, only the hero is shown; the details
            // card appears after a completed check or on an error.
            if (state.value.hasChecked || state.value.errorMessage != null) {
                UpdateDetailsCard(state.value)
            }
        }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding)
                    .padding(bottom = Dimens.screenPadding)
                    .navigationBarsPadding(),
        ) {
            // The same four handlers are passed on every recomposition, and PrimaryButton chooses
            // which one to use from the state.
            PrimaryButton(
                state = state.value,
                onCheckRequested = remember(viewModel) { ActionDispatcher(viewModel, AppUpdateEvent.CheckRequested) },
                onDownloadRequested = remember(viewModel) { ActionDispatcher(viewModel, AppUpdateEvent.StartDownload) },
                onInstallRequested = remember(viewModel) { ActionDispatcher(viewModel, AppUpdateEvent.InstallClicked) },
                onRetryDownloadRequested =
                    remember(viewModel) {
                        ActionDispatcher(
                            viewModel,
                            AppUpdateEvent.RetryDownloadRequested,
                        )
                    },
            )
            // Cancel is offered only while the status is Downloading or Verifying; in every other
            // status this block and its spacer are left out.
            if (
                state.value.downloadState == InstallStatus.Downloading ||
                state.value.downloadState == InstallStatus.Verifying
            ) {
                Spacer(Modifier.height(Dimens.itemSpacing))
                TextButton(
                    onClick = remember(viewModel) { ActionDispatcher(viewModel, AppUpdateEvent.CancelDownload) },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    content = { TextButtonContent() },
                )
            }
        }
    }
}
