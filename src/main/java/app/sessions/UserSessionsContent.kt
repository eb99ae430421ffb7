/*
 * Lays out the sessions screen: a top bar, then a scrolling column holding the device connection
 * card, a status area and an encryption footer. The status area shows a loading animation, a
 * failure view or the connected devices list, checked in that order, and shows nothing when none
 * applies. The top bar's navigation click and the retry click both wrap onSessionClick in
 * SelectAction with different integer arguments. onBack is handed to the card as its button
 * action.
 */
package app.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imageloader.CommonUtils
import app.util.compat.CompatHelpers
import view.component.CustomTopAppBar
import view.component.EncryptionNoticeListFooter
import view.component.otherViews.FailureViewContent
import view.component.otherViews.LoadingAnimation
import app.profile.SelectAction
import app.compose.providers.Dimens

@Composable
fun UserSessionsContent(
    onSessionClick: (Session) -> Unit,
    uiState: SessionsUiState,
    onBack: () -> Unit,
) {
    val dimens = Dimens
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomTopAppBar(
            title = CompatHelpers.getComposeStringResource(CommonUtils.getBodyFont()),
            onNavigationClick = remember(onSessionClick) { SelectAction(onSessionClick, 14) },
        )

        // The padding comes after verticalScroll, so it sits inside the scrolling content and
        // scrolls with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimens.screenPadding)
                .padding(bottom = dimens.sectionSpacing,)
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DeviceConnectionCard(
                uiState = uiState,
                onAction = onBack,
            )
            // isLoading takes precedence over isFailure. A non-loading, non-failed empty list
            // renders nothing here, but the card and footer still show.
            when {
                uiState.isLoading -> {
                    LoadingAnimation(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                }

                // The failure view uses the same fixed 200dp height as the loading slot.
                uiState.isFailure ->
                    FailureViewContent(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    onRetryClick = remember(onSessionClick) { SelectAction(onSessionClick, 15) },
                )

                uiState.sessions.isNotEmpty() -> {
                    connectedDevicesSection(uiState.sessions, onSessionClick)
                }
            }
            EncryptionNoticeListFooter(modifier = Modifier.Companion.padding(top = dimens.itemSpacing))
        }
    }
}
