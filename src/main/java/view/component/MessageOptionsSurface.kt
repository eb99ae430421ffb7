/*
 * Wraps the message options content in a styled Surface and exposes it as a plain (Composer, Int)
 * function, so callers can run it directly with a composer and changed flags. The Surface bounds
 * its width, reports its measured size into sizeState, and forwards every show flag and callback
 * unchanged to MessageOptionsContent. Nothing is composed until invoke runs.
 */
package view.component

import navigation.DestinationSupplier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import view.storageManagement.StateSetter

/**
 * Holds no state of its own: every argument is only passed on, except sizeState, which receives
 * the surface's size changes.
 */
class MessageOptionsSurface(
    private val sizeState: MutableState<IntSize>,
    private val showCopy: Boolean,
    private val onCopy: () -> Unit,
    private val showDelete: Boolean,
    private val onDelete: () -> Unit,
    private val showForward: Boolean,
    private val onForward: () -> Unit,
    private val showReply: Boolean,
    private val onReply: () -> Unit,
    private val showPin: Boolean,
    private val onPin: () -> Unit,
    private val showEdit: Boolean,
    private val onEdit: () -> Unit,
    private val showReact: Boolean,
    private val onReact: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showMore: Boolean,
    private val onMore: () -> Unit,
    private val showDetails: Boolean,
    private val onDetails: () -> Unit,
    private val onClose: () -> Unit,
) : (Composer, Int) -> Unit {
    // Once compiled, a @Composable () -> Unit takes the composer and the changed flags,
    // so it can be run from invoke below.
    private val body: @Composable () -> Unit = {
        Surface(
            modifier =
                Modifier
                    .widthIn(min = DialogMinWidth, max = DialogMaxHeight)
                    .onSizeChanged(remember { StateSetter(sizeState, 11) })
                    .clickable(
                        interactionSource = remember {
                            // remember keeps one interaction source for the surface across
                            // recompositions, and with indication set to null a tap on the surface
                            // draws no ripple.
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = remember { DestinationSupplier(18) },
                    ),
            shape = DialogShape,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 10.dp,
            content =
                rememberComposableLambda(
                    -1660838553,
                    true,
                    MessageOptionsContent(
                        showCopy,
                        onCopy,
                        showDelete,
                        onDelete,
                        showForward,
                        onForward,
                        showReply,
                        onReply,
                        showPin,
                        onPin,
                        showEdit,
                        onEdit,
                        showReact,
                        onReact,
                        onDismiss,
                        showMore,
                        onMore,
                        showDetails,
                        onDetails,
                        onClose,
                    ),
                ) as @Composable () -> Unit,
        )
    }

    /**
     * Runs body with the caller's composer. body is created once with the instance, so repeated
     * calls pass the same lambda, whose remember blocks keep their values across recompositions.
     */
    override fun invoke(
        composer: Composer,
        phase: Int,
    ) {
        // phase goes through unchanged as the changed-flags argument, and the cast only retypes
        // body without wrapping it.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, phase)
    }
}
