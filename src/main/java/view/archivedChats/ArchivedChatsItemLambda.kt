/*
 * Lazy list item content that only renders a SpacerComposable, adding spacing.
 */
package view.archivedChats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import view.component.SpacerComposable

internal val ArchivedChatsItemLambda: @Composable LazyItemScope.() -> Unit = {
    SpacerComposable()
}
