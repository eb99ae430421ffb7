/*
 * This lazy list item only shows CallDetailPage.EmptyHistoryCard. It holds no state, so the
 * companion shares one instance.
 */
package view.callDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CallDetailSpacerItem : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        CallDetailPage.EmptyHistoryCard()
    }

    companion object {
        val INSTANCE: CallDetailSpacerItem = CallDetailSpacerItem()
    }
}
