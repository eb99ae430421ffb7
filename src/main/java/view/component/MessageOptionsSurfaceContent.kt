/*
 * Draws the elevated surface behind a message options menu and hands its flags and callbacks on to
 * the menu content. The surface width is clamped to fixed bounds, and every measured size is
 * passed to a setter bound to the caller's width state. The surface also takes clicks with no
 * visual feedback. Both instances are kept by remember, so recomposition does not swap them.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import actions.ClickAction
import app.storage.StateSetter

/**
 * Implements a composable function type, so an instance can be given directly wherever a content
 * lambda is expected; its constructor values are forwarded in the same order to
 * MessageOptionsMenuContent.
 */
class MessageOptionsSurfaceContent(
    private val widthState: MutableState<Int>,
    private val showCopy: Boolean,
    private val onCopy: () -> Unit,
    private val showReply: Boolean,
    private val onReply: () -> Unit,
    private val showForward: Boolean,
    private val onForward: () -> Unit,
    private val showDelete: Boolean,
    private val onDelete: () -> Unit,
    private val showRecall: Boolean,
    private val onRecall: () -> Unit,
    private val showSave: Boolean,
    private val onSave: () -> Unit,
    private val showReport: Boolean,
    private val onReport: () -> Unit,
    private val showPin: Boolean,
    private val onPin: () -> Unit,
    private val showMark: Boolean,
    private val onMark: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showTranslate: Boolean,
    private val onTranslate: () -> Unit,
    private val showShare: Boolean,
    private val onShare: () -> Unit,
    private val onDismissRequest: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
            .widthIn(
                min = MessageOptionsMinWidth,
                max = MessageOptionsMaxWidth
            )
            .onSizeChanged(remember { StateSetter(6, widthState) })
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { ClickAction(24) })
        val shape = MessageOptionsShape
        val color = MaterialTheme.colorScheme.surface

        Surface(
            modifier = modifier,
            shape = shape,
            color = color,
            tonalElevation = 0.dp,
            shadowElevation = 10.dp,
            content = MessageOptionsMenuContent(
                showCopy,
                onCopy,
                showReply,
                onReply,
                showForward,
                onForward,
                showDelete,
                onDelete,
                showRecall,
                onRecall,
                showSave,
                onSave,
                showReport,
                onReport,
                showPin,
                onPin,
                showMark,
                onMark,
                onDismiss,
                showTranslate,
                onTranslate,
                showShare,
                onShare,
                onDismissRequest
            ),
        )
    }
}
