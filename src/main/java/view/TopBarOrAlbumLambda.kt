package view

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import view.component.SeeMoreMenuRow

/**
 * Wraps one click callback so the same action renders as either a top bar button or a menu row.
 */
class TopBarOrAlbumLambda(
    private val content: () -> Unit,
    private val kind: Int,
) {

    // kind 0: top bar icon button; any other kind: album dropdown "see more" row
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> IconButton(onClick = content, content = HomePageLambdas.homeLambdaTwo)
            else -> SeeMoreMenuRow(onSeeMoreCallback = content)
        }
    }
}
