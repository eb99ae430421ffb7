/*
 * Wraps ChatMoreOptionsMenuContent so that its items use the direction returned by
 * AppUtils.layoutDirection instead of the one inherited from the surrounding composition. Every
 * argument, including the Long color values and the shared menuExpanded state, is passed through
 * unchanged.
 */
package view.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import app.core.AppUtils

/**
 * Dropdown menu content laid out in the app's layout direction.
 */
@Composable
fun ColumnScope.ChatMoreOptionsMenuContent2(
    textColor: Long,
    onPin: () -> Unit,
    iconColor: Long,
    onMute: () -> Unit,
    isPinned: Boolean,
    onDelete: () -> Unit,
    isMuted: Boolean,
    onReport: () -> Unit,
    onBlock: () -> Unit,
    onLeave: () -> Unit,
    dividerColor: Long,
    onArchive: () -> Unit,
    menuExpanded: MutableState<Boolean>,
) {
    // The override reaches only the wrapped content. Anything the caller composes outside this
    // call keeps its own layout direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides AppUtils.layoutDirection()
    ) {
        ChatMoreOptionsMenuContent(
            textColor = textColor,
            onPin = onPin,
            iconColor = iconColor,
            onMute = onMute,
            isPinned = isPinned,
            onDelete = onDelete,
            isMuted = isMuted,
            onReport = onReport,
            onBlock = onBlock,
            onLeave = onLeave,
            dividerColor = dividerColor,
            onArchive = onArchive,
            menuExpanded = menuExpanded
        )
    }
}
