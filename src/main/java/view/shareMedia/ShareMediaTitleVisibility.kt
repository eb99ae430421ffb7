/*
 * Shows the share search bar inside an animated-visibility scope and fills it with the search text
 * from ShareMediaState. Query edits go to onClose through an ArgBoundLambda built with 26, which
 * is remembered so it is recreated only when onClose changes.
 */
package view.shareMedia

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dispatch.ArgBoundLambda
import app.compose.providers.Dimens

@Composable
internal fun AnimatedVisibilityScope.ShareMediaTitleVisibility(
    info: ShareMediaState,
    onClose: (Any?) -> Unit,
) {
    val dimens = Dimens
    val searchText = info.searchText

    ShareSearchBar(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.spacingLarge, vertical = dimens.spacingSmall),
        query = searchText,
        onQueryChange = remember(onClose) { ArgBoundLambda(onClose, 26) },
    )
}
