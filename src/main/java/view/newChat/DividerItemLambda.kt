/*
 * Draws a full-width loading animation with large top padding as a lazy list item. The
 * LazyItemScope invoke operator lets it be called as DividerItemLambda() inside an item block.
 */
package view.newChat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import view.component.otherViews.LoadingAnimationView
import app.compose.providers.Dimens

object DividerItemLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        LoadingAnimationView.LoadingAnimation(
            Modifier.fillMaxWidth()
                .padding(
                    top = Dimens.spacingXLarge
                )
        )
    }
}
