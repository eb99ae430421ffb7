/*
 * Renders the row of call, message and video-call buttons as a lazy list item. Each button gets a
 * handler built from onAction with its own constant: 0, 1 or 2.
 */
package view.callDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

class CallDetailActionsItem(
    private val onAction: Function1<in Any, Unit>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each handler is remembered with onAction as its key, so all three are rebuilt only when
        // onAction changes.
        val onCallClick = remember(onAction) { ConstantArgInvoker(onAction, 0) }
        val onMessageClick = remember(onAction) { ConstantArgInvoker(onAction, 1) }
        val onVideoCallClick = remember(onAction) { ConstantArgInvoker(onAction, 2) }
        CallDetailPage.ActionButtonsRow(
            onCallClick,
            onMessageClick,
            onVideoCallClick,
            Modifier.padding(bottom = Dimens.itemSpacing),
        )
    }
}
