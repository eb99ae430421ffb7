/*
 * Supplies a lazy-column item that renders the audio call action placeholder, ignoring the item
 * scope.
 */
package callDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import view.component.ColumnContent

object CallDetailPlaceholderLambda : ColumnContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AudioCallActionObject.Placeholder()
    }
}
