/*
 * Provides a composable for a BoxScope slot that draws nothing.
 */
package view.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object TopAppBarSlotContent {
    // Empty slot content
    @Composable
    operator fun BoxScope.invoke() { }
}
