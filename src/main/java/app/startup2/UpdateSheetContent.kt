/*
 * Builds the update sheet's body as a centered column of header, title block, body and actions,
 * separated by fixed spacers from Dimens. The same install status and progress go to several
 * sections, so they all render from one state. showBack drives both the title block's back
 * handling and the actions, and the five callbacks pass straight through to the action row.
 */
package app.startup2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

/**
 * Every value is fixed at construction, so a changed status, progress or text reaches the sheet
 * only through a new instance.
 */
class UpdateSheetContent(
    val updateInfo: InstallStatus,
    val progress: Int,
    val title: String,
    val showBack: Boolean,
    val subtitle: String,
    val notes: String,
    val onDismiss: () -> Unit,
    val onUpdate: () -> Unit,
    val onLater: () -> Unit,
    val onSkip: () -> Unit,
    val onDetails: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val dimens = Dimens
        // Padding stacks in order: horizontal spacingLarge, then spacingSmall on top and
        // spacingLarge at the bottom, then the navigation-bar inset on top of those so the actions
        // stay clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spacingLarge)
                .padding(top = dimens.spacingSmall, bottom = dimens.spacingLarge)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                UpdateHeader(
                    updateInfo = updateInfo,
                    progress = progress
                )
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                UpdateTitleBlock(
                    text = title,
                    downloadProgress = updateInfo,
                    isBackHandlerEnabled = showBack
                )
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                UpdateBody(
                    downloadProgress = updateInfo,
                    progress = progress,
                    text = subtitle,
                    text2 = notes
                )
                Spacer(modifier = Modifier.height(dimens.spacingLarge))
                UpdateActions(
                    downloadProgress = updateInfo,
                    showBack = showBack,
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                    onLater = onLater,
                    onSkip = onSkip,
                    onDetails = onDetails
                )
            }
        )
    }
}
