/*
 * Draws ShareMediaBottomPanel only when a share is present; when items is null, nothing is drawn.
 * The panel's loading flag, caption and chip selection are read from ShareMediaState. Its three
 * callbacks are wrappers around onAction built with 27 or 28, each remembered on onAction so that
 * recompositions reuse the same instances.
 */
package view.shareMedia

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dispatch.ArgBoundLambda
import app.files.IncomingShare
import view.ScreenSelectAction

@Composable
internal fun AnimatedVisibilityScope.ShareMediaGridVisibility(
    items: IncomingShare?,
    info: ShareMediaState,
    chips: List<String>,
    onAction: (Any?) -> Unit,
) {
    if (items != null) {
        ShareMediaBottomPanel(
            items = items,
            loading = info.isSending,
            query = info.caption,
            onQueryChange = remember(onAction) { ArgBoundLambda(onAction, 27) },
            onClick = remember(onAction) { ScreenSelectAction(onAction, 28) },
            chips = chips,
            selectedChip = info.myUserId,
            selectedIds = info.groupTargetIds,
            onChipSelect = remember(onAction) { ArgBoundLambda(onAction, 28) }
        )
    }
}
