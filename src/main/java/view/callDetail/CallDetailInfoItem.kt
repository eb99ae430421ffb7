/*
 * Draws the profile header for state.call, which may be null, as a lazy list item. It applies
 * full-width padding, then a graphics-layer block built from the constant 3 and scrollProgress.
 */
package view.callDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import dataModel.Call
import view.privacy.GraphicsLayerLambda
import app.compose.providers.Dimens

class CallDetailInfoItem(
    private val state: CallDetailState,
    private val scrollProgress: State<Float>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val call: Call? = state.call
        val modifierPadding: Modifier = Modifier.fillMaxWidth().padding(
            top = Dimens.itemSpacing,
            bottom = Dimens.sectionSpacing,
        )
        // remember has no keys here, so the block is created once while this item stays in
        // composition. It keeps the first scrollProgress it received even if a different State is
        // passed later.
        val layerBlock = remember { GraphicsLayerLambda(3, scrollProgress) } as (GraphicsLayerScope) -> Unit
        CallDetailPage.ProfileHeader(
            call,
            modifierPadding.graphicsLayer(layerBlock)
        )
    }
}
