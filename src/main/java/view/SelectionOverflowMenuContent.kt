/*
 * Fills a dropdown menu with up to five items, in this order: a toggle item, an optional share
 * item, then the copyAction, deleteAction and forwardAction items. Each item calls its own
 * callback and uses the shared contentPadding. messageId reaches only the leading-icon lambdas,
 * never the click handlers.
 */
package view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable

internal class SelectionOverflowMenuContent(
    private val firstAction: () -> Unit,
    private val contentPadding: PaddingValues,
    private val showShare: Boolean,
    private val shareAction: () -> Unit,
    private val copyAction: () -> Unit,
    private val deleteAction: () -> Unit,
    private val forwardAction: () -> Unit,
    private val showDivider: Boolean,
    private val messageId: Long,
) {
    /**
     * As an extension on ColumnScope, this can only be called inside a column, such as a dropdown
     * menu's content.
     */
    @Composable
    fun ColumnScope.invoke() {
        // showDivider selects both the label and the icon of this first item, so the two always
        // change together.
        DropdownMenuItem(
            text = OverflowMenuLabel(showDivider),
            onClick = firstAction,
            leadingIcon = SelectionOverflowToggleIconLambda(showDivider, messageId),
            contentPadding = contentPadding,
        )
        // When showShare is false, the share item is left out entirely and the items below move
        // up.
        if (showShare) {
            DropdownMenuItem(
                text = HomePageLambdas.HomePageLambda,
                onClick = shareAction,
                leadingIcon = SelectionOverflowAccountIconLambda(messageId),
                contentPadding = contentPadding,
            )
        }
        DropdownMenuItem(
            text = HomePageLambdas.SearchBarLambda,
            onClick = copyAction,
            leadingIcon = SelectionOverflowLinkIconLambda(messageId),
            contentPadding = contentPadding,
        )
        // The delete item's icon is a fixed lambda that does not take messageId.
        DropdownMenuItem(
            text = HomePageLambdas.HomePageErrorLambda,
            onClick = deleteAction,
            leadingIcon = HomePageLambdas.ChatListItemLambda,
            contentPadding = contentPadding,
        )
        DropdownMenuItem(
            text = HomePageLambdas.EmptyStateLambda,
            onClick = forwardAction,
            leadingIcon = SelectionOverflowMenuIconLambda(messageId),
            contentPadding = contentPadding,
        )
    }
}
