/*
 * Lays out the share-media screen as one full-size column whose parts all read one ShareMediaState
 * and send user input through the single onAction callback. The header is shown only while search
 * is active, and contact taps in the list are wrapped into ContactSelectionChanged actions before
 * reaching onAction.
 */
package view.shareMedia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dataModel.Contact

/**
 * Column content of the share-media screen: an animated header, the list of share
 * targets and an animated bottom part shown while targets and an incoming share exist.
 */
class ShareMediaContent(
    val state: ShareMediaState,
    val selectedIds: HashSet<String>,
    val onAction: (ShareMediaAction) -> Unit,
    val targets: List<ShareTarget>,
) {
    @Composable
    @Suppress("CognitiveComplexMethod", "LongMethod")
    operator fun invoke(scope: ColumnScope) {
        // The list's weight(1f) below is measured against this Column, so the header and bottom
        // part keep their own heights and the list takes whatever space is left.
        Column(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = state.isSearchActive,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                ShareMediaTitleVisibilitySpec(
                    state = state,
                    onAction = onAction,
                )
            }

            // Remembered with onAction as key, so the list gets the same lambda across
            // recompositions, and a new onAction produces a new wrapper.
            val lambda: (Contact) -> Unit = remember(onAction) {
                { contact -> onAction(ShareMediaAction.ContactSelectionChanged(contact)) }
            }

            ShareTargetsList(
                targets = state.filteredTargets,
                recentChatTargetIds = state.recentChatTargetIds,
                groupTargetIds = state.groupTargetIds,
                selectedTargetIds = selectedIds,
                myUserId = state.myUserId,
                onTargetSelect = lambda,
                modifier = Modifier.fillMaxWidth().weight(1f),
            )

            // Both conditions must hold: if targets are present but incomingShare is null, or a
            // share exists but targets is empty, the bottom part stays hidden or animates out.
            val visible = targets.isNotEmpty() && state.incomingShare != null
            // Enter slides up from one fifth of the part's height over 220 ms while fading in over
            // 180 ms; a 200 px part, for example, starts 40 px low. Exit reverses the slide with
            // shorter 180 ms and 140 ms durations.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 220),
                    initialOffsetY = { height -> height / 5 },
                ) + fadeIn(animationSpec = tween(durationMillis = 180)),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 180),
                    targetOffsetY = { height -> height / 5 },
                ) + fadeOut(animationSpec = tween(durationMillis = 140)),
            ) {
                ShareMediaGridVisibilityContent(
                    incomingShare = state.incomingShare,
                    state = state,
                    targets = targets,
                    onAction = onAction,
                )
            }
        }
    }
}
