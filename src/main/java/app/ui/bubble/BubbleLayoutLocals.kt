/*
 * Supplies bubble layout settings to composables through composition locals: the sizing engine,
 * the available width in dp and the message's position within a group. Composables read them
 * through the getter functions, and ProvideMessageGroupPosition sets the position for its content.
 */
package app.ui.bubble

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

object BubbleLayoutLocals {
    val LocalBubbleLayoutEngine = staticCompositionLocalOf<BubbleSizer> { DefaultBubbleLayoutEngine }
    /**
     * This local has no usable default. Reading it outside a provider throws
     * IllegalStateException, so a parent must provide the width before any bubble reads it.
     */
    val LocalBubbleLayoutAvailableWidthDp =
        staticCompositionLocalOf<Float> {
            error("No bubble layout width provided")
        }
    val LocalMessageGroupPosition = compositionLocalOf<ItemPlacement?> { ItemPlacement.Single }

    @Composable
    fun getBubbleLayoutEngine(): BubbleSizer = LocalBubbleLayoutEngine.current

    @Composable
    fun getBubbleLayoutAvailableWidthDp(): Float = LocalBubbleLayoutAvailableWidthDp.current

    @Composable
    fun getMessageGroupPosition(): ItemPlacement? = LocalMessageGroupPosition.current

    @Composable
    fun ProvideMessageGroupPosition(
        position: ItemPlacement,
        content: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(
            LocalMessageGroupPosition provides position,
            content = content,
        )
    }
}
