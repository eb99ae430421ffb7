/*
 * Provides the body of a lazy-list item picked by a fixed index: index 0 draws AppMessageSpacing,
 * and every other index draws UnreadMessagesSeparator.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import view.component.AppMessageSpacing

class MessagesListLambda(private val index: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (index) {
            0 -> {
                AppMessageSpacing(null, true)
            }
            else -> {
                UnreadMessagesSeparator(null)
            }
        }
    }

    companion object {
        @JvmField
        val firstItemLambda = MessagesListLambda(0)
        @JvmField
        val secondItemLambda = MessagesListLambda(1)
    }
}
