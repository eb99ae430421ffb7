/*
 * Builds an ActionRunner from the message, file path, chat settings and both callbacks, and passes
 * it with the three leading strings to screenPartIndex.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chat2.MessageActionEvent
import dataModel.Message

@Composable
private fun LazyItemScope.AlbumItemContent(
    primitiveState: String,
    dominantColor: String,
    cacheKey: String,
    privacySettings: Message,
    localFilePath: String,
    viewerStateA: ChatSettings,
    onActionA: (MessageActionEvent) -> Unit,
    onLongClickA: (Message, String) -> Unit
) {
    // The runner is rebuilt only when one of these five inputs changes; the three strings are not
    // keys because they go straight to screenPartIndex.
    val isSwiped =
        remember(
            privacySettings,
            localFilePath,
            viewerStateA,
            onActionA,
            onLongClickA
        ) {
            ActionRunner(
                privacySettings,
                localFilePath,
                viewerStateA,
                onActionA,
                onLongClickA
            )
        }
    screenPartIndex(primitiveState, dominantColor, cacheKey, isSwiped, null)
}
