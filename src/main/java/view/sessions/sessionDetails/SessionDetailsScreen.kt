/*
 * Shows the details of one signed-in session and lets the user go back or log that session out.
 * The caller supplies every displayed string already formatted, plus the optional session used
 * only to pick the platform icon. The top bar stays fixed, the middle content scrolls, and the
 * logout button is pinned over the bottom of the outer Box. User input never changes anything
 * here: back and logout taps are passed out through onAction, and only state.isLoading flows back
 * in.
 */
package view.sessions.sessionDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.sessions.SessionUtils
import app.imageloader.CommonUtils
import app.util.compat.CompatHelpers
import app.ui.text.PainterResources
import app.profile.resources.AppPreferences

import entity.response.AuthEntity
import view.component.CustomTopAppBar
import view.component.button.LoadingButton
import app.compose.providers.Dimens

/**
 * The session may be null, which only hides the icon; the string parameters are shown as passed.
 */
@Composable
fun SessionDetailsScreen(
    state: SessionDetailsState,
    onAction: (SessionDetailsAction) -> Unit,
    session: AuthEntity.Session?,
    deviceName: String,
    ipAddress: String,
    isCurrent: Boolean,
    osName: String,
    lastActive: String,
    browserName: String
) {
    // A Box is used so the logout button can be aligned to the bottom on top of the column instead
    // of being placed after it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bottom padding equals the button's height (MinHeight) plus its own bottom padding
        // (spaceLarge), so the last content stops where the button begins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                // Leave room for the button pinned to the bottom
                .padding(bottom = MinHeight + Dimens.spaceLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar sits outside the scrolling column so it stays visible while the details
            // scroll.
            CustomTopAppBar(title = CompatHelpers.getComposeStringResource(
        resource = CommonUtils.getBodyFont()
    ),
                onBack = { onAction(SessionDetailsAction.OnBackClick) }
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.spaceMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(Dimens.spaceMedium))

                // With a null session the icon is skipped, but both spacers still render, so the
                // field begins spaceMedium plus spaceLarge below the bar.
                session?.let {
                    Image(
                        painter = PainterResources.painter(resource = SessionUtils.platformIcon(session = it)),
                        contentDescription = null,
                        modifier = Modifier.size(LargeHeight)
                    )
                }

                Spacer(Modifier.height(Dimens.spaceLarge))

                SessionReadOnlyField(
                    label = CompatHelpers.getComposeStringResource(
                        resource = AppPreferences.deviceNameLabel.value
                    ),
                    value = deviceName
                )

                Spacer(Modifier.height(Dimens.spaceSmall))

                SessionInfoCard(
                    ipAddress = ipAddress,
                    isCurrent = isCurrent,
                    osName = osName,
                    lastActive = lastActive,
                    browserName = browserName
                )
            }
        }


        // The button is declared after the column, so it is drawn above any content that reaches
        // the bottom edge; its spinner follows state.isLoading.
        LoadingButton(
            text = CompatHelpers.getComposeStringResource(
        resource = AppPreferences.logoutSessionLabel.value
    ),
            onClick = {
                onAction(
                    SessionDetailsAction.OnLogoutSession
                )
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = Dimens.spaceLarge)
                .padding(bottom = Dimens.spaceLarge),
            loading = state.isLoading,
            height = MinHeight,
            color = MaterialTheme.colorScheme.error
        )
    }
}
