/*
 * Gives the message options surface as the content of an animated visibility block, with a fixed
 * layout direction. An instance is itself a composable receiver function on
 * AnimatedVisibilityScope, so it can be passed straight to an animated visibility call as its
 * content. When invoked it provides the stored layout direction and composes
 * MessageOptionsSurfaceContent inside that provider. The menu's width is reported through
 * expandedState.
 */
package view.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Stores flags and callbacks only; all rendering is delegated to the surface content built in
 * invoke.
 */
class MessageOptionsAnimatedContent(
    private val layoutDirection: LayoutDirection,
    private val expandedState: MutableState<Int>,
    private val showMenu: Boolean,
    private val onMenuDismiss: () -> Unit,
    private val showCopyItem: Boolean,
    private val onCopyItem: () -> Unit,
    private val showReplyItem: Boolean,
    private val onReplyItem: () -> Unit,
    private val showForwardItem: Boolean,
    private val onForwardItem: () -> Unit,
    private val showDeleteItem: Boolean,
    private val onDeleteItem: () -> Unit,
    private val showRecallItem: Boolean,
    private val onRecallItem: () -> Unit,
    private val showSaveItem: Boolean,
    private val onSaveItem: () -> Unit,
    private val showReportItem: Boolean,
    private val onReportItem: () -> Unit,
    private val showPinItem: Boolean,
    private val onPinItem: () -> Unit,
    private val onMarkItem: () -> Unit,
    private val showMarkItem: Boolean,
    private val onTranslateItem: () -> Unit,
    private val showShareItem: Boolean,
    private val onShareItem: () -> Unit,
    private val onDismissItem: () -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Supplying the direction here overrides the surrounding layout direction, so the surface
        // and menu lay out in the stored direction even if the caller's tree uses the other one.
        CompositionLocalProvider(
            LocalLayoutDirection provides layoutDirection,
            content = MessageOptionsSurfaceContent(
                widthState = expandedState,
                showCopy = showMenu,
                onCopy = onMenuDismiss,
                showReply = showCopyItem,
                onReply = onCopyItem,
                showForward = showReplyItem,
                onForward = onReplyItem,
                showDelete = showForwardItem,
                onDelete = onForwardItem,
                showRecall = showDeleteItem,
                onRecall = onDeleteItem,
                showSave = showRecallItem,
                onSave = onRecallItem,
                showReport = showSaveItem,
                onReport = onSaveItem,
                showPin = showReportItem,
                onPin = onReportItem,
                showMark = showPinItem,
                onMark = onPinItem,
                onDismiss = onMarkItem,
                showTranslate = showMarkItem,
                onTranslate = onTranslateItem,
                showShare = showShareItem,
                onShare = onShareItem,
                onDismissRequest = onDismissItem,
            )
        )
    }
}
